/*
 * Checks the path from a touch on SideBar to SongListAdapter.findGroupPosition, which gives the
 * adapter position of the first song whose first letter matches.
 */
package player.music.play.song.app.adapter;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.custom.SideBar;

@RunWith(RobolectricTestRunner.class)
public class SongListAdapterTest {

    @Test
    public void sideBarLetterJumpsToTheFirstSongOfItsGroup() {
        SongListAdapter adapter = new SongListAdapter();
        List<MusicInfo> songs = new ArrayList<>();
        // Positions 0 to 3 hold the first letters a, A, c and D.
        for (String letter : new String[]{"a", "A", "c", "D"}) {
            MusicInfo song = new MusicInfo();
            song.setFirstLetter(letter);
            songs.add(song);
        }
        adapter.setNewData(songs);
        SideBar sideBar = new SideBar(ApplicationProvider.getApplicationContext());
        sideBar.layout(0, 0, 20, 270); // 27 letters, 10 px each
        List<Integer> jumps = new ArrayList<>();
        // as SongFragment.scrollToLetter joins them
        sideBar.setOnTouchLetterChangedListener(letter -> jumps.add(adapter.findGroupPosition(letter.charAt(0))));

        // y 28 stays on C, so five moves fire the listener four times. B has no songs and yields
        // -1. A yields 0, the lowercase "a", so matching ignores case and takes the first song of
        // the group.
        for (int y : new int[]{25, 28, 35, 15, 5}) { // C, C again, D, B, A
            sideBar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, y, 0));
        }
        assertEquals(Arrays.asList(2, 3, -1, 0), jumps);
    }
}
