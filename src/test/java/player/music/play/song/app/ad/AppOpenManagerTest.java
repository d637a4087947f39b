/*
 * Checks the app-open ad flow with no ad loaded. A return to the foreground must start no ad
 * screen, and AppOpenDialogActivity must close itself on a timer.
 */
package player.music.play.song.app.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import player.music.play.song.app.MusicApplication;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void appComingToTheForegroundWithNoAdOpensNoAdScreen() {
        // The check runs with a resumed activity in front, as when the app returns to the
        // foreground.
        Robolectric.setupActivity(AppCompatActivity.class);
        AppOpenManager.getInstance().onStart(); // what the process lifecycle calls as the app comes to the foreground
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(MusicApplication.getInstance()).getNextStartedActivity());
    }

    @Test
    public void appOpenScreenClosesItselfAfterTwoAndAHalfSeconds() {
        ActivityController<AppOpenDialogActivity> screen = Robolectric.buildActivity(AppOpenDialogActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        // After idling only what is due now, the screen is still open; 2500 ms later it must be
        // finishing.
        assertFalse(screen.get().isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2_500));
        assertTrue(screen.get().isFinishing());
        screen.destroy(); // releases the ad it stood for: none is ready, nothing shows
    }
}
