/*
 * Tests FolderFragment's list, whose first row is a picker entry for browsing folders and whose
 * other rows come from the library. openWithFolders installs a LibraryFake that returns folders
 * with the given names under /music, commits the fragment, then posts "freshFolderList" on RxBus
 * and idles so the list loads. namesAfterThePickerRow skips that first row. The tests check that a
 * sort meant for another view changes nothing, that after detach and attach the new view still
 * takes the sort and the old LiveData has no observers, and that the picker row opens
 * FilePickerActivity.
 */
package player.music.play.song.app.ui.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.database.LibraryFake;
import app.database.MusicDatabase;

import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import play.music.mp3.music.player.R;
import player.music.play.song.app.adapter.FolderListAdapter;
import player.music.play.song.app.bean.FolderInfo;
import player.music.play.song.app.bean.SortEvent;
import player.music.play.song.app.ui.folder.viewmodel.FolderViewModel;

import StringTable.StringLookup;

@RunWith(RobolectricTestRunner.class)
public class FolderFragmentTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        MusicDatabase.instance = null;
    }

    private static FolderFragment openWithFolders(String... names) {
        MusicDatabase.instance = new LibraryFake() {
            @Override
            public List<FolderInfo> getAllFolders() {
                List<FolderInfo> folders = new ArrayList<>();
                for (String name : names) {
                    FolderInfo folder = new FolderInfo();
                    folder.setName(name);
                    // Each path is built from the folder's name, so every folder has a distinct
                    // path.
                    folder.setPath("/music/" + name);
                    folders.add(folder);
                }
                return folders;
            }
        };
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FolderFragment fragment = new FolderFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The refresh request is posted by hand with an empty payload, and the fragment loads its
        // folders in response.
        RxBus.get().post("freshFolderList", "");
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static List<String> namesAfterThePickerRow(FolderFragment fragment) {
        List<String> names = new ArrayList<>();
        List<FolderInfo> rows = ((FolderListAdapter) fragment.binding.folderList.getAdapter()).getData();
        // subList(1, size) drops the picker row; a list holding only that row gives an empty list.
        for (FolderInfo row : rows.subList(1, rows.size())) {
            names.add(row.getName());
        }
        return names;
    }

    @Test
    public void sortForAnotherViewLeavesTheFoldersAsShown() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        FolderFragment fragment = openWithFolders("张学友", "阿杜", "李宁");

        EventBus.getDefault().post(new SortEvent("another view", 1));
        shadowOf(Looper.getMainLooper()).idle();
        // The names stay in load order because the event names another view.
        assertEquals(Arrays.asList("张学友", "阿杜", "李宁"), namesAfterThePickerRow(fragment));
    }

    @Test
    public void aRecreatedViewStillTakesTheSortAndLetsGoOfTheOldList() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        FolderFragment fragment = openWithFolders("张学友", "阿杜", "李宁");
        FolderViewModel oldModel = fragment.viewModel;
        FragmentManager fm = fragment.getParentFragmentManager();
        // Detach destroys the fragment's view but keeps the fragment and its view model; attach
        // builds a new view, which has to observe again.
        fm.beginTransaction().detach(fragment).commitNow();
        fm.beginTransaction().attach(fragment).commitNow();
        // No observers left on the old folders LiveData means the first view's observer was
        // removed along with that view.
        assertFalse(oldModel.folders.hasObservers());

        EventBus.getDefault().post(new SortEvent(StringLookup.decode("", ""), 1)); // as the folder tab's sort icon posts it
        shadowOf(Looper.getMainLooper()).idle();
        // The expected order matches pinyin order (a, li, zhang) and not code-point order, which
        // would put 张 first.
        assertEquals(Arrays.asList("阿杜", "李宁", "张学友"), namesAfterThePickerRow(fragment));
    }

    @Test
    public void refreshedListLeadsWithThePickerRowWhichOpensTheFolderBrowser() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FolderFragment fragment = new FolderFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RxBus.get().post("freshFolderList", ""); // what a finished scan asks for; the folders' own SQL is hidden
        shadowOf(Looper.getMainLooper()).idle();
        FolderListAdapter rows = (FolderListAdapter) fragment.binding.folderList.getAdapter();
        FolderInfo picker = rows.getItem(0);
        // The picker row is marked by a count of -1 and has the directory string as its name.
        assertEquals(-1, picker.getCount());
        assertEquals(activity.getString(R.string.directory), picker.getName());

        // A click on position 0 with a null view is enough to start the folder browser.
        fragment.onItemClick(rows, null, 0);
        assertEquals(FilePickerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
