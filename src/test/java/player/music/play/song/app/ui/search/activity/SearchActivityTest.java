package player.music.play.song.app.ui.search.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.LibraryFake;
import app.database.MusicDatabase;
import playback.AdSdkFacade;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import play.music.mp3.music.player.R;
import player.music.play.song.app.bean.SearchListInfo;
import player.music.play.song.app.ui.main.activity.BlankColorShadow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class SearchActivityTest {

    @After
    public void dropLibrary() {
        MusicDatabase.instance = null;
    }

    @Test
    public void typedTextShowsMatchingSongsArtistsAlbumsAndFoldersAndASongPlays() {
        LibraryFake library = LibraryFake.install(); // the library's SQL is hidden
        library.songs.add(LibraryFake.song(1, "River Song", "River Band", "River Tales", "/music/Rivers/river-song.mp3"));
        library.songs.add(LibraryFake.song(2, "Morning Light", "Ana Veld", "Light Years", "/music/Mornings/morning-light.mp3"));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.binding.searchEdit.setText("River");
        shadowOf(Looper.getMainLooper()).idle();

        List<String> sections = new ArrayList<>();
        for (SearchListInfo info : activity.searchAdapter.getData()) sections.add(info.getName() + " " + info.getList().size());
        assertEquals(Arrays.asList(activity.getString(R.string.songs) + " 1", activity.getString(R.string.artists) + " 1",
                activity.getString(R.string.albums) + " 1", activity.getString(R.string.folders) + " 1"), sections);

        RecyclerView songs = activity.binding.resultList.getChildAt(0).findViewById(R.id.recyclerView);
        songs.getChildAt(0).performClick();
        assertEquals("River Song", AdSdkFacade.getPlayer().getCurrentSong().getSongName());

        activity.binding.searchEdit.setText("");
        assertEquals(0, activity.searchAdapter.getItemCount());
    }
}
