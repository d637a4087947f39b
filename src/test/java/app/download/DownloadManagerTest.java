/*
 * Covers DownloadManager in four parts. A real FileDownloader task runs against MusicStubServer,
 * the progress listener is fed numbers directly, the media-store move is tried when the provider
 * gives an entry but no file, and the saved task list is read back. DownloadManager's static
 * taskMap and savedBeans are cleared before each test. The server is started only by tests that
 * need it, and is unbound and stopped after them. connectDownloadService and waitFor are public
 * and static so that other test classes reuse them.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import app.util2.MediaFileUtils;
import app.util2.ProviderFake;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import musicserver.MusicStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import player.music.play.song.app.bean.MusicDownBean;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private MusicStubServer server;

    @Before
    public void clearTasks() {
        // Both maps are static, so without clearing, a bean from another test could be found here
        // under a task id.
        DownloadManager.taskMap.clear();
        DownloadManager.savedBeans.clear();
    }

    @After
    public void stopServer() {
        // Only tests that started the server bound the download service, so the others skip this
        // teardown.
        if (server == null) return;
        FileDownloader.getImpl().unBindService();
        server.stop();
    }

    /**
     * FileDownloader works through a bound service, which Robolectric connects only when handed its binder; in
     * one process the service's messages go straight to the downloader's receiver, as the library's first start
     * sets it (each later service instance takes it over). The download folder gets free space.
     */
    public static void connectDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        FileDownloadService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // Registers 1000 total, free and available blocks for the download folder, so it reports
        // free space under Robolectric.
        ShadowStatFs.registerStats(DownloadManager.getInstance().getDownloadDir(), 1000, 1000, 1000);
    }

    /** Runs the main thread's messages (the downloader's callbacks come later, batched) until done or 30 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each pass runs 20 ms of looper time, then sleeps 20 ms of real time so that the
        // downloader's background threads can progress. After 30 s the loop returns without
        // failing, so callers assert afterwards.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static MusicDownBean bean(String title, String url) {
        MusicDownBean bean = new MusicDownBean();
        bean.title = title;
        bean.artistName = "Ana Veld";
        bean.downloadUrl = url;
        return bean;
    }

    @Test
    public void missingFileOnServerShowsFailed() throws Exception {
        server = MusicStubServer.start(0);
        connectDownloadService();
        MusicDownBean bean = bean("Lost Tape", server.baseUrl() + "media/lost-tape.wav");
        DownloadManager.getInstance().startDownload(RuntimeEnvironment.getApplication(), bean);
        // The wait is for downloadStats 3, the failed state the test's name refers to, since the
        // server has no file at that path.
        waitFor(() -> bean.downloadStats == 3);

        assertEquals(3, bean.downloadStats);
        // The copy read back through loadSavedBeans carries the same state, so the failure was
        // saved as well as shown.
        assertEquals(3, DownloadManager.loadSavedBeans().get(0).downloadStats);
    }

    @Test
    public void progressIsAPercentOfLargeFilesAndZeroWhileTheSizeIsUnknown() {
        MusicDownBean bean = bean("Big", "http://127.0.0.1/media/big.wav");
        BaseDownloadTask task = FileDownloader.getImpl().create(bean.downloadUrl).setPath("/tmp/big");
        DownloadManager.taskMap.put(task.getId(), bean);
        // DownloadListener is an inner class, so it is built on a new DownloadManager instance.
        DownloadManager.DownloadListener listener = new DownloadManager().new DownloadListener(new FileDownloadNotificationHelper<>());

        // The sizes are near the int limit, so the percent must be worked out without overflowing:
        // 1.5e9 of 2e9 gives 75.
        listener.progress(task, 1_500_000_000, 2_000_000_000);
        assertEquals(75, bean.progress);
        // A total of 0 stands for an unknown size, and progress then reads 0 instead of dividing
        // by zero.
        listener.progress(task, 4096, 0);
        assertEquals(0, bean.progress);
    }

    /** Whether this process holds the file open (Linux lists its open files in /proc/self/fd). */
    private static boolean isOpen(File file) throws IOException {
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    // Canonical paths are compared, so a temp folder reached through a symbolic
                    // link still matches.
                    if (Files.readSymbolicLink(fd).equals(file.getCanonicalFile().toPath())) return true;
                } catch (IOException closedMeanwhile) {
                    // the listing's own descriptor
                }
            }
        }
        return false;
    }

    @Test
    public void aDownloadTheMediaStoreCannotOpenIsLeftClosed() throws Exception {
        // the media store makes the entry but opens no file for it
        ProviderFake.install(MediaStore.AUTHORITY).inserted = Uri.parse("content://media/external/audio/media/9");
        File song = File.createTempFile("song", ".mp3");

        // Null comes back because the provider returns an entry the resolver cannot open, and the
        // source file must not stay open afterwards.
        assertNull(MediaFileUtils.moveToMediaStoreDefault(song, song.getName()));
        assertFalse(isOpen(song));
        song.delete();
    }

    @Test
    public void savedTaskListIsLoadedNewestFirst() {
        MusicDownBean first = bean("First", "http://127.0.0.1/media/a.wav");
        MusicDownBean second = bean("Second", "http://127.0.0.1/media/b.wav");
        second.downloadStats = 2;
        second.location = "/music/Second";
        DownloadManager.saveList(Arrays.asList(first, second));

        // The list saved with saveList comes back reversed, and the second bean keeps its location
        // and state.
        List<MusicDownBean> shown = new DownloadManager().getReversedBeans();
        assertEquals("Second", shown.get(0).title);
        assertEquals("/music/Second", shown.get(0).location);
        assertEquals(2, shown.get(0).downloadStats);
        assertEquals("First", shown.get(1).title);
    }
}
