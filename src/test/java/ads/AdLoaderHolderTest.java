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

// The rewarded unlock: the user agrees to watch, no ad comes, and the caller hears its error branch.
@RunWith(RobolectricTestRunner.class)
public class AdLoaderHolderTest {

    private AppCompatActivity activity;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        AdLoaderHolder.instance = new AdLoaderHolder();
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    // The dialog's visible buttons in layout order: negative, then positive.
    private static List<Button> buttons(View view, List<Button> found) {
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) found.add((Button) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) buttons(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private Dialog agreeToWatch() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<Button> buttons = buttons(dialog.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(2, buttons.size());
        buttons.get(1).performClick();
        assertTrue(buttons(dialog.getWindow().getDecorView(), new ArrayList<>()).isEmpty());
        return dialog;
    }

    @Test
    public void themeUnlockWithNoAdEndsInTheErrorBranch() {
        AdLoaderHolder.getInstance().loadAd(activity, new LoadingAdController.LoadingAdListener() {
            @Override
            public void onAdLoadedSuccess() {
                heard.add("unlocked");
            }

            @Override
            public void onError() {
                heard.add("error");
            }
        });
        Dialog dialog = agreeToWatch();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("error"), heard);
    }

    @Test
    public void downloadRewardWithNoAdEndsInTheErrorBranch() {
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
        Dialog dialog = agreeToWatch();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("error"), heard);
    }

    @Test
    public void closingTheOfferBeforeWatchingCallsNeitherBranch() {
        AdLoaderHolder.getInstance().loadAd(activity, new MusicDownBean(), new AdLoadingDialog.LoadCallback() {
            @Override
            public void onSuccess() {
                heard.add("download");
            }

            @Override
            public void onError() {
                heard.add("error");
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        buttons(dialog.getWindow().getDecorView(), new ArrayList<>()).get(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(heard.isEmpty());
    }
}
