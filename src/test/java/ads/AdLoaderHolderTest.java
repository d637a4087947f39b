/*
 * Drives the ad offer that unlocks a song download, with each test resetting the shared
 * AdLoaderHolder, asking it to offer a song and clicking the offer dialog's buttons by position.
 * The callback records each branch it runs in heard. The assertions can then check both the
 * dialog's state after the main looper runs and the exact sequence of branches.
 */
package ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import player.music.play.song.app.bean.MusicDownBean;

// The rewarded unlock of a download (the theme's goes through ThemeActivityTest): no ad comes, and the caller hears its error branch.
@RunWith(RobolectricTestRunner.class)
public class AdLoaderHolderTest {

    private AppCompatActivity activity;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // Replacing the singleton before each test keeps a dialog or pending load from an earlier
        // test out of this one.
        AdLoaderHolder.instance = new AdLoaderHolder();
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    /** Offers to unlock a song's download with an ad; the caller's branches are heard. */
    private Dialog offerTheSong() {
        MusicDownBean song = new MusicDownBean();
        song.title = "Song";
        AdLoaderHolder.getInstance().loadAd(activity, song, new AdLoadingDialog.LoadCallback() {
            @Override
            public void onSuccess() {
                heard.add("download");
            }

            @Override
            public void onError() {
                heard.add("error");
            }
        });
        // Reading the latest recorded dialog works only because loadAd shows the offer
        // synchronously, before it returns.
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog's visible buttons in layout order: negative, then positive. */
    public static List<Button> buttons(Dialog dialog) {
        return buttons(dialog.getWindow().getDecorView(), new ArrayList<>());
    }

    private static List<Button> buttons(View view, List<Button> found) {
        // The walk is depth-first: a visible button is added before its children are searched, so
        // the list follows the view tree's order. Hidden buttons are skipped, so a dialog that
        // hides its buttons yields an empty list.
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) found.add((Button) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) buttons(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    @Test
    public void downloadRewardWithNoAdEndsInTheErrorBranch() {
        Dialog dialog = offerTheSong();
        List<Button> buttons = buttons(dialog);
        assertEquals(2, buttons.size());
        buttons.get(1).performClick(); // watch
        assertTrue(buttons(dialog).isEmpty()); // it waits for the ad
        // Running the main looper delivers the failed load, which closes the dialog and calls
        // onError. Comparing with List.of("error") would fail on a second call or on a download.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("error"), heard);
    }

    @Test
    public void closingTheOfferBeforeWatchingCallsNeitherBranch() {
        Dialog dialog = offerTheSong();
        // Index 0 is the negative button, the one that closes the offer.
        buttons(dialog).get(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // An empty list means that closing the offer is silent to the caller: no download starts
        // and no error is reported.
        assertTrue(heard.isEmpty());
    }
}
