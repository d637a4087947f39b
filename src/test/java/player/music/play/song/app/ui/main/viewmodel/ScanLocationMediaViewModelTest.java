/*
 * Runs ScanLocationMediaViewModel against ProviderFake, which answers MediaStore audio queries
 * with two rows: a three-minute song and a ten-second sound. A scan must copy into LibraryFake
 * only rows at least as long as the minimum duration, mapping each column into MusicInfo. The
 * LiveData flags and the finish callback must report success, no music, or an error thrown by the
 * provider. A direct readSongs call checks that an empty title is kept. A last test checks that
 * edited tags overwrite the name, singer and album of the library row with that path.
 */
package player.music.play.song.app.ui.main.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore.Audio.Media;
import android.provider.MediaStore;

import app.database.LibraryFake;
import app.database.MusicDatabase;
import app.util2.ProviderFake;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import player.music.play.song.app.bean.MusicInfo;

@RunWith(RobolectricTestRunner.class)
public class ScanLocationMediaViewModelTest {

    private ProviderFake device;
    private final ScanLocationMediaViewModel viewModel = new ScanLocationMediaViewModel();

    @Before
    public void setUp() {
        // IO work runs inline, so each scan has finished by the time the main looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The column list fixes the order of the values in each row below.
        device = ProviderFake.install(MediaStore.AUTHORITY, Media._ID, Media.TITLE, Media.ARTIST, Media.ALBUM,
                Media.ALBUM_ID, Media.DURATION, Media.DATA, Media.DATE_ADDED);
        device.rows.addRow(new Object[]{7, "Long Song", "Band", "First", 3, 180_000, "/sdcard/Music/long.mp3", 1_700_000_000});
        // At 10_000 ms this row falls short of the scan's minimum duration, while 180_000 passes,
        // so only id 7 reaches the library.
        device.rows.addRow(new Object[]{8, "Beep", "Phone", "Sounds", 4, 10_000, "/sdcard/Ringtones/beep.ogg", 1_700_000_001});
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // The scan writes through the database singleton; nulling it keeps one test's data out of
        // the next.
        MusicDatabase.instance = null;
    }

    @Test
    public void scanHandsTheDevicesMusicToTheLibraryAndReportsIt() {
        LibraryFake library = LibraryFake.install(); // the library's own SQL is hidden
        AtomicInteger finished = new AtomicInteger();
        viewModel.setOnScanFinished(finished::incrementAndGet);

        viewModel.startScanning();
        shadowOf(Looper.getMainLooper()).idle();

        // On success scanComplete and scanResult are true, noMusicFound stays unset, and the
        // callback has run once.
        assertEquals(Boolean.TRUE, viewModel.scanComplete.getValue());
        assertNull(viewModel.noMusicFound.getValue());
        assertEquals(Boolean.TRUE, viewModel.scanResult.getValue());
        assertEquals(1, finished.get());
        assertFalse(viewModel.isScanning());
        assertEquals(1, library.songs.size()); // the short audio is left out
        MusicInfo song = library.songs.get(0);
        assertEquals("Long Song", song.getName());
        assertEquals("Band", song.getSinger());
        assertEquals("First", song.getAlbum());
        assertEquals("3", song.getAlbumId());
        assertEquals(180_000, song.getDuration());
        // The parent path is the file path minus its last segment, so /sdcard/Music/long.mp3 gives
        // /sdcard/Music.
        assertEquals("/sdcard/Music", song.getParentPath());
        assertEquals(7, song.getSongId());
        // The uri is the external audio content uri with the _ID 7 appended.
        assertEquals(Media.EXTERNAL_CONTENT_URI + "/7", song.getUri());
        // DATE_ADDED is kept as the same number, widened to a long.
        assertEquals(1_700_000_000L, song.getAddTime());
    }

    @Test
    public void aSongWithoutATitleIsScannedToo() {
        // Row 9 lasts 200_000 ms, past the 60_000 limit passed below, so only its empty title
        // could drop it.
        device.rows.addRow(new Object[]{9, "", "Band", "First", 3, 200_000, "/sdcard/Music/untitled.mp3", 1_700_000_002});

        List<MusicInfo> songs = ScanLocationMediaViewModel.readSongs(
                RuntimeEnvironment.getApplication().getContentResolver(), 60_000);
        // Rows 7 and 9 pass and the 10_000 ms row does not, so the untitled song comes second.
        assertEquals(2, songs.size());
        assertEquals("", songs.get(1).getName());
    }

    @Test
    public void nothingAsLongAsTheChosenDurationIsNoMusic() {
        // 240_000 ms is longer than both rows, so nothing passes and the scan reports no music.
        viewModel.setScanDuration(240_000);
        viewModel.scan();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, viewModel.noMusicFound.getValue());
        assertNull(viewModel.scanComplete.getValue());
        // scanResult false marks the empty result, while scanComplete stays unset.
        assertEquals(Boolean.FALSE, viewModel.scanResult.getValue());
    }

    @Test
    public void aFailingMediaStoreIsAScanError() {
        // The fake throws this from its query instead of returning rows.
        device.failure = new SecurityException("no storage permission");
        viewModel.startScan();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, viewModel.scanError.getValue());
        assertNull(viewModel.scanComplete.getValue());
        assertNull(viewModel.noMusicFound.getValue());
        // isScanning is cleared on the error path too, not only on success.
        assertFalse(viewModel.isScanning());
    }

    @Test
    public void editedTagsRenameTheLibraryRow() {
        ContentValues row = new ContentValues();
        row.put("id", 1);
        row.put("name", "Old");
        row.put("path", "/sdcard/Music/long.mp3");
        // This test inserts into the real database singleton, since the update finds its row by
        // path.
        MusicDatabase.getInstance().database.insert("music", null, row);

        viewModel.updateSongFile("/sdcard/Music/long.mp3", "New", "Singer", "Album");

        try (Cursor cursor = MusicDatabase.getInstance().database.rawQuery(
                "SELECT name, singer, album FROM music WHERE id = 1", null)) {
            assertTrue(cursor.moveToFirst());
            // One joined string checks all three columns at once.
            assertEquals("New Singer Album", cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2));
        }
    }
}
