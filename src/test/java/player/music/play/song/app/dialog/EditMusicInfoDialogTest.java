/*
 * Tests the tag-editing dialog against a real MP3 built on disk. makeSong writes raw audio frames,
 * has mp3agic attach an ID3v1 tag with the given fields and save a tagged copy as song.mp3, then
 * wraps that path in a MusicInfo from LibraryFake. setUp sends RxJava's io work to the trampoline,
 * so the dialog's background save finishes on the calling thread, and installs the fake library.
 * Each test points song.parentPath at a folder picked so that the dialog's temporary copy either
 * can or cannot replace the song, then reads the file's tag back to judge the result.
 */
package player.music.play.song.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.mpatric.mp3agic.ID3v1;
import com.mpatric.mp3agic.ID3v1Tag;
import com.mpatric.mp3agic.Mp3File;

import java.io.File;
import java.io.FileOutputStream;

import app.database.LibraryFake;
import app.database.MusicDatabase;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import player.music.play.song.app.bean.MusicInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditMusicInfoDialogTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /** On another file system (tmpfs) than tmp. */
    @Rule public TemporaryFolder otherDisk = new TemporaryFolder(new File("/dev/shm"));

    /** A short silent MP3 (MPEG-1 layer III frames, 128 kbit/s, 44.1 kHz) with an ID3v1 tag. */
    static MusicInfo makeSong(File dir, String title, String artist, String album, int genre) throws Exception {
        // The raw frames go to their own file because the tagged output is saved to a separate
        // path; frames.mp3 is deleted once song.mp3 exists.
        File frames = new File(dir, "frames.mp3");
        try (FileOutputStream out = new FileOutputStream(frames)) {
            // 417 bytes is 144 × 128000 / 44100 = 417.96 rounded down, the length of an unpadded
            // 128 kbit/s, 44.1 kHz layer III frame; every byte after the set header bytes stays
            // zero.
            byte[] frame = new byte[417];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            // 40 frames × 417 bytes make 16,680 bytes of audio, about 40 × 1152 / 44100 ≈ 1.04 s.
            for (int i = 0; i < 40; i++) {
                out.write(frame);
            }
        }
        ID3v1 tag = new ID3v1Tag();
        tag.setTitle(title);
        tag.setArtist(artist);
        tag.setAlbum(album);
        tag.setGenre(genre);
        Mp3File mp3 = new Mp3File(frames.getPath());
        mp3.setId3v1Tag(tag);
        File song = new File(dir, "song.mp3");
        mp3.save(song.getPath());
        frames.delete();
        MusicInfo info = LibraryFake.song(1, title, artist, album, song.getPath());
        // The duration is set on the MusicInfo only and does not depend on the roughly one second
        // of audio written above.
        info.duration = 125_000;
        return info;
    }

    @Before
    public void setUp() {
        // The trampoline runs io-scheduled work inline, so the save started by the done click has
        // finished by the time the looper idles and the file is read back.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        LibraryFake.install();
    }

    @After
    public void tearDown() {
        // MusicDatabase.instance is static, so it is cleared here to keep the fake library from
        // reaching other test classes.
        MusicDatabase.instance = null;
        RxJavaPlugins.reset();
    }

    @Test
    public void showsTheFileGenreAndWritesTheEditedTagsIntoTheFile() throws Exception {
        MusicInfo song = makeSong(tmp.getRoot(), "Old", "Ann", "Blue", 17);
        // the temporary copy's name prefix is a hidden string (""): with the song's own folder the copy
        // would be the file itself, which mp3agic refuses, so the copy goes to another folder here
        song.parentPath = tmp.newFolder("copy").getPath();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EditMusicInfoDialog dialog = new EditMusicInfoDialog(song);
        dialog.show(activity.getSupportFragmentManager(), "edit");
        shadowOf(Looper.getMainLooper()).idle();
        // Genre 17 from the tag shows at spinner position 18, and below, position 3 is written
        // back as genre 2, so the spinner positions run one ahead of the ID3v1 genre numbers.
        assertEquals(18, dialog.binding.genreSpinner.getSelectedItemPosition());
        assertEquals("Old", dialog.binding.titleEdit.getText().toString());

        dialog.binding.titleEdit.setText("New");
        dialog.binding.genreSpinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The done click starts the save; the idle that follows lets its main-thread steps run.
        dialog.getView().findViewById(play.music.mp3.music.player.R.id.doneText).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The tag is read from the song's own path, so these checks see the file that took the
        // song's place; the unchanged artist "Ann" shows that fields left alone carry over.
        ID3v1 written = new Mp3File(song.getPath()).getId3v1Tag();
        assertEquals("New", written.getTitle());
        assertEquals("Ann", written.getArtist());
        assertEquals(2, written.getGenre());
    }

    @Test
    public void aCopyThatCanNotTakeTheSongsPlaceLeavesTheSongAndReportsTheFailure() throws Exception {
        MusicInfo song = makeSong(tmp.getRoot(), "Old", "Ann", "Blue", 17);
        // a copy on another file system can't be renamed over the song
        song.parentPath = otherDisk.getRoot().getPath();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EditMusicInfoDialog dialog = new EditMusicInfoDialog(song);
        dialog.show(activity.getSupportFragmentManager(), "edit");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.binding.titleEdit.setText("New");
        dialog.getView().findViewById(play.music.mp3.music.player.R.id.doneText).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A title still "Old" shows the original file was left untouched, while the fail toast and
        // the dialog still being added show that the failure was reported and the dialog stayed
        // open.
        assertEquals("Old", new Mp3File(song.getPath()).getId3v1Tag().getTitle());
        assertEquals(activity.getString(play.music.mp3.music.player.R.string.fail), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
    }
}
