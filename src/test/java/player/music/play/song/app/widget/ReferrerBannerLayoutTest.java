/*
 * Checks when the referrer banner appears and what it shows. Each test swaps the static
 * MusicApplication.config for a Config that Gson parses from JSON, and does so before it builds a
 * ReferrerBannerLayout inside a Robolectric activity. tearDown puts a fresh Config back so the
 * static value does not carry into other tests.
 */
package player.music.play.song.app.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import play.music.mp3.music.player.R;
import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.constants.Config;

@RunWith(RobolectricTestRunner.class)
public class ReferrerBannerLayoutTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    @After
    public void tearDown() {
        MusicApplication.config = new Config();
    }

    @Test
    public void withoutAValidReferrerNoBannerShows() {
        // With the default Config the banner is expected to hide itself.
        assertEquals(View.GONE, new ReferrerBannerLayout(activity).getVisibility());
        // The group's only item has a title but neither webappurl nor pkg, and the banner is still
        // expected to stay GONE.
        MusicApplication.config = new Gson().fromJson("{useReferrer:{general:{'':{items:[{title:Broken}]}}}}", Config.class);
        assertEquals(View.GONE, new ReferrerBannerLayout(activity).getVisibility());
    }

    @Test
    public void configWithReferrersShowsTheValidOnesAndAPageOpensItsAddress() {
        // the banner's placement name is a hidden string (""), so its group is the one under ""
        MusicApplication.config = new Gson().fromJson("{useReferrer:{general:{'':{items:["
                + "{title:Radio, subtitle:'Live radio', webappurl:'https://radio.example'},"
                + " {title:Broken}, {title:Tuner, pkg:tuner.app}]}}}}", Config.class);
        ReferrerBannerLayout banner = new ReferrerBannerLayout(activity);
        activity.setContentView(banner);
        // Runs the work queued on the main looper, so anything the banner posts once it is
        // attached is done before the checks.
        shadowOf(getMainLooper()).idle();

        assertEquals(View.VISIBLE, banner.getVisibility());
        ViewPager pager = (ViewPager) banner.bannerView.getChildAt(0);
        // Three items go in and two pages are expected: Radio, which has a webappurl, and Tuner,
        // which has a pkg. Broken has neither and is expected to be dropped.
        assertEquals(2, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        assertEquals("Radio", ((TextView) page.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("Live radio", ((TextView) page.findViewById(R.id.ad_description)).getText().toString());

        // Clicking the first page is expected to start an activity whose data is Radio's
        // webappurl. Robolectric records the intent instead of launching it, and
        // getNextStartedActivity reads that record.
        page.performClick();
        assertEquals(Uri.parse("https://radio.example"), shadowOf(activity).getNextStartedActivity().getData());
    }
}
