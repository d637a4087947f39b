/*
 * Robolectric tests for the referrer dialog that MusicApplication.config drives. setUp clears the
 * SettingsStore preferences and installs a config whose booste entry has a title, a subtitle and a
 * web address. tearDown puts back an empty Config and clears the preferences again, so the show
 * count does not carry over between tests. The show helper attaches a new dialog to the activity's
 * fragment manager and idles the main looper before returning it. One test checks the bound texts
 * and the address that install opens; the other counts shows up to the limit of three and checks
 * that an empty config turns the offer off.
 */
package player.music.play.song.app.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.SettingsStore;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.constants.Config;

@RunWith(RobolectricTestRunner.class)
public class BoosteReferrerDialogTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        SPUtils.getInstance(SettingsStore.storeName).clear(true);
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        // Gson reads this JSON leniently, so the unquoted keys parse; the booste block is what
        // both shouldShowReferrer and the dialog's texts depend on.
        MusicApplication.config = new Gson().fromJson(
                "{booste:{title:Booster, subtitle:'Louder bass', webappurl:'https://booster.example'}}", Config.class);
    }

    @After
    public void tearDown() {
        MusicApplication.config = new Config();
        SPUtils.getInstance(SettingsStore.storeName).clear(true);
    }

    private BoosteReferrerDialog show() {
        BoosteReferrerDialog dialog = new BoosteReferrerDialog();
        dialog.show(activity.getSupportFragmentManager(), "booste");
        // Without idling, the dialog's fragment transaction stays queued on the main looper and
        // its view is not yet created when the caller reads binding.
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void boosterFromTheConfigIsShownAndInstallOpensItsAddress() {
        assertTrue(BoosteReferrerDialog.shouldShowReferrer());
        BoosteReferrerDialog dialog = show();
        assertEquals("Booster", dialog.binding.title.getText().toString());
        assertEquals("Louder bass", dialog.binding.subTitle.getText().toString());

        dialog.binding.install.performClick();
        // getNextStartedActivity returns the intent that the click started, and its data must
        // equal the webappurl parsed from the config.
        assertEquals(Uri.parse("https://booster.example"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void boosterIsOfferedAtMostThreeTimesAndNeverWithoutAConfig() {
        for (int i = 0; i < 3; i++) {
            assertTrue(BoosteReferrerDialog.shouldShowReferrer());
            BoosteReferrerDialog dialog = show();
            dialog.binding.closeImage.performClick();
            // Idling lets the dismissal run, so isAdded being false shows the close button removed
            // the dialog before the next round shows a new one.
            shadowOf(getMainLooper()).idle();
            assertFalse(dialog.isAdded());
        }
        assertFalse(BoosteReferrerDialog.shouldShowReferrer());

        // Once the count is cleared, only the empty Config is left to make shouldShowReferrer
        // return false.
        SPUtils.getInstance(SettingsStore.storeName).clear(true);
        MusicApplication.config = new Config();
        assertFalse(BoosteReferrerDialog.shouldShowReferrer());
    }
}
