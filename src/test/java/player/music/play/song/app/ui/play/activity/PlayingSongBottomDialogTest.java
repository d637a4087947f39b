/*
 * Tests the play queue sheet and the queue screen against a fresh MusicPlayer from PlayerFixture,
 * which plays the second of four songs with ids 0 to 3. The sheet's adapter must mirror the
 * player's queue, and a tap plays that row's song. A drag, ended through the ItemTouchHelper
 * callback, reorders the player's queue without touching the current song, its position or its
 * play state. Removing a row takes other songs out of the queue but keeps the one playing. With an
 * ad row configured at index 2, the adapter has five rows, and taps and moves account for that
 * row.
 */
package player.music.play.song.app.ui.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static playback.PlayerFixture.idle;
import static playback.PlayerFixture.songs;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.lzx.starrysky.SongInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import playback.MusicPlayer;
import playback.PlayerFixture;
import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.adapter.PlaySongQueueAdapter;
import player.music.play.song.app.ui.main.activity.BlankColorShadow;

/** The queue sheet's rows can't be drawn (their colours are hidden strings), so the sheet is created, not shown. */
@RunWith(RobolectricTestRunner.class)
public class PlayingSongBottomDialogTest {

    private MusicPlayer player;
    private PlayingSongBottomDialog dialog;
    private PlaySongQueueAdapter adapter;

    @Before
    public void setUp() throws Exception {
        player = PlayerFixture.freshPlayer(60_000);
        // isReady is set before playPlaylist, which plays index 1, song id "1", from the four-song
        // list; idle then advances the fixture's time.
        MusicApplication.isReady.setValue(true);
        MusicApplication.playPlaylist(songs(4), 1);
        idle(5000);
        dialog = new PlayingSongBottomDialog(Robolectric.setupActivity(AppCompatActivity.class));
        // create builds the sheet's views and adapter without showing it.
        dialog.create();
        adapter = dialog.queueAdapter;
    }

    @Test
    public void theSheetListsTheQueueAndPlaysTheTappedSong() {
        assertEquals(player.getQueue(), adapter.getData());
        dialog.onItemClick(adapter, null, 3);
        idle(0);
        assertEquals("3", player.getCurrentSongId());
        assertTrue(player.isPlaying());
    }

    @Test
    public void aDragReordersTheQueueWithoutDisturbingTheSong() throws Exception {
        // Saved to show that the reorder neither restarts nor seeks the song.
        long position = player.getCurrentPosition();
        adapter.onItemMove(0, 2);
        // Ends the drag the way ItemTouchHelper would, by switching the callback to the idle
        // state; after that the player's queue matches the rows.
        endDrag();
        idle(0);
        // onItemMove swaps the two rows, so 0,1,2,3 becomes 2,1,0,3 while song "1" keeps playing.
        assertEquals(Arrays.asList("2", "1", "0", "3"), ids(player.getQueue()));
        assertEquals("1", player.getCurrentSongId());
        assertTrue(player.isPlaying());
        assertEquals(position, player.getCurrentPosition());

        player.pause();
        adapter.onItemMove(2, 3);
        endDrag();
        idle(0);
        // Swapping rows 2 and 3 turns 2,1,0,3 into 2,1,3,0.
        assertEquals(Arrays.asList("2", "1", "3", "0"), ids(player.getQueue()));
        // Paused before the drag and still paused after, so a reorder does not resume play.
        assertFalse(player.isPlaying());
    }

    @Test
    @Config(shadows = BlankColorShadow.class)
    public void aDragOnTheQueueScreenLeavesPausedMusicPaused() throws Exception {
        player.pause();
        PlaySongQueueActivity activity = Robolectric.setupActivity(PlaySongQueueActivity.class);
        activity.songQueueAdapter.onItemMove(0, 2);
        // The queue screen has its own helper, and the same idle-state switch ends its drag.
        endDrag(activity.itemTouchHelper);
        idle(0);
        assertEquals(Arrays.asList("2", "1", "0", "3"), ids(player.getQueue()));
        assertFalse(player.isPlaying());
    }

    @Test
    public void theAdRowInTheSheetIsNeitherPlayedNorQueued() throws Exception {
        // c_show turns the ad row on and c_inx puts it at index 2. Both are reset in finally, as
        // the config is static and shared; the sheet built in between keeps its ad row.
        MusicApplication.config.c_show = true;
        MusicApplication.config.c_inx = 2;
        try {
            dialog = new PlayingSongBottomDialog(Robolectric.setupActivity(AppCompatActivity.class));
            dialog.create();
            adapter = dialog.queueAdapter;
        } finally {
            MusicApplication.config.c_show = false;
            MusicApplication.config.c_inx = 5;
        }
        // Four songs plus the ad row.
        assertEquals(5, adapter.getData().size());
        // Row 3 comes after the ad row at 2, so it holds song "2", not "3".
        dialog.onItemClick(adapter, null, 3);
        idle(0);
        assertEquals("2", player.getCurrentSongId());

        adapter.onItemMove(0, 2);
        endDrag();
        idle(0);
        // Song 0 trades places with the ad row, giving rows ad,1,0,2,3, so the queue without the
        // ad reads 1,0,2,3.
        assertEquals(Arrays.asList("1", "0", "2", "3"), ids(player.getQueue()));
    }

    @Test
    public void removingTakesOtherSongsOutButNotTheOnePlaying() {
        // Row 0 is song "0", not the one playing, so it leaves both the queue and the adapter.
        dialog.onItemChildClick(adapter, null, 0);
        assertEquals(Arrays.asList("1", "2", "3"), ids(player.getQueue()));
        assertEquals(3, adapter.getData().size());

        // Row 0 is now song "1", the one playing, so this click changes nothing.
        dialog.onItemChildClick(adapter, null, 0);
        assertEquals(Arrays.asList("1", "2", "3"), ids(player.getQueue()));
        assertEquals(3, adapter.getData().size());
    }

    private void endDrag() throws Exception {
        endDrag(dialog.itemTouchHelper);
    }

    private static void endDrag(ItemTouchHelper helper) throws Exception {
        // mCallback is ItemTouchHelper's private field for the callback it was built with;
        // reflection reaches it so a drag can end without touch events.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
    }

    /**
     * Reduces songs to their ids so the queue order compares in one assertEquals.
     */
    private static List<String> ids(List<SongInfo> songs) {
        List<String> ids = new ArrayList<>();
        for (SongInfo song : songs) {
            ids.add(song.getSongId());
        }
        return ids;
    }
}
