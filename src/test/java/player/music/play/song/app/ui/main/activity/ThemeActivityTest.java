/*
 * Follows ThemeActivity's unlock path for a locked theme down the branch that shows the no_ads
 * toast. The activity is only built; its binding, view model, adapter and selection are set by
 * hand. The unlock panel's click then opens a dialog whose second button asks for the ad. On that
 * branch the theme is still unlocked, the panel is hidden, the index is stored and the theme is
 * reported as used.
 */
package player.music.play.song.app.ui.main.activity;

import static ads.AdLoaderHolderTest.buttons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import analytics.SettingsStore;
import play.music.mp3.music.player.R;
import player.music.play.song.app.adapter.ThemeSelectListAdapter;
import player.music.play.song.app.databinding.ActivityThemeBindingImpl;
import player.music.play.song.app.ui.main.viewmodel.ThemeViewModel;
import player.music.play.song.app.widget.FitsSystemFrameLayout;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    // All SettingsStore keys are the one hidden string "": what one test stores breaks the next one's reads.
    @Before
    @After
    public void clearSettings() {
        SPUtils.getInstance(SettingsStore.storeName).clear();
    }

    @Test
    public void lockedThemeUnlocksThroughTheNoAdBranch() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).get();
        // activity_theme holds a TopBar, which throws on its hidden colour: the other views are bound by hand
        FitsSystemFrameLayout root = new FitsSystemFrameLayout(activity);
        LinearLayout unlockPanel = new LinearLayout(activity);
        unlockPanel.setId(R.id.unlock_btn);
        // The array supplies the views in the order the generated binding reads them; the null
        // slot is a view left unbound.
        activity.binding = new ActivityThemeBindingImpl(null, root,
                new Object[]{root, new ImageView(activity), new RecyclerView(activity), null, unlockPanel});
        activity.viewModel = new ThemeViewModel();
        activity.themeAdapter = new ThemeSelectListAdapter();
        activity.themeAdapter.addData(activity.viewModel.getThemeList());
        // Index 2 lies past the two themes the default list unlocks, so this selection starts
        // locked.
        activity.selectedTheme = activity.themeAdapter.getItem(2);
        activity.selectedPosition = 2;
        unlockPanel.setVisibility(View.VISIBLE);

        activity.onClick(unlockPanel);
        // buttons, shared from AdLoaderHolderTest, lists the dialog's buttons, and index 1 is the
        // watch-ad choice.
        buttons(ShadowDialog.getLatestDialog()).get(1).performClick(); // watch the ad
        // Drains whatever the click posted to the main looper before the checks run.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.no_ads)));
        assertTrue(activity.selectedTheme.isUnlock());
        assertEquals(View.GONE, unlockPanel.getVisibility());
        // The stored page index is the selected position, 2, set above.
        assertEquals(2, SettingsStore.getPageIndex());
        assertEquals(activity.getString(R.string.theme_used), ShadowToast.getTextOfLatestToast());
    }
}
