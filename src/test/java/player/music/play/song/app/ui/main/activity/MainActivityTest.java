/*
 * Exercises MainActivity's tab bar, drawer and update prompt. The first test lets onCreate throw
 * partway through, then checks the state initView had built by then: five pages with playlists
 * first, the songs page current, and the radio group switching page, title and sort icon. The
 * second test edits the installed version name and the configured version directly. It checks that
 * an update dialog appears only when the configured version is higher part by part, so 1.10 counts
 * above 1.9.
 */
package player.music.play.song.app.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import play.music.mp3.music.player.R;
import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.ui.playlist.PlayListFragment;
import player.music.play.song.app.ui.singer.fragment.SingerFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchPageAndTitleAndTheDrawerOpensTheScan() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // initView opens on the songs tab, whose sort setting is read with hidden SQL (MusicDatabase.getIdByName)
        assertThrows(IllegalStateException.class, controller::create);
        // get() still hands back the half-created activity, whose binding and pager adapter were
        // set up before the throw.
        MainActivity activity = controller.get();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) activity.binding.viewPager.getAdapter();
        assertEquals(5, pages.getCount());
        assertTrue(pages.getItem(0) instanceof PlayListFragment);
        // Index 1 is the songs page, which matches the title checked next; index 0 holds the
        // playlists.
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        assertEquals(activity.getString(R.string.songs), activity.binding.titleText.getText().toString());

        // bottom3 maps to page index 2, the artists page, where the sort icon is hidden.
        activity.binding.tabGroup.check(R.id.bottom3);
        assertEquals(2, activity.binding.viewPager.getCurrentItem());
        assertEquals(activity.getString(R.string.artists), activity.binding.titleText.getText().toString());
        assertEquals(View.GONE, activity.binding.ivSortway.getVisibility());
        assertTrue(pages.getItem(2) instanceof SingerFragment);

        activity.findViewById(R.id.scanLocationMusicLayout).performClick();
        assertEquals(ScanLocationMediaActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updatePromptComparesVersionsPartByPart() {
        // Only built, not created: the package info is edited in place before each
        // checkVersionUpdate call.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        PackageInfo installed = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        String configured = MusicApplication.config.version;
        try {
            // As plain strings "1.10" sorts below "1.9". No dialog here shows the parts are
            // compared as numbers: 10 is above 9, so the installed build counts as newer.
            installed.versionName = "1.10";
            MusicApplication.config.version = "1.9";
            activity.checkVersionUpdate();
            assertNull(ShadowDialog.getLatestDialog());

            installed.versionName = "1.9";
            MusicApplication.config.version = "1.10";
            activity.checkVersionUpdate();
            // Swapped the other way round, 1.9 installed against 1.10 configured, the prompt
            // shows.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // MusicApplication.config is static and shared, so the configured version is put back
            // even when an assertion fails.
            MusicApplication.config.version = configured;
        }
    }
}
