/*
 * Shows the first page from Fragments.getDownloadFragment in a bare FragmentActivity and searches
 * the local server that MusicServerRule starts for each test. Results arrive over the network, so
 * waitFor pumps the main looper until the list or the status line changes. One test checks that
 * songs matching the filter word are left out. The other checks the empty message and the error
 * message.
 */
package api.music.download.fragment;

import static app.download.DownloadManagerTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.music.download.R;
import musicserver.MusicServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseSearchMusicFragmentTest {
    @Rule
    public final MusicServerRule server = new MusicServerRule();

    private static BaseSearchMusicFragment show(String keyword, String filter) {
        BaseSearchMusicFragment page = Fragments.getDownloadFragment(keyword, filter, null, -1, -1,
                R.drawable.ic_play, R.drawable.icon_download).get(0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so requireView works as soon as show
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void songsHoldingAFilterWordAreLeftOut() throws Exception {
        RecyclerView list = show("night", "--karaoke").requireView().findViewById(R.id.online_list);
        waitFor(() -> list.getChildCount() > 0);

        // With keyword "night" and filter "--karaoke", exactly one song remains in the adapter.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Night Train", ((TextView) list.getChildAt(0).findViewById(R.id.online_title)).getText().toString());
    }

    @Test
    public void noSongsAndAnUnreachableServerEachSayWhy() throws Exception {
        BaseSearchMusicFragment page = show("nothing like this", "");
        TextView status = page.requireView().findViewById(R.id.online_status);
        waitFor(() -> status.getVisibility() == View.VISIBLE);
        assertEquals(page.getString(R.string.online_empty), status.getText().toString());

        // Stopping the server leaves the URL setting pointing at it. The next search then fails to
        // connect, shows the error text instead of the empty text, and leaves the list with no
        // items.
        server.stop();
        page.search("night");
        waitFor(() -> status.getText().toString().equals(page.getString(R.string.online_error)));
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(0, ((RecyclerView) page.requireView().findViewById(R.id.online_list)).getAdapter().getItemCount());
    }
}
