/*
 * Builds the player the way the app does, and supplies the songs and clock steps the playback
 * tests use. freshPlayer clears MusicPlayer's static instance by reflection before
 * MusicApplication.initPlayer runs, so each call starts from no player.
 */
package playback;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzx.starrysky.SongInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowMediaPlayer;

import player.music.play.song.app.MusicApplication;

/** For tests: the player as the app starts it, with songs that Robolectric's MediaPlayer plays for songMs each. */
public final class PlayerFixture {

    private PlayerFixture() {
    }

    public static MusicPlayer freshPlayer(int songMs) throws Exception {
        Field instance = MusicPlayer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Every data source is reported as songMs long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(songMs, 0));
        MusicApplication.getInstance().initPlayer();
        return AdSdkFacade.getPlayer();
    }

    /** Songs with ids "0", "1", ... at /music/0.mp3, ... */
    public static List<SongInfo> songs(int count) {
        List<SongInfo> songs = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SongInfo song = new SongInfo();
            song.setSongId(String.valueOf(i));
            song.setSongUrl("/music/" + i + ".mp3");
            song.setSongName("Song " + i);
            songs.add(song);
        }
        return songs;
    }

    public static void idle(long ms) {
        // Advances the main looper's clock by ms and runs each task that falls due; idle(0) runs
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
