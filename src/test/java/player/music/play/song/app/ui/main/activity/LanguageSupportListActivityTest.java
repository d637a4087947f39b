/*
 * Checks the language picker under a French device configuration. Tapping the first row marks only
 * that row as selected. The top bar's right button then switches both the activity's and the
 * application's resources to English and restarts MainActivity as a fresh task. Colour lookups go
 * through BlankColorShadow.
 */
package player.music.play.song.app.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import analytics.SettingsStore;
import play.music.mp3.music.player.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr", shadows = BlankColorShadow.class)
public class LanguageSupportListActivityTest {

    // All SettingsStore keys are the one hidden string "": what one test stores breaks the next one's reads.
    @Before
    @After
    public void clearSettings() {
        SPUtils.getInstance(SettingsStore.storeName).clear();
    }

    @Test
    public void chosenLanguageAppliesToTheAppAndRestartsMain() {
        LanguageSupportListActivity activity = Robolectric.buildActivity(LanguageSupportListActivity.class).setup().get();
        // The click handler is called directly with a null view. The assertions after the confirm
        // click show that row 0 maps to Locale.ENGLISH.
        activity.onItemClick((BaseQuickAdapter) activity.binding.list.getAdapter(), null, 0);
        // Runs what the click posted to the main looper, so the selection marks are drawn before
        // the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.list.getChildAt(0).findViewById(R.id.selectImage).getVisibility());
        assertEquals(View.GONE, activity.binding.list.getChildAt(1).findViewById(R.id.selectImage).getVisibility());

        activity.binding.topBar.getTvRight().performClick();

        // The device starts in French through the fr qualifier, so English here proves the change
        // took effect. It is checked on the activity and, on the next line, on the application
        // too.
        assertEquals(Locale.ENGLISH, activity.getResources().getConfiguration().getLocales().get(0));
        assertEquals(Locale.ENGLISH, activity.getApplication().getResources().getConfiguration().getLocales().get(0));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK with NEW_TASK drops the old back stack, so no screen built under the old
        // locale survives the restart.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                restart.getFlags());
    }
}
