/*
 * Starts the app through StartApp and checks that the launcher screen hands over to MainActivity.
 */
package player.music.play.song.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import player.music.play.song.app.ui.main.activity.MainActivity;
import player.music.play.song.app.ui.main.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherScreenGoesOnToTheMainScreenOnceAllowed() {
        StartApp device = new StartApp();
        // With follow off, the screen the launcher starts is left in Robolectric's
        // started-activities list instead of being opened, so it can be read below.
        device.follow = false;
        Activity launcher = device.start(3);

        assertTrue(RuntimeEnvironment.getApplication() instanceof MusicApplication);
        assertTrue(launcher instanceof SplashActivity);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launcher must be finishing once it has started the main screen.
        assertTrue(launcher.isFinishing());
    }
}
