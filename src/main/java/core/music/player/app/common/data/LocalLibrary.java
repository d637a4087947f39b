/*
 * A lazily created singleton that forwards every call unchanged to MusicDatabase.getInstance(),
 * holding no data of its own, so results are exactly what the database returns.
 */
package core.music.player.app.common.data;

import java.util.List;

import app.database.MusicDatabase;

import player.music.play.song.app.bean.AlbumInfo;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.bean.SingerInfo;

/** The local library as the artist and search screens read it: the library database under these names. */
public class LocalLibrary {

    private static LocalLibrary instance;

    /**
     * synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized LocalLibrary getInstance() {
        if (instance == null) {
            instance = new LocalLibrary();
        }
        return instance;
    }

    /**
     * Looks the database up on every call instead of keeping a reference.
     */
    private MusicDatabase database() {
        return MusicDatabase.getInstance();
    }

    public List<MusicInfo> getAllSongs() {
        return database().getAllMusic();
    }

    public List<SingerInfo> getAllSingers() {
        return database().getAllSingers();
    }

    public List<AlbumInfo> getAllAlbums() {
        return database().getAllAlbums();
    }

    /**
     * The query goes through untouched; matching rules are the database's.
     */
    public List<MusicInfo> searchSongs(String query) {
        return database().getMusicBySearch(query);
    }

    public List<SingerInfo> searchSingers(String query) {
        return database().getSingersByKey(query);
    }

    public List<AlbumInfo> searchAlbums(String query) {
        return database().getAlbumsByKey(query);
    }
}
