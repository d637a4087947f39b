/*
 * Tests the download task list screen, which is built from DownloadManager's static savedBeans
 * list. Before each test the list is replaced with a finished bean (stats 2, with a location) and
 * a failed one (stats 3, no location), and a new activity is set up; BlankColorShadow answers
 * every colour parse with transparent so the screen can open. The tests read rows straight from
 * the RecyclerView. They check that clicking the finished row plays it, that a running task shows
 * its downloaded and total size, and that deleting the finished task removes it from the adapter
 * and from what loadSavedBeans returns.
 */
package player.music.play.song.app.ui.downloader;

import static ads.AdLoaderHolderTest.buttons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import StringTable.StringLookup;
import app.download.DownloadManager;
import app.util2.MediaFileUtils;
import playback.AdSdkFacade;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import play.music.mp3.music.player.R;
import player.music.play.song.app.bean.MusicDownBean;
import player.music.play.song.app.ui.main.activity.BlankColorShadow;
import player.music.play.song.app.ui.play.activity.MusicPlayActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class DownloadTaskListActivityTest {
    private MusicDownBean done;
    private MusicDownBean failed;
    private DownloadTaskListActivity activity;

    @Before
    public void openWithAFinishedAndAFailedDownload() {
        done = bean("Blue Hour", 2, "/music/Blue Hour");
        failed = bean("Lost Tape", 3, null);
        // savedBeans is static, so it is cleared first to drop beans left by earlier tests.
        DownloadManager.savedBeans.clear();
        DownloadManager.savedBeans.addAll(Arrays.asList(done, failed));
        activity = Robolectric.buildActivity(DownloadTaskListActivity.class).setup().get();
    }

    private static MusicDownBean bean(String title, int stats, String location) {
        MusicDownBean bean = new MusicDownBean();
        bean.title = title;
        bean.artistName = "Kofi Mensah";
        bean.downloadUrl = "http://127.0.0.1:9/media/" + title + ".wav";
        bean.downloadStats = stats;
        bean.location = location;
        return bean;
    }

    private View row(int position) {
        // getChildAt returns laid-out children in screen order, so row(0) is the top row; the
        // checks below show the failed bean, saved last, on top.
        return activity.binding.recyclerView.getChildAt(position);
    }

    @Test
    public void listShowsTasksNewestFirstAndPlaysTheFinishedOne() {
        assertEquals(2, activity.taskAdapter.getItemCount());
        // Row 0, the failed task, shows its download text with the delete button hidden; row 1,
        // the finished task, shows the delete button.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.download_text).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.item_del).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.item_del).getVisibility());

        row(1).performClick();
        // from its download address: under the hidden strings the stored file counts as an unopenable content uri
        assertEquals("Blue Hour", AdSdkFacade.getPlayer().getCurrentSong().getSongName());
        // Besides setting the current song, the click opens the play screen.
        assertEquals(MusicPlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void runningTaskShowsItsDownloadedAndTotalSize() {
        MusicDownBean running = bean("Slow Song", 1, null);
        BaseDownloadTask task = FileDownloader.getImpl().create(running.downloadUrl).setPath("/tmp/slow");
        // The bean is keyed by the task's id, so progress reported for this task can be matched to
        // the running bean.
        DownloadManager.taskMap.put(task.getId(), running);
        // Progress reports 1 MiB (1 << 20) of 4 MiB (4 << 20); the bar below shows 1,048,576 × 100
        // / 4,194,304 = 25.
        DownloadManager.getInstance().new DownloadListener(new FileDownloadNotificationHelper<>()).progress(task, 1 << 20, 4 << 20);
        DownloadManager.savedBeans.add(running);
        // The activity is rebuilt after the running bean is added, so its list includes that bean,
        // which appears at row 0 as the last one saved.
        activity = Robolectric.buildActivity(DownloadTaskListActivity.class).setup().get();

        TextView size = row(0).findViewById(R.id.download_spend);
        // The expected text is the two formatted sizes joined by the string StringLookup returns,
        // matching how the row builds it.
        assertEquals(MediaFileUtils.formatFileSize(1 << 20) + StringLookup.decode("", "") + MediaFileUtils.formatFileSize(4 << 20),
                size.getText().toString());
        assertEquals(25, ((ProgressBar) row(0).findViewById(R.id.progress_bar)).getProgress());
    }

    @Test
    public void deletingAFinishedTaskRemovesItFromTheListAndTheSavedList() {
        // Row 1 holds the finished task, the only row whose delete button is visible.
        row(1).findViewById(R.id.item_del).performClick();
        List<Button> buttons = buttons(ShadowDialog.getLatestDialog());
        buttons.get(buttons.size() - 1).performClick(); // the positive button comes last
        // idleFor advances the looper clock 100 ms, so delayed steps of the deletion also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(Arrays.asList(failed), activity.taskAdapter.getData());
        // loadSavedBeans is checked as well as the adapter, so both the shown list and the saved
        // list must lose the finished bean.
        assertEquals(1, DownloadManager.loadSavedBeans().size());
        assertEquals("Lost Tape", DownloadManager.loadSavedBeans().get(0).title);
        assertFalse(DownloadManager.savedBeans.contains(done));
    }
}
