/*
 * Tests SongViewModel.getSortedSongs and SongFragment's reload behaviour. The sort test gives each
 * of three songs one empty or non-Han tag and checks the id order for sort fields 1, 2 and 3 with
 * direction 1 and 0. The second test detaches the fragment as soon as its adapter gets its first
 * insert, then re-attaches it and expects the full list. Setup installs a LibraryFake, and
 * teardown drops the static database and the Rx hooks.
 */
package player.music.play.song.app.ui.song.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.LibraryFake;
import app.database.MusicDatabase;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.bean.SongsEvent;
import player.music.play.song.app.ui.song.viewmodel.SongViewModel;

@RunWith(RobolectricTestRunner.class)
public class SongFragmentTest {
    LibraryFake library;

    @Before
    public void setUp() {
        library = LibraryFake.install();
    }

    @After
    public void tearDown() {
        MusicDatabase.instance = null;
        RxJavaPlugins.reset();
    }

    // An empty tag, or one in another script (PinyinHelper's hidden fallback here), sorts after the Han ones
    @Test
    public void sortsByNameSingerAndAlbumKeepSongsWithEmptyOrUnconvertibleTags() {
        library.songs.add(LibraryFake.song(1, "张三", "阿杜", "", "/m/1.mp3"));
        library.songs.add(LibraryFake.song(2, "", "李宁", "红", "/m/2.mp3"));
        library.songs.add(LibraryFake.song(3, "阿", "", "Blue", "/m/3.mp3"));
        SongViewModel viewModel = new SongViewModel();
        // Field 1 orders by title. Song 3's title has initial a and song 1's has z, so direction 1
        // gives 3, 1 and direction 0 gives 1, 3. Song 2, with an empty title, stays last both
        // ways.
        assertEquals(Arrays.asList(3, 1, 2), ids(viewModel.getSortedSongs(new SongsEvent("", 1, 1))));
        assertEquals(Arrays.asList(1, 3, 2), ids(viewModel.getSortedSongs(new SongsEvent("", 1, 0))));
        // Field 2 orders by singer. Song 1 (initial a) and song 2 (initial l) swap with direction,
        // and song 3, with no singer, stays last both ways.
        assertEquals(Arrays.asList(1, 2, 3), ids(viewModel.getSortedSongs(new SongsEvent("", 2, 1))));
        assertEquals(Arrays.asList(2, 1, 3), ids(viewModel.getSortedSongs(new SongsEvent("", 2, 0))));
        // Field 3 orders by album. Song 2 has the only Han album and leads both ways, while song 1
        // (empty) and song 3 ("Blue") follow in library order each time, so direction leaves this
        // list unchanged.
        assertEquals(Arrays.asList(2, 1, 3), ids(viewModel.getSortedSongs(new SongsEvent("", 3, 1))));
        assertEquals(Arrays.asList(2, 1, 3), ids(viewModel.getSortedSongs(new SongsEvent("", 3, 0))));
    }

    @Test
    public void viewRecreatedWhileSongsStreamInShowsThemAgain() {
        // Trampoline runs the load synchronously, but its results still reach the adapter only as
        // the main looper runs.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        for (int i = 1; i <= 3; i++) {
            library.songs.add(LibraryFake.song(i, "歌" + i, "阿杜", "红", "/m/" + i + ".mp3"));
        }
        FragmentManager fragments = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
        SongFragment fragment = new SongFragment();
        fragments.beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Detaching on the first insert destroys the view mid-load. The re-attach below must
        // rebuild it with every song, not only those delivered before the detach.
        fragment.songAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) { // the first song is in: leave the page
                fragments.beginTransaction().detach(fragment).commitNow();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        fragments.beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, fragment.songAdapter.getData().size()); // the songs and the ad slot
    }

    /**
     * Comparing ids keeps the sort checks independent of how names are shown.
     */
    private static List<Integer> ids(List<MusicInfo> songs) {
        List<Integer> ids = new ArrayList<>();
        for (MusicInfo song : songs) {
            ids.add(song.getId());
        }
        return ids;
    }
}
