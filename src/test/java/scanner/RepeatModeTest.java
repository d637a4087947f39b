/*
 * Drives RepeatMode.addPaths with real empty files in a temporary folder and records every song
 * that playLiveData emits. RxJava's io scheduler is made synchronous and the main looper is idled
 * after each call, so each emission has arrived before the next call. tearDown undoes the
 * scheduler swap.
 */
package scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import player.music.play.song.app.bean.MusicInfo;

@RunWith(RobolectricTestRunner.class)
public class RepeatModeTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void menuPlaysTheFileOrTheWholeFolder() throws Exception {
        // Trampoline runs io work on the calling thread, so the background step of addPaths is
        // done before the call returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        String a = tmp.newFile("Intro.mp3").getPath();
        String b = tmp.newFile("Outro.mp3").getPath();
        RepeatMode menu = new RepeatMode();
        List<String> names = new ArrayList<>();
        menu.playLiveData.observeForever(songs -> {
            // The expected names drop the .mp3 extension and have the parent folder's name
            // appended, so "Intro.mp3" becomes "Intro in <folder>".
            for (MusicInfo song : songs) names.add(song.getName() + " in " + new File(song.getParentPath()).getName());
        });

        // With a file path as the first argument, only that file is expected: one entry, Outro.
        menu.addPaths(b, Arrays.asList(a, b));
        shadowOf(Looper.getMainLooper()).idle();
        // With the folder as the first argument, every path in the list is expected, in list
        // order: Intro and then Outro.
        menu.addPaths(tmp.getRoot().getPath(), Arrays.asList(a, b));
        shadowOf(Looper.getMainLooper()).idle();

        String folder = tmp.getRoot().getName();
        assertEquals(Arrays.asList("Outro in " + folder, "Intro in " + folder, "Outro in " + folder), names);
    }
}
