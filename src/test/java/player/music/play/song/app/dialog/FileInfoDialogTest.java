/*
 * Checks that the file-info dialog combines fields from the library's MusicInfo with values read
 * from the file's ID3 tag. The song comes from EditMusicInfoDialogTest.makeSong, and then its
 * album is changed on the MusicInfo only, so the dialog's album text can be told apart from the
 * album in the tag. The io and main-thread schedulers both run on the trampoline, so the tag read
 * has finished when the looper idles. tearDown resets both plugin sets.
 */
package player.music.play.song.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import player.music.play.song.app.bean.MusicInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileInfoDialogTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void showsTheSongAndTheGenreAndAlbumOfItsTag() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        MusicInfo song = EditMusicInfoDialogTest.makeSong(tmp.getRoot(), "Title", "Ann", "Blue", 17);
        song.album = "Blue (library)";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FileInfoDialog dialog = new FileInfoDialog(song);
        dialog.show(activity.getSupportFragmentManager(), "info");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Title", dialog.binding.titleText.getText().toString());
        assertEquals("Blue (library)", dialog.binding.albumText.getText().toString());
        assertEquals(song.getPath(), dialog.binding.pathText.getText().toString());
        // The tag's genre number 17 shows as the name "Rock", and trackText holds "Blue", the
        // album stored in the tag, while albumText shows the library's value.
        assertEquals("Rock", dialog.binding.genreText.getText().toString());
        assertEquals("Blue", dialog.binding.trackText.getText().toString());
    }
}
