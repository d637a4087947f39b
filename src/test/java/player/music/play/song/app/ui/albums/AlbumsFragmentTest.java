/*
 * Tests AlbumsFragment against a LibraryFake whose getAllAlbums returns albums built from the
 * given names. open installs that fake as MusicDatabase.instance, starts an activity and commits
 * the fragment synchronously. It keeps the ActivityController so tearDown can pause, stop and
 * destroy the screen before clearing the database and the Rx plugins. One test checks that a
 * SortEvent for another view leaves the albums in load order. The other pushes two lists into the
 * view model's LiveData back to back and checks that the adapter ends up with the second list,
 * each album once.
 */
package player.music.play.song.app.ui.albums;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.database.LibraryFake;
import app.database.MusicDatabase;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import player.music.play.song.app.bean.AlbumInfo;
import player.music.play.song.app.bean.SortEvent;

@RunWith(RobolectricTestRunner.class)
public class AlbumsFragmentTest {

    private ActivityController<AppCompatActivity> screen;

    @After
    public void tearDown() {
        // Destroying the screen ends the fragment's lifecycle before the next test, since
        // EventBus.getDefault is shared across tests.
        screen.pause().stop().destroy();
        MusicDatabase.instance = null;
        RxJavaPlugins.reset();
    }

    private AlbumsFragment open(String... names) {
        MusicDatabase.instance = new LibraryFake() {
            @Override
            public List<AlbumInfo> getAllAlbums() {
                return albums(names);
            }
        };
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AlbumsFragment fragment = new AlbumsFragment();
        // commitNow attaches the fragment at once, so its view and adapter exist when open
        // returns.
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static List<AlbumInfo> albums(String... names) {
        List<AlbumInfo> albums = new ArrayList<>();
        for (String name : names) {
            AlbumInfo album = new AlbumInfo();
            album.setName(name);
            albums.add(album);
        }
        return albums;
    }

    private static List<String> names(AlbumsFragment fragment) {
        List<String> names = new ArrayList<>();
        for (AlbumInfo album : fragment.adapter.getData()) {
            names.add(album.getName());
        }
        return names;
    }

    @Test
    public void sortForAnotherViewLeavesTheAlbumsAsShown() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // These names are neither in code-point order nor in pinyin order, so sorting by either
        // would change the list.
        AlbumsFragment fragment = open("张学友", "阿杜", "李宁");
        // loadAlbums reads getAllAlbums on the io scheduler, which the trampoline runs inline.
        fragment.viewModel.loadAlbums();
        shadowOf(Looper.getMainLooper()).idle();

        // The event names a view other than albums, and the list asserted below is still the load
        // order.
        EventBus.getDefault().post(new SortEvent("another view", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("张学友", "阿杜", "李宁"), names(fragment));
    }

    @Test
    public void aNewListWhileTheLastIsStillComingInShowsEachAlbumOnce() throws Exception {
        AlbumsFragment fragment = open();
        // a refresh, then a sort before its rows (one per 40 ms) are all in
        fragment.viewModel.albumsLiveData.setValue(albums("Blue", "Amber", "Cedar"));
        fragment.viewModel.albumsLiveData.setValue(albums("Amber", "Blue", "Cedar"));
        // Sleeping and idling in turn for 25 × 40 ms ≈ 1 s gives the row-by-row insertion far more
        // than the 3 × 40 ms that either list needs.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the second list's order remains, and no album appears twice.
        assertEquals(Arrays.asList("Amber", "Blue", "Cedar"), names(fragment));
    }
}
