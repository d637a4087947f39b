/*
 * Tests ModelDetailListViewModel against LibraryFake, an in-memory library of three songs whose
 * artists, albums and folders overlap, with IO work forced onto the calling thread. Loads by
 * artist, album and folder are checked for the right songs and for which LiveData each one fills.
 * One test opens the folder screen and feeds the same song list twice under a held-back IO
 * scheduler, expecting the adapter to end with a single copy. The last test checks which table
 * each cover update writes to. The database singleton and the Rx hooks are reset after each test.
 */
package player.music.play.song.app.ui.main.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.LibraryFake;
import app.database.MusicDatabase;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.ui.main.activity.BlankColorShadow;
import player.music.play.song.app.ui.main.activity.ModelDetailListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ModelDetailListViewModelTest {
    LibraryFake library;
    ModelDetailListViewModel viewModel;

    @Before
    public void setUp() {
        // trampoline runs each IO task at once on the calling thread, so results are in place once
        // the main looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        library = LibraryFake.install();
        library.songs.add(LibraryFake.song(1, "one", "Ann", "Blue", "/m/a/1.mp3"));
        library.songs.add(LibraryFake.song(2, "two", "Bob", "Blue", "/m/b/2.mp3"));
        // Ann has songs 1 and 3, album Blue has 1 and 2, and folder /m/b has 2 and 3, so each
        // query below picks a different pair.
        library.songs.add(LibraryFake.song(3, "three", "Ann", "Red", "/m/b/3.mp3"));
        viewModel = new ModelDetailListViewModel();
    }

    @After
    public void tearDown() {
        // Drops the singleton so the next test installs its own database or fake.
        MusicDatabase.instance = null;
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Maps songs to their names so a whole ordered list compares with one assertEquals.
     */
    private static List<String> names(List<MusicInfo> songs) {
        List<String> names = new ArrayList<>();
        for (MusicInfo song : songs) {
            names.add(song.getName());
        }
        return names;
    }

    @Test
    public void artistMenuSongsGoToMusicLiveDataAndDetailSongsToSongsLiveData() {
        viewModel.loadSongsByArtist("Ann");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("one", "three"), names(viewModel.musicLiveData.getValue()));
        // The artist-menu load fills only musicLiveData; songsLiveData stays unset.
        assertNull(viewModel.songsLiveData.getValue());

        viewModel.loadAlbumSongs("Blue");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("one", "two"), names(viewModel.songsLiveData.getValue()));

        viewModel.loadFolder("/m/b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("two", "three"), names(viewModel.songsLiveData.getValue()));
    }

    @Test
    @Config(shadows = BlankColorShadow.class)
    public void aReloadStopsTheSongsStillComingFromTheLastLoad() {
        // Main-thread work also runs inline, so the activity's observers react without the looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ModelDetailListActivity.class)
                .putExtra(ModelDetailListActivity.EXTRA_TYPE_KEY, ModelDetailListActivity.TYPE_FOLDER);
        ModelDetailListActivity activity = Robolectric.buildActivity(ModelDetailListActivity.class, intent).setup().get();
        TestScheduler io = new TestScheduler();
        // Swapped in after setup, so IO work from here on waits for triggerActions. Both setValue
        // calls below are therefore queued before either load finishes.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        activity.viewModel.songsLiveData.setValue(library.songs.subList(0, 2));
        activity.viewModel.songsLiveData.setValue(library.songs.subList(0, 2));
        // Both queued loads run now. Exactly two names show that the first load's songs did not
        // land alongside the second's.
        io.triggerActions();
        assertEquals(Arrays.asList("one", "two"), names(activity.songAdapter.getData()));
    }

    @Test
    public void coverOfTheArtistAndOfTheAlbumGoToTheirOwnTables() {
        viewModel.updateFolderCover("4", "/crop/a.jpg");
        viewModel.updateAlbumCover("9", "/crop/b.jpg");
        // writes records each fake write as text: the folder cover goes to the singer art table
        // with id 4, and the album cover to album art with id 9.
        assertEquals(Arrays.asList("singer art 4 /crop/a.jpg", "album art 9 /crop/b.jpg"), library.writes);
    }
}
