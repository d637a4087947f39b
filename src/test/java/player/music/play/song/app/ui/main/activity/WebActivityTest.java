/*
 * Checks that WebActivity loads the URL given in its start intent, under an extra key read from
 * StringLookup, with JavaScript enabled on its WebView. Settings are cleared around the test, and
 * colours go through BlankColorShadow.
 */
package player.music.play.song.app.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import StringTable.StringLookup;
import analytics.SettingsStore;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class WebActivityTest {

    // All SettingsStore keys are the one hidden string "": what one test stores breaks the next one's reads.
    @Before
    @After
    public void clearSettings() {
        SPUtils.getInstance(SettingsStore.storeName).clear();
    }

    @Test
    public void pageLoadsTheUrlItIsGiven() {
        // Any URL works, because the shadow WebView records the load and fetches nothing.
        String url = "https://example.org/privacy";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(StringLookup.lookup("", ""), url);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertTrue(activity.binding.webView.getSettings().getJavaScriptEnabled());
        // getLastLoadedUrl is the shadow's record of the last load, so equality shows the extra
        // reaches the WebView unchanged.
        assertEquals(url, shadowOf(activity.binding.webView).getLastLoadedUrl());
    }
}
