package player.music.play.song.app.ui.folder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.hwangjr.rxbus.RxBus;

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

@RunWith(RobolectricTestRunner.class)
public class FolderFragmentTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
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
        assertEquals(-1, picker.getCount());
        assertEquals(activity.getString(R.string.directory), picker.getName());

        fragment.onItemClick(rows, null, 0);
        assertEquals(FilePickerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
