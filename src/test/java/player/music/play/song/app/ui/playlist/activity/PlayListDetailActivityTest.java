/*
 * Exercises the playlist detail screen under Robolectric for a folder-path playlist built from
 * songs in LibraryFake. Setup runs RxJava io and main-thread work on the trampoline scheduler and
 * opens the activity. It then asks the view model for the songs under "/music/rock" and drains the
 * main looper, so the adapter is filled before each test. The tests cover the listed songs and
 * count, tapping a song, queue insertion from the popup menu, sort toggling, and a reload dropping
 * the previous load's output. Teardown clears the player queue, the database instance and the Rx
 * hooks, because these are static and outlive the test.
 */
package player.music.play.song.app.ui.playlist.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.LibraryFake;
import app.database.MusicDatabase;
import app.util2.SongInfoConverter;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import play.music.mp3.music.player.R;
import playback.AdSdkFacade;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.ui.play.activity.MusicPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayListDetailActivityTest {
    LibraryFake library;
    PlayListDetailActivity activity;

    @Before
    public void setUp() {
        // Trampoline runs each scheduled task on the calling thread, so the view model's io work
        // finishes inside the call that starts it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        library = LibraryFake.install();
        // Songs 1 and 2 lie under /music/rock and song 3 under /music/pop, so the folder request
        // below should list only the first two.
        library.songs.add(LibraryFake.song(1, "张三", "A", "X", "/music/rock/1.mp3"));
        library.songs.add(LibraryFake.song(2, "李四", "B", "X", "/music/rock/2.mp3"));
        library.songs.add(LibraryFake.song(3, "王五", "A", "Y", "/music/pop/3.mp3"));
        // every extra key is a hidden string (""), so one extra stands for the type and the path
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PlayListDetailActivity.class)
                .putExtra(PlayListDetailActivity.EXTRA_TYPE, PlayListDetailActivity.TYPE_MUSIC_PATH);
        activity = Robolectric.buildActivity(PlayListDetailActivity.class, intent).setup().get();
        // The idle that follows delivers the posted LiveData value to the adapter; without it the
        // lists would still be empty when a test starts.
        activity.viewModel.requestPlaylistSongs("/music/rock");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        AdSdkFacade.getPlayer().clearQueue();
        // The instance is static, so nulling it keeps this library out of later tests.
        MusicDatabase.instance = null;
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * The adapter holds MusicInfo and the player queue holds SongInfo; mapping both to names lets
     * one expected list check either.
     */
    private List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(item instanceof SongInfo ? ((SongInfo) item).getSongName() : ((MusicInfo) item).getName());
        }
        return names;
    }

    @Test
    public void listsTheFolderAndPlaysTheTappedSong() {
        assertEquals(Arrays.asList("张三", "李四"), names(activity.songAdapter.getData()));
        assertEquals("2 " + activity.getString(R.string.song_s), activity.binding.numSongsText.getText().toString());

        // Position 1 is the second listed song, so the player should receive the whole listed
        // folder with current index 1.
        activity.onItemClick(activity.songAdapter, activity.binding.list.getChildAt(1), 1);

        assertEquals(Arrays.asList("张三", "李四"), names(AdSdkFacade.getPlayer().getQueue()));
        assertEquals(1, AdSdkFacade.getPlayer().getCurrentIndex());
        assertEquals(MusicPlayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playNextGoesAfterTheCurrentSongAndAddToQueueAtTheEnd() {
        // The queue is all three library songs in insertion order with index 0 current. Play next
        // should insert song 3 right after it ([1,3,2,3]), and add to queue should then append
        // another song 3 at the end.
        List<MusicInfo> queue = new ArrayList<>(library.songs);
        AdSdkFacade.getPlayer().playList(SongInfoConverter.convert(queue), 0);
        activity.selectedMusic = library.songs.get(2);

        activity.onClick(activity.popupBinding.nextPlayLayout);
        assertEquals(Arrays.asList("张三", "王五", "李四", "王五"), names(AdSdkFacade.getPlayer().getQueue()));

        activity.onClick(activity.popupBinding.addQueueLayout);
        assertEquals(Arrays.asList("张三", "王五", "李四", "王五", "王五"), names(AdSdkFacade.getPlayer().getQueue()));
    }

    @Test
    public void sortButtonOrdersTheListsOwnSongsByPinyinThenReverses() {
        // The list starts in library order. The first click orders by pinyin initial (l before z),
        // and the second click reverses it. Song 3 never appears, because only the folder's own
        // songs are sorted.
        activity.sortButton.performClick();
        assertEquals(Arrays.asList("李四", "张三"), names(activity.songAdapter.getData()));
        activity.sortButton.performClick();
        assertEquals(Arrays.asList("张三", "李四"), names(activity.songAdapter.getData()));
    }

    @Test
    public void aReloadStopsTheSongsStillComingFromTheLastLoad() {
        // TestScheduler holds io work until triggerActions, so both setValue calls are pending at
        // once. The adapter must end with the two songs once, showing that the first load's work
        // did not add to the second's.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        List<MusicInfo> songs = activity.viewModel.songsLiveData.getValue();
        activity.viewModel.songsLiveData.setValue(songs);
        activity.viewModel.songsLiveData.setValue(songs);
        io.triggerActions();
        assertEquals(Arrays.asList("张三", "李四"), names(activity.songAdapter.getData()));
    }
}
