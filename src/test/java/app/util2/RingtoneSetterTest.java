/*
 * Sets a song as the ringtone while the media store provider answers every insert with ADDED, then
 * reads the defaults back through RingtoneManager. Notification and alarm are preset to
 * SYSTEM_SOUND, so the assertions show that only the ringtone changed.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RingtoneSetterTest {

    private static final Uri ADDED = Uri.parse("content://media/external/audio/media/7");
    private static final Uri SYSTEM_SOUND = Uri.parse("content://media/internal/audio/media/1");

    @Test
    public void theSongBecomesTheRingtoneAndTheOtherSoundsStay() {
        Application app = RuntimeEnvironment.getApplication();
        ProviderFake.install(MediaStore.AUTHORITY).inserted = ADDED; // finds no earlier entry for the file
        Settings.System.putString(app.getContentResolver(), Settings.System.NOTIFICATION_SOUND, SYSTEM_SOUND.toString());
        Settings.System.putString(app.getContentResolver(), Settings.System.ALARM_ALERT, SYSTEM_SOUND.toString());

        // The type argument chooses which default is written.
        RingtoneSetter.setRingtone(app, RingtoneManager.TYPE_RINGTONE, "/sdcard/Music/song.mp3", "song");

        assertEquals(ADDED, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertEquals(SYSTEM_SOUND, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
        assertEquals(SYSTEM_SOUND, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM));
    }
}
