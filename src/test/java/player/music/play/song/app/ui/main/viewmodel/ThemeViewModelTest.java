/*
 * Checks ThemeViewModel's stored theme list and the way it applies a theme. The default list holds
 * 25 themes with the first two unlocked, and a saved unlock time survives a reload through
 * SettingsStore. Applying a locked theme stores nothing and finishes nothing. Applying an unlocked
 * one stores its index and finishes the activity below the theme screen on ActivityStack, but not
 * the theme screen itself; applyChange then starts MainActivity.
 */
package player.music.play.song.app.ui.main.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import analytics.SettingsStore;
import player.music.play.song.app.bean.ThemeInfoBean;
import player.music.play.song.app.ui.main.activity.MainActivity;
import player.music.play.song.app.ui.main.activity.ThemeActivity;
import stack.ActivityStack;

@RunWith(RobolectricTestRunner.class)
public class ThemeViewModelTest {

    private final ThemeViewModel viewModel = new ThemeViewModel();

    // All SettingsStore keys are the one hidden string "": what one test stores breaks the next one's reads.
    @Before
    @After
    public void clearSettings() {
        SPUtils.getInstance(SettingsStore.storeName).clear();
    }

    @Test
    public void defaultListHasTwoUnlockedThemesAndKeepsUnlocks() {
        List<ThemeInfoBean> themes = viewModel.getThemeList();
        assertEquals(25, themes.size());
        for (int i = 0; i < themes.size(); i++) {
            assertEquals(i < 2, themes.get(i).isUnlock());
        }

        // A non-zero unlock time reads back as unlocked, as reloaded.get(5) shows. Entry 6 stays
        // locked, so only the edited entry changed.
        themes.get(5).setUnlockTime(1L);
        viewModel.saveThemeList(themes);

        List<ThemeInfoBean> reloaded = viewModel.getThemeList();
        assertTrue(reloaded.get(5).isUnlock());
        assertFalse(reloaded.get(6).isUnlock());
    }

    @Test
    public void onlyAnUnlockedThemeIsAppliedThenMainRestarts() {
        Activity main = Robolectric.buildActivity(Activity.class).create().get();
        ThemeActivity themeScreen = Robolectric.buildActivity(ThemeActivity.class).get();
        // Both screens are pushed so applyTheme has a stack to work on; the finally block pops
        // them, because ActivityStack is called statically.
        ActivityStack.add(main);
        ActivityStack.add(themeScreen);
        try {
            // With false as the third argument the theme is locked, and -1 shows that no page
            // index was stored.
            viewModel.applyTheme(themeScreen, new ThemeInfoBean("", "", false), 4);
            assertEquals(-1, SettingsStore.getPageIndex());
            assertFalse(main.isFinishing());

            viewModel.applyTheme(themeScreen, new ThemeInfoBean("", "", true), 1);
            assertEquals(1, SettingsStore.getPageIndex());
            assertTrue(main.isFinishing());
            // The theme screen is left running so that applyChange can start MainActivity from it
            // next.
            assertFalse(themeScreen.isFinishing());

            viewModel.applyChange(themeScreen);
            Intent restart = shadowOf(themeScreen).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        } finally {
            ActivityStack.remove(main);
            ActivityStack.remove(themeScreen);
        }
    }
}
