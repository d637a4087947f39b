/*
 * Tests the playlists tab inside a bare AppCompatActivity with a database of its own. Creating a
 * playlist is refused with a toast until a name is typed, and renaming refuses an empty name.
 * Deleting through the confirm dialog removes the row from the adapter and drops the playlist and
 * its song links from the database, leaving other playlists alone. The history row opens
 * PlayListDetailActivity. Dialogs are found in the fragment's child manager by their class name,
 * used as the tag.
 */
package player.music.play.song.app.ui.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.database.MusicDatabase;
import play.music.mp3.music.player.R;
import player.music.play.song.app.bean.PlayListInfo;
import player.music.play.song.app.dialog.DeleteDialog;
import player.music.play.song.app.dialog.NewDiyPlayListDialog;
import player.music.play.song.app.dialog.RenameDialog;
import player.music.play.song.app.ui.playlist.activity.PlayListDetailActivity;

// The playlists themselves load with hidden SQL (getAllPlayLists): a test puts the row it needs in the adapter.
@RunWith(RobolectricTestRunner.class)
public class PlayListFragmentTest {

    private AppCompatActivity activity;
    private PlayListFragment fragment;

    @Before
    public void openTab() {
        MusicDatabase.instance = null; // this test's own database
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new PlayListFragment();
        // commitNow attaches the fragment at once, so its view exists for the idle and clicks that
        // follow.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    @Test
    public void createAndRenameDialogsAskForANameFirst() {
        fragment.getView().findViewById(R.id.addNewPlayListLayout).performClick();
        idle();
        Fragment dialog = shown(NewDiyPlayListDialog.class);
        View create = dialog.getView().findViewById(R.id.createText);
        create.performClick();
        assertEquals(activity.getString(R.string.input_play_list_name), ShadowToast.getTextOfLatestToast());
        // With an empty name the dialog stays open.
        assertNotNull(shown(NewDiyPlayListDialog.class));

        ((EditText) dialog.getView().findViewById(R.id.inputNameEdit)).setText("Road trip");
        idle(); // past the double-click guard
        create.performClick(); // the insert's SQL is hidden: the id handed back is -1
        idle();
        // A named create dismisses the dialog whatever id comes back.
        assertNull(shown(NewDiyPlayListDialog.class));

        select(7, "Gym");
        // The handler gets a bare view carrying the rename id, which reaches that branch without
        // opening the popup.
        fragment.onClick(viewWithId(R.id.renameLayout));
        idle();
        // Pressing OK without typing a name gives the name_required toast.
        shown(RenameDialog.class).getView().findViewById(R.id.okText).performClick();
        assertEquals(activity.getString(R.string.name_required), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteDialogDropsThePlaylistAndItsSongLinks() {
        SQLiteDatabase db = MusicDatabase.getInstance().database;
        // Song 7 sits in both playlists, so the checks below can tell the deleted list's links
        // from the kept list's.
        db.execSQL("INSERT INTO playlist (id, name) VALUES (1, 'Road'), (2, 'Gym')");
        db.execSQL("INSERT INTO playlist_music (listId, musicId) VALUES (1, 7), (2, 7), (2, 8)");
        select(2, "Gym");

        fragment.onClick(viewWithId(R.id.deleteLayout));
        idle();
        shown(DeleteDialog.class).getView().findViewById(R.id.okText).performClick();
        idle();

        // The adapter held only the selected row, so it ends empty.
        assertEquals(0, fragment.adapter.getItemCount());
        assertNull(shown(DeleteDialog.class));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "playlist", "id = 1"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "playlist", "id = 2"));
        // List 1's link to song 7 stays, though song 7 was also in list 2.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "playlist_music", "listId = 1"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "playlist_music", "listId = 2"));
    }

    @Test
    public void historyRowOpensTheListScreen() {
        fragment.getView().findViewById(R.id.playHistoryLayout).performClick();
        assertEquals(PlayListDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // What the row's "more" button does: the row becomes the popup's subject
    private void select(int id, String name) {
        PlayListInfo playList = new PlayListInfo();
        playList.setId(id);
        playList.setName(name);
        fragment.adapter.addData(playList);
        fragment.selectedPlayList = playList;
        // Position 0 matches the single row just added.
        fragment.selectedPosition = 0;
    }

    private View viewWithId(int id) {
        // Only the id reaches the fragment's onClick, so a view with no parent is enough.
        View view = new View(activity);
        view.setId(id);
        return view;
    }

    private Fragment shown(Class<?> dialog) {
        // null means the dialog was never shown or has been dismissed.
        return fragment.getChildFragmentManager().findFragmentByTag(dialog.getName());
    }

    private static void idle() {
        // One second of looper time also lets the dialog buttons' double-click guard lapse.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
