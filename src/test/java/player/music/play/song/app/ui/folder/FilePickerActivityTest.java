/*
 * Tests how FilePickerActivity handles a picked song and breadcrumb navigation, using folders
 * under Robolectric's external storage directory. The first test creates two empty MP3 files, gets
 * a player from PlayerFixture, and hands the pick straight to onFileChosen. It then checks that
 * the play screen starts with both files queued and the picked one current. The second builds
 * breadcrumbs for a folder two levels below the storage root, then selects the root crumb and
 * checks that the back stack shrinks from three entries to one. tearDown resets the RxJava
 * scheduler hook that the first test sets.
 */
package player.music.play.song.app.ui.folder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import paths.PathEntry;

import playback.MusicPlayer;
import playback.PlayerFixture;

import player.music.play.song.app.ui.play.activity.MusicPlayActivity;

@RunWith(RobolectricTestRunner.class)
public class FilePickerActivityTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void pickingASongPlaysItsFolderFromThatSong() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        File folder = new File(Environment.getExternalStorageDirectory(), "Music");
        folder.mkdirs();
        File first = new File(folder, "first.mp3");
        File second = new File(folder, "second.mp3");
        // Empty files are enough, because only the queue size and the current song's path are
        // checked.
        first.createNewFile();
        second.createNewFile();
        MusicPlayer player = PlayerFixture.freshPlayer(180_000);
        // The storage permission stays unanswered, so no folder list opens (its fragment stops at the library's
        // hidden SQL); the pick comes as the list hands it on.
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class).setup().get();

        // The first argument is the chosen file and the second is the folder's songs in order; the
        // queue must hold both, with second.mp3 current.
        picker.onFileChosen(second, Arrays.asList(first.getPath(), second.getPath()));
        // idleFor runs the main-looper tasks due within the next 100 ms, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(MusicPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, player.getQueue().size());
        assertEquals(second.getPath(), player.getCurrentSong().getSongUrl());
    }

    @Test
    public void aCrumbSeveralLevelsUpLeavesJustThatFolderOnTheBackStack() {
        File root = Environment.getExternalStorageDirectory();
        File rock = new File(root, "Music/Rock");
        rock.mkdirs();
        // Created only: the folder lists stay undrawn (their two argument keys are the same hidden string).
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class).create().get();
        // Since the activity was only created, its arguments are read by hand here, and currentDir
        // is then set directly.
        picker.initFromArguments(null);
        picker.currentDir = rock;
        picker.buildBreadcrumbs();
        shadowOf(Looper.getMainLooper()).idle();
        // The storage root, Music and Music/Rock make three crumbs, each with its own back-stack
        // entry.
        assertEquals(3, picker.getSupportFragmentManager().getBackStackEntryCount());

        // Index 0 is the root crumb; selecting it pops the deeper entries and leaves one.
        picker.onPathSelected(new PathEntry(root.getName(), root.getPath()), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picker.getSupportFragmentManager().getBackStackEntryCount());
    }
}
