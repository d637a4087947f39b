/*
 * Tests the online search screen against MusicServerRule's local server. searchLight types
 * "light", fires the keyboard search action and waits until the first page's online_list shows
 * rows. The tests then either play the one result or download it and check the saved file, the
 * stored bean and the progress dialog. Setup connects the FileDownloader service and empties
 * DownloadManager's static task map and saved beans, so earlier downloads cannot show up in
 * getReversedBeans. Teardown unbinds the service.
 */
package player.music.play.song.app.ui.search.activity;

import static app.download.DownloadManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import app.download.DownloadManager;
import app.download.DownloadManagerTest;
import musicserver.MusicServerRule;
import playback.AdSdkFacade;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import play.music.mp3.music.player.R;
import player.music.play.song.app.bean.DownloadEvent;
import player.music.play.song.app.bean.MusicDownBean;
import player.music.play.song.app.ui.main.activity.BlankColorShadow;
import player.music.play.song.app.ui.play.activity.MusicPlayActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class SearchOnLineMusicActivityTest {
    @Rule
    public final MusicServerRule server = new MusicServerRule();

    @Before
    public void connectDownloads() throws Exception {
        DownloadManagerTest.connectDownloadService();
        // These collections are static and shared across tests; leaving them filled would put old
        // beans at index 0.
        DownloadManager.taskMap.clear();
        DownloadManager.savedBeans.clear();
    }

    @After
    public void unbindDownloads() {
        FileDownloader.getImpl().unBindService();
    }

    /** Searches "light" on every page and returns the first page's list once it shows its songs. */
    private RecyclerView searchLight(SearchOnLineMusicActivity activity) throws Exception {
        activity.binding.searchContent.setText("light");
        // Sending IME_ACTION_SEARCH goes through the same editor-action path as the keyboard's
        // search key.
        activity.binding.searchContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // requireView throws if the first page fragment has no view yet, so the activity must be
        // fully set up before this call.
        RecyclerView list = activity.getFragments().get(0).requireView().findViewById(R.id.online_list);
        // The results load asynchronously from the server, so the test polls until rows are laid
        // out.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, int viewId) {
        return list.getChildAt(0).findViewById(viewId);
    }

    @Test
    public void searchingOnlineListsTheServersSongsAndPlaysOne() throws Exception {
        SearchOnLineMusicActivity activity = Robolectric.buildActivity(SearchOnLineMusicActivity.class).setup().get();
        RecyclerView list = searchLight(activity);

        assertEquals(1, list.getAdapter().getItemCount());
        row(list, R.id.online_play).performClick();
        // The played url is the server's base url plus the song's media path, so playback points
        // at the file this server serves.
        assertEquals(server.baseUrl() + "media/morning-light.wav", AdSdkFacade.getPlayer().getCurrentSong().getSongUrl());
        assertEquals("Morning Light", AdSdkFacade.getPlayer().getCurrentSong().getSongName());
        assertEquals(MusicPlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadingAResultSavesTheSongAndItsTaskAndShowsItsProgress() throws Exception {
        SearchOnLineMusicActivity activity = Robolectric.buildActivity(SearchOnLineMusicActivity.class).setup().get();
        row(searchLight(activity), R.id.online_download).performClick();
        // Setup emptied the saved beans, so the only entry is the one this click added.
        MusicDownBean bean = DownloadManager.getInstance().getReversedBeans().get(0);
        // The download runs in the background; the asserts below read the bean only after
        // downloadStats reaches 2.
        waitFor(() -> bean.downloadStats == 2);

        assertEquals("Morning Light", bean.title);
        assertEquals(2, bean.downloadStats);
        // 44 + 22050 × 4 × 2 = 44 + 176,400 = 176,444 bytes, so the whole served file was written
        // to disk.
        assertEquals(44 + 22050 * 4 * 2, new File(bean.location).length());
        // Reloading the stored beans must give the same file location, so the entry is written out
        // and not only held in memory.
        assertEquals(bean.location, DownloadManager.loadSavedBeans().get(0).location);

        DownloadEvent progress = new DownloadEvent(); // the dialog's own text views are out of reach here
        progress.status = 1;
        progress.progress = 30;
        progress.bytesSinceLastProgress = 3000;
        progress.bean = bean;
        activity.downloadMusicEvent(progress);
        // A progress event with progress 30 fed straight to the handler must set the dialog bar's
        // secondary progress to 30.
        assertEquals(30, ((MaterialDialog) ShadowDialog.getLatestDialog()).getProgressBar().getSecondaryProgress());
    }
}
