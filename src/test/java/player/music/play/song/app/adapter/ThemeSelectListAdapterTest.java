/*
 * Checks that ThemeSelectListAdapter rows show or hide the lock icon from each ThemeInfoBean, and
 * that a selection marks only one row.
 */
package player.music.play.song.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import play.music.mp3.music.player.R;
import player.music.play.song.app.bean.ThemeInfoBean;

@RunWith(RobolectricTestRunner.class)
public class ThemeSelectListAdapterTest {

    @Test
    public void rowsShowTheirLockAndOnlyTheSelectedThemeIsMarked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // The list sits in the activity's content view, so it is measured and laid out and its two
        // rows exist as children.
        activity.setContentView(list);
        ThemeSelectListAdapter adapter = new ThemeSelectListAdapter();
        adapter.addData(new ThemeInfoBean("", "", true));
        // The bean built with true must show no lock, and the one with false must show it.
        adapter.addData(new ThemeInfoBean("", "", false));
        adapter.bindToRecyclerView(list);

        adapter.setSelectedPosition(0);
        // Selecting 1 after 0 must clear the mark on 0, so only the second row shows selectedIcon.
        adapter.setSelectedPosition(1);
        // Runs the pending layout and rebinding on the main looper before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals(View.GONE, first.findViewById(R.id.lockIcon).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.lockIcon).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.selectedIcon).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.selectedIcon).getVisibility());
    }
}
