package playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static playback.PlayerFixture.idle;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.ui.play.activity.MusicPlayActivity;
import player.music.play.song.app.widget.MusicPlayItemView;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayHelperTest {

    private static final String FILE = "content://downloads.test/tune";
    private static final String LATER = "content://downloads.test/later";

    /** The other app's provider: names the shared file. */
    public static class SharedFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"tune.mp3"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
    private MusicPlayer player;
    private AppCompatActivity activity;
    private MusicPlayItemView bar;

    @Before
    public void setUp() throws Exception {
        player = PlayerFixture.freshPlayer(60_000);
        Robolectric.setupContentProvider(SharedFiles.class, "downloads.test");
        MusicApplication.isReady.setValue(true);
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        bar = new MusicPlayItemView(activity);
    }

    @After
    public void stopWaiting() {
        MusicApplication.isReady.removeObservers(activity);
    }

    @Test
    public void anAudioFileFromAnotherAppPlaysOnRepeatAndOpensTheNowPlayingScreen() {
        MusicPlayHelper.playUri(activity, activity, bar, FILE);
        idle(500);

        assertEquals(FILE, player.getCurrentSong().getSongUrl());
        assertEquals("tune.mp3", player.getCurrentSong().getSongName());
        assertTrue(player.isPlaying());
        assertEquals(200, player.getRepeatMode().getValue());
        assertEquals(3, AppConfig.startCount);
        assertEquals(MusicPlayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void beforeThePlayerIsReadyTheFileWaitsForIt() {
        MusicApplication.isReady.setValue(false);
        MusicPlayHelper.playUri(activity, activity, bar, LATER);
        assertNull(player.getCurrentSong());

        MusicApplication.isReady.setValue(true);
        idle(1000);
        assertEquals(LATER, player.getCurrentSong().getSongUrl());
        assertTrue(player.isPlaying());
    }
}
