/*
 * Checks that MusicPlayHelper.playUri turns a content URI from another app into a playing song,
 * and that it waits for MusicApplication.isReady before it starts. Each test builds a fresh player
 * with 60-second songs, a fake provider that names the file, and a plain activity plus a
 * MusicPlayItemView to pass in. isReady is static and shared across tests, so teardown drops the
 * observers left on the activity.
 */
package playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static playback.PlayerFixture.idle;

import android.provider.OpenableColumns;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import app.util2.ProviderFake;
import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.ui.play.activity.MusicPlayActivity;
import player.music.play.song.app.widget.MusicPlayItemView;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayHelperTest {

    private static final String FILE = "content://downloads.test/tune";
    private static final String LATER = "content://downloads.test/later";

    private MusicPlayer player;
    private AppCompatActivity activity;
    private MusicPlayItemView bar;

    @Before
    public void setUp() throws Exception {
        player = PlayerFixture.freshPlayer(60_000);
        // the other app's provider, which names the file
        ProviderFake.install("downloads.test", OpenableColumns.DISPLAY_NAME).rows.addRow(new Object[]{"tune.mp3"});
        // Each test starts with the player marked ready; the second test sets it back to false
        // itself.
        MusicApplication.isReady.setValue(true);
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        bar = new MusicPlayItemView(activity);
    }

    @After
    public void stopWaiting() {
        // Without this, an observer that one test's playUri left waiting on the static isReady
        // could outlive that test.
        MusicApplication.isReady.removeObservers(activity);
    }

    @Test
    public void anAudioFileFromAnotherAppPlaysOnRepeatAndOpensTheNowPlayingScreen() {
        MusicPlayHelper.playUri(activity, activity, bar, FILE);
        // Half a second of main-looper time is enough for the song to play with the name from the
        // provider row above, and for the repeat mode to become 200, which AppConfig.repeatMode
        // mirrors as 3.
        idle(500);

        assertEquals(FILE, player.getCurrentSong().getSongUrl());
        assertEquals("tune.mp3", player.getCurrentSong().getSongName());
        assertTrue(player.isPlaying());
        assertEquals(200, player.getRepeatMode().getValue());
        assertEquals(3, AppConfig.repeatMode);
        // Robolectric only records the started activity and doesn't launch it, so only its class
        // name is checked.
        assertEquals(MusicPlayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void beforeThePlayerIsReadyTheFileWaitsForIt() {
        MusicApplication.isReady.setValue(false);
        MusicPlayHelper.playUri(activity, activity, bar, LATER);
        // While isReady is false, nothing becomes the current song.
        assertNull(player.getCurrentSong());

        // Flipping the flag is what releases the waiting call; a second of idling lets the song
        // prepare and start.
        MusicApplication.isReady.setValue(true);
        idle(1000);
        assertEquals(LATER, player.getCurrentSong().getSongUrl());
        assertTrue(player.isPlaying());
    }
}
