/*
 * Checks that AdActivity, once set up, has JavaScript enabled in its WebView and that its close
 * method finishes the activity.
 */
package player.music.play.song.app.ui.main.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void adPageOpensItsWebViewAndThePageCanCloseIt() {
        AdActivity page = Robolectric.setupActivity(AdActivity.class);
        assertTrue(page.binding.webView.getSettings().getJavaScriptEnabled());
        assertFalse(page.isFinishing());
        page.close();
        assertTrue(page.isFinishing());
    }
}
