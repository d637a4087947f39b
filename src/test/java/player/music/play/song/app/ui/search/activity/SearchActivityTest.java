package player.music.play.song.app.ui.search.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.LibraryFake;
import app.database.MusicDatabase;
import core.music.player.app.common.data.LocalLibrary;
import playback.AdSdkFacade;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import play.music.mp3.music.player.R;
import player.music.play.song.app.bean.AlbumInfo;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.bean.SearchListInfo;
import player.music.play.song.app.bean.SingerInfo;
import player.music.play.song.app.ui.main.activity.BlankColorShadow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class SearchActivityTest {

    /** The library, whose SQL is hidden, as lists: names holding the text match. */
    static class Library extends LocalLibrary {
        final List<MusicInfo> songs = Arrays.asList(
                LibraryFake.song(1, "River Song", "Kofi Mensah", "Blue Hour", "/music/Rivers/river-song.mp3"),
                LibraryFake.song(2, "Morning Light", "Ana Veld", "Light Years", "/music/Mornings/morning-light.mp3"));

        @Override public List<MusicInfo> getAllSongs() { return songs; }
        @Override public List<MusicInfo> searchSongs(String text) {
            List<MusicInfo> found = new ArrayList<>();
            for (MusicInfo song : songs) if (song.getName().contains(text)) found.add(song);
            return found;
        }
        @Override public List<SingerInfo> searchSingers(String text) {
            SingerInfo singer = new SingerInfo();
            singer.setName("River Band");
            return "River Band".contains(text) ? Arrays.asList(singer) : new ArrayList<>();
        }
        @Override public List<AlbumInfo> searchAlbums(String text) {
            AlbumInfo album = new AlbumInfo();
            album.setName("River Tales");
            return "River Tales".contains(text) ? Arrays.asList(album) : new ArrayList<>();
        }
    }

    @After
    public void dropLibrary() {
        MusicDatabase.instance = null;
    }

    @Test
    public void typedTextShowsMatchingSongsArtistsAlbumsAndFoldersAndASongPlays() {
        LibraryFake.install(); // the screen's song actions read the library as it opens
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.viewModel.repository = new Library();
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
