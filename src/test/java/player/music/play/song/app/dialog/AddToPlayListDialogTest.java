/*
 * Checks AddToPlayListDialog for song 5 against LibraryFake. Row 0 is a create-new row, the rest
 * are the library's playlists, and picking either kind of row must record the matching writes.
 * RxJava's io scheduler is swapped for a trampoline so database work runs at once on the calling
 * thread. Teardown clears the static MusicDatabase.instance and the RxJava hooks.
 */
package player.music.play.song.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import app.database.LibraryFake;
import app.database.MusicDatabase;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import play.music.mp3.music.player.R;
import player.music.play.song.app.bean.PlayListInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddToPlayListDialogTest {
    LibraryFake library;
    FragmentActivity activity;
    AddToPlayListDialog dialog;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        library = LibraryFake.install();
        PlayListInfo road = new PlayListInfo();
        road.setId(3);
        road.setName("Road");
        // Playlist 3, Road, becomes row 1, after the create row.
        library.playLists.add(road);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = new AddToPlayListDialog(5);
        dialog.show(activity.getSupportFragmentManager(), "add");
        // Showing the dialog is a fragment transaction, which only runs once the main looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        MusicDatabase.instance = null;
        RxJavaPlugins.reset();
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out; both rows
        // here are.
        return dialog.binding.list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aPlaylistRowAddsTheSong() {
        assertEquals(2, dialog.playLists.size());
        assertEquals(View.GONE, row(1).findViewById(R.id.addImage).getVisibility());
        row(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one write is expected: song 5 inserted into playlist 3.
        assertEquals(Arrays.asList("insert 3 5"), library.writes);
    }

    @Test
    public void theCreateRowMakesANewPlaylistAndAddsTheSongToIt() {
        assertEquals(activity.getString(R.string.create_new_playlist), dialog.playLists.get(0).getName());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.addImage).getVisibility());
        row(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The create row opens NewDiyPlayListDialog, tagged with its class name.
        NewDiyPlayListDialog create = (NewDiyPlayListDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(NewDiyPlayListDialog.class.getName());
        create.binding.inputNameEdit.setText("Night");
        create.getView().findViewById(R.id.createText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new playlist Night is written first, then song 5 goes into it under id 7.
        assertEquals(Arrays.asList("playlist Night", "insert 7 5"), library.writes);
    }
}
