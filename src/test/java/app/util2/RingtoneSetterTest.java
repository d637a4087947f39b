package app.util2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RingtoneSetterTest {

    private static final Uri ADDED = Uri.parse("content://media/external/audio/media/7");
    private static final Uri SYSTEM_SOUND = Uri.parse("content://media/internal/audio/media/1");

    /** The device's media store: finds no earlier entry for the file and files the song under ADDED. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return new MatrixCursor(new String[]{"title"});
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ADDED;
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

    @Test
    public void theSongBecomesTheRingtoneAndTheOtherSoundsStay() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Settings.System.putString(app.getContentResolver(), Settings.System.NOTIFICATION_SOUND, SYSTEM_SOUND.toString());
        Settings.System.putString(app.getContentResolver(), Settings.System.ALARM_ALERT, SYSTEM_SOUND.toString());

        RingtoneSetter.setRingtone(app, RingtoneManager.TYPE_RINGTONE, "/sdcard/Music/song.mp3", "song");

        assertEquals(ADDED, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertEquals(SYSTEM_SOUND, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
        assertEquals(SYSTEM_SOUND, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM));
    }
}
