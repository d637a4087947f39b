/*
 * Checks that PlayListDetailViewModel's requestSpecialSongs(-4), the history list in this test,
 * returns songs newest first by addTime with an ad row spliced in. The ad is placed from the
 * static MusicApplication.config settings, so teardown restores a fresh Config and clears the
 * database and Rx hooks for later tests.
 */
package player.music.play.song.app.ui.playlist.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import app.database.LibraryFake;
import app.database.MusicDatabase;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.constants.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayListDetailViewModelTest {
    @After
    public void tearDown() {
        MusicDatabase.instance = null;
        MusicApplication.config = new Config();
        RxJavaPlugins.reset();
    }

    @Test
    public void historyIsNewestFirstWithTheAdRowAtItsPlace() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        LibraryFake library = LibraryFake.install();
        // The names carry their addTime: s100, s300 and s200 in library order. Newest first should
        // give s300, s200, s100.
        long[] addTimes = {100, 300, 200};
        for (int i = 0; i < 3; i++) {
            MusicInfo song = LibraryFake.song(i + 1, "s" + addTimes[i], "A", "X", "/m/" + i + ".mp3");
            song.addTime = addTimes[i];
            library.songs.add(song);
        }
        MusicApplication.config = new Config();
        // With s_show on and s_inx 2, the assertions expect the ad at list index 1, after one
        // song, which turns three songs into four rows.
        MusicApplication.config.s_show = true;
        MusicApplication.config.s_inx = 2;
        PlayListDetailViewModel viewModel = new PlayListDetailViewModel();

        viewModel.requestSpecialSongs(-4);
        // The trampoline scheduler finishes the io work synchronously, but the value reaches
        // songsLiveData only after the main looper is drained here.
        shadowOf(Looper.getMainLooper()).idle();

        List<MusicInfo> songs = viewModel.songsLiveData.getValue();
        assertEquals(4, songs.size());
        assertEquals("s300", songs.get(0).getName());
        assertTrue(songs.get(1).isADInfo());
        assertEquals("s200", songs.get(2).getName());
        assertEquals("s100", songs.get(3).getName());
    }
}
