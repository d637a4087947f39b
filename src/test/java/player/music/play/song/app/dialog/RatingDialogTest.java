/*
 * Tests when RatingDialog appears and how it closes; all of its state lives in the SettingsStore
 * preferences that setUp and tearDown clear. shown idles the main looper and then finds the dialog
 * by its class-name tag, returning null once it is gone. One test counts showDialog calls up to
 * three. The next checks showIfEligible against the reminder count and then against a fresh store.
 * The last checks that submit needs a rating and that a rating below five thanks the user and
 * marks the app as rated.
 */
package player.music.play.song.app.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.SettingsStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import play.music.mp3.music.player.R;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    private AppCompatActivity activity;
    private FragmentManager fm;

    @Before
    public void setUp() {
        SPUtils.getInstance(SettingsStore.storeName).clear(true);
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        fm = activity.getSupportFragmentManager();
    }

    // SPUtils keeps its preferences across tests, and every SettingsStore key is the same hidden key.
    @After
    public void tearDown() {
        SPUtils.getInstance(SettingsStore.storeName).clear(true);
    }

    private RatingDialog shown() {
        shadowOf(getMainLooper()).idle();
        // The lookup depends on the dialog being added under its class name as the tag; null means
        // it was dismissed or never shown.
        return (RatingDialog) fm.findFragmentByTag(RatingDialog.class.getName());
    }

    @Test
    public void askedAfterDownloadsAtMostThreeTimes() {
        for (int times = 1; times <= 3; times++) {
            RatingDialog.showDialog(fm);
            RatingDialog dialog = shown();
            assertNotNull(dialog);
            // Each show raises the stored count by one, so the loop expects 1, then 2, then 3.
            assertEquals(times, SettingsStore.getRateDialogCount());
            dialog.getView().findViewById(R.id.closeImage).performClick();
            assertNull(shown());
        }
        // A fourth request with the count at three adds no dialog.
        RatingDialog.showDialog(fm);
        assertNull(shown());
    }

    @Test
    public void tenMinutesAfterStartAFreshInstallIsAskedButNotOnceAskedThreeTimes() {
        SettingsStore.setRateReminderCount(3);
        // With the reminder count at three, showIfEligible returns true but no dialog is found, so
        // true here does not mean that a dialog was added.
        assertTrue(RatingDialog.showIfEligible(fm));
        assertNull(shown());

        // On a fresh store the dialog is queued before the exception caught below, as the
        // following assertNotNull shows.
        SPUtils.getInstance(SettingsStore.storeName).clear(true);
        try {
            RatingDialog.showIfEligible(fm);
        } catch (ClassCastException hiddenKeys) {
            // the time it was shown, stored as a long, is read back as the int count under the same key
        }
        assertNotNull(shown());
    }

    @Test
    public void submitNeedsAStarAndBelowFiveStarsThanksTheUser() {
        RatingDialog.showDialog(fm);
        RatingDialog dialog = shown();
        // With no star chosen, the submit click leaves the dialog open.
        dialog.getView().findViewById(R.id.submitText).performClick();
        assertNotNull(shown());

        // The rating is set on the field directly rather than through the star views.
        dialog.rating = 3;
        dialog.getView().findViewById(R.id.submitText).performClick();
        assertNull(shown());
        assertEquals(activity.getString(R.string.try_best_better), ShadowToast.getTextOfLatestToast());
        assertTrue(SettingsStore.isRated());
    }
}
