/*
 * Tests MusicPlayItemView, the bar that shows the current song. With a fresh player on 60-second
 * songs and a three-song playlist started at index 1, the test checks the shown name, progress
 * range and position, play/pause toggling, skipping to the next song, and opening
 * MusicPlayActivity. PlayerFixture.idle is called between steps so the player's state settles
 * before each assert. The second test opens MusicPlayActivity before any song is loaded and checks
 * that add-to-playlist leaves it open.
 */
package player.music.play.song.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static playback.PlayerFixture.idle;
import static playback.PlayerFixture.songs;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import play.music.mp3.music.player.R;
import playback.MusicPlayer;
import playback.PlayerFixture;
import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.ui.main.activity.BlankColorShadow;
import player.music.play.song.app.ui.play.activity.MusicPlayActivity;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayItemViewTest {

    @Test
    public void theBarShowsTheSongDrivesThePlayerAndOpensTheNowPlayingScreen() throws Exception {
        MusicPlayer player = PlayerFixture.freshPlayer(60_000);
        MusicApplication.isReady.setValue(true);
        // Starting at index 1 makes the current title "Song 1", and the next song's id "2".
        MusicApplication.playPlaylist(songs(3), 1);
        idle(3000);
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        MusicPlayItemView bar = new MusicPlayItemView(activity);

        bar.updateProgress();
        assertEquals("Song 1", bar.binding.songNameText.getText().toString());
        assertEquals(60_000, bar.binding.progressBar.getMax());
        // The player ran for 3000 ms before updateProgress, so the bar's progress must be at least
        // that far into the 60,000 ms song.
        assertTrue(bar.binding.progressBar.getProgress() >= 3000);

        // The first tap pauses; the second, after an idle, must resume playback.
        bar.binding.playPauseImage.performClick();
        assertFalse(player.isPlaying());
        idle(1000);
        bar.binding.playPauseImage.performClick();
        idle(0);
        assertTrue(player.isPlaying());

        idle(1000);
        // Next must move the player from the song at index 1 to id "2".
        bar.findViewById(R.id.next_play).performClick();
        idle(0);
        assertEquals("2", player.getCurrentSongId());

        bar.findViewById(R.id.musicPlayRootLayout).performClick();
        assertEquals(MusicPlayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = BlankColorShadow.class)
    public void addToPlaylistBeforeAnySongIsLoadedLeavesTheNowPlayingScreenOpen() throws Exception {
        PlayerFixture.freshPlayer(60_000);
        MusicPlayActivity activity = Robolectric.setupActivity(MusicPlayActivity.class);
        // Nothing has been played yet, so this tap runs with no current song and must not finish
        // the activity.
        activity.findViewById(R.id.addPlayList).performClick();
        assertFalse(activity.isFinishing());
    }
}
