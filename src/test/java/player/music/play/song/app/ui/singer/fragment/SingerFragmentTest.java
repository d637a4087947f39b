/*
 * Tests SingerFragment's sorting and its row menu. The first test calls sortAscending and
 * sortDescending directly on an unattached fragment with Han-script names ordered by pinyin
 * initial, plus an empty name. The second test attaches the fragment to a plain AppCompatActivity,
 * publishes one singer, and posts a SortEvent for another list through EventBus to check the
 * singers are left alone. It then opens the row's more menu and checks which entries are shown.
 */
package player.music.play.song.app.ui.singer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import play.music.mp3.music.player.R;
import player.music.play.song.app.bean.SingerInfo;
import player.music.play.song.app.bean.SortEvent;

@RunWith(RobolectricTestRunner.class)
public class SingerFragmentTest {

    // Names in Han script: their pinyin initial is the sort key (other scripts meet PinyinHelper's hidden fallback)
    @Test
    public void artistsSortByPinyinInitialBothWays() {
        SingerFragment fragment = new SingerFragment();
        // The pinyin initials are a, l and z, so ascending order is the reverse-alphabet-free a,
        // l, z order from any input order, and descending is z, l, a.
        assertEquals(Arrays.asList("阿杜", "李宁", "张学友"), names(fragment.sortAscending(singers("张学友", "阿杜", "李宁"))));
        assertEquals(Arrays.asList("张学友", "李宁", "阿杜"), names(fragment.sortDescending(singers("李宁", "阿杜", "张学友"))));
        // A singer with an empty name comes ahead of the Han name when sorting ascending.
        assertEquals(Arrays.asList("", "阿杜"), names(fragment.sortAscending(singers("阿杜", "")))); // no artist tag
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void moreMenuOffersTheSingerActionsAndOtherListsSortsLeaveTheSingers() {
        // Trampoline makes the view model's io work run synchronously, so publishSingers fills the
        // adapter by the next idle.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        SingerFragment fragment = new SingerFragment();
        // commitNow creates the view and view model before publishSingers is called on them.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.viewModel.publishSingers(singers("阿杜"));
        shadowOf(Looper.getMainLooper()).idle();

        // A sort event naming the albums list must not reorder or clear this fragment's singers.
        EventBus.getDefault().post(new SortEvent("albums", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("阿杜"), names(fragment.singerAdapter.getData()));

        // findViewHolderForAdapterPosition returns a holder only for a laid-out row, which the
        // earlier idle ensures.
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moreImage).performClick();
        View menu = shadowOf(controller.get().getApplication()).getLatestPopupWindow().getContentView();
        for (int id : new int[]{R.id.playLayout, R.id.nextPlayLayout, R.id.addQueueLayout}) {
            assertTrue(menu.findViewById(id).isShown());
        }
        // The add-to-playlist entry is hidden for singer rows while play, play next and add to
        // queue stay visible.
        assertFalse(menu.findViewById(R.id.addPlayListLayout).isShown());
        controller.destroy();
    }

    private static List<SingerInfo> singers(String... names) {
        List<SingerInfo> list = new ArrayList<>();
        for (String name : names) {
            SingerInfo singer = new SingerInfo();
            singer.setName(name);
            list.add(singer);
        }
        return list;
    }

    private static List<String> names(List<SingerInfo> singers) {
        List<String> names = new ArrayList<>();
        for (SingerInfo singer : singers) names.add(singer.getName());
        return names;
    }
}
