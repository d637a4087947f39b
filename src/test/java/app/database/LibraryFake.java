/*
 * Subclasses MusicDatabase and answers its lookups from the in-memory songs list through one
 * filtering helper, returning a new list each time. Writes are recorded as text lines such as
 * "insert 3 5" in writes. Both lists are public, so a test fills and inspects them directly.
 * containsEntry reads the insert lines back, so its answer depends on which inserts came earlier.
 */
package app.database;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import player.music.play.song.app.bean.AlbumInfo;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.bean.PlayListInfo;
import player.music.play.song.app.bean.SingerInfo;

/**
 * Test double for the library, whose SQL is hidden: answers the queries the tested screens make from
 * the songs and playlists a test gives (a scan adds its songs), and records the writes. Installed as
 * MusicDatabase.instance.
 */
public class LibraryFake extends MusicDatabase {
    /**
     * Songs enter this list directly from tests or through refreshLibrary, and leave it only
     * through deleteMusicById.
     */
    public final List<MusicInfo> songs = new ArrayList<>();
    public final List<PlayListInfo> playLists = new ArrayList<>();
    /**
     * The exact text of each line matters, because containsEntry searches for it.
     */
    public final List<String> writes = new ArrayList<>();

    public LibraryFake() {
        // The superclass is built with the application context from ApplicationProvider, so the
        // test must run where one exists.
        super(ApplicationProvider.getApplicationContext());
    }

    public static LibraryFake install() {
        LibraryFake fake = new LibraryFake();
        // Replaces the shared instance; nothing here restores the previous one.
        MusicDatabase.instance = fake;
        return fake;
    }

    public static MusicInfo song(int id, String name, String singer, String album, String path) {
        MusicInfo info = new MusicInfo();
        info.id = id;
        info.name = name;
        info.singer = singer;
        info.album = album;
        info.path = path;
        // parentPath is everything before the last slash: "/music/rock/a.mp3" gives "/music/rock".
        // A path with no slash makes lastIndexOf return -1, and substring then throws.
        info.parentPath = path.substring(0, path.lastIndexOf('/'));
        // The duration grows with the id: id 3 gives 180000 ms, three minutes.
        info.duration = 60_000L * id;
        return info;
    }

    /**
     * Keeps songs in list order and returns a new list, so callers can change the result without
     * touching songs.
     */
    private List<MusicInfo> where(java.util.function.Predicate<MusicInfo> test) {
        List<MusicInfo> list = new ArrayList<>();
        for (MusicInfo info : songs) {
            if (test.test(info)) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Both methods return 1 whatever name is passed.
     */
    @Override public int getIdByName(String name) { return 1; }
    @Override public int getIntByName(String name) { return 1; }
    @Override public List<MusicInfo> getAllMusic() { return where(s -> true); }
    @Override public List<MusicInfo> getAllMusicSorted() { return where(s -> true); }
    @Override public List<MusicInfo> getMusicByQuery(String path) { return where(s -> s.parentPath.equals(path)); }
    @Override public List<MusicInfo> getMusicByValue(String path) { return where(s -> s.parentPath.equals(path)); }
    /**
     * contains is case-sensitive: "night" does not match "Night Train".
     */
    @Override public List<MusicInfo> getMusicBySearch(String text) { return where(s -> s.name.contains(text)); }
    @Override public List<MusicInfo> getMusicByArtistName(String singer) { return where(s -> s.singer.equals(singer)); }
    @Override public List<MusicInfo> getMusicByKey(String album) { return where(s -> s.album.equals(album)); }
    /**
     * The map is ignored: every song with an addTime above zero is returned.
     */
    @Override public List<MusicInfo> getMusicByIds(Map<Integer, Long> map) { return where(s -> s.addTime > 0); }
    /**
     * One entry is made per matching song, so two songs by the same singer give two entries;
     * getAlbumsByKey does the same for albums.
     */
    @Override public List<SingerInfo> getSingersByKey(String text) {
        List<SingerInfo> singers = new ArrayList<>();
        for (MusicInfo song : where(s -> s.singer.contains(text))) {
            SingerInfo singer = new SingerInfo();
            singer.setName(song.singer);
            singers.add(singer);
        }
        return singers;
    }
    @Override public List<AlbumInfo> getAlbumsByKey(String text) {
        List<AlbumInfo> albums = new ArrayList<>();
        for (MusicInfo song : where(s -> s.album.contains(text))) {
            AlbumInfo album = new AlbumInfo();
            album.setName(song.album);
            albums.add(album);
        }
        return albums;
    }
    /**
     * The list is copied, so callers cannot change playLists through it.
     */
    @Override public List<PlayListInfo> getAllPlayLists() { return new ArrayList<>(playLists); }
    /**
     * Every call returns 7 as the new playlist's id.
     */
    @Override public long insertPlaylist(String name) { writes.add("playlist " + name); return 7; }
    /**
     * True only after insert has been called with the same pair.
     */
    @Override public boolean containsEntry(int listId, int songId) { return writes.contains("insert " + listId + " " + songId); }
    @Override public void insert(int listId, int songId) { writes.add("insert " + listId + " " + songId); }
    @Override public void updateArtByKey(String id, String art) { writes.add("album art " + id + " " + art); }
    @Override public void updateSingerArt(String id, String art) { writes.add("singer art " + id + " " + art); }
    /**
     * Appends without checking for duplicates, so scanning the same songs twice lists them twice.
     */
    @Override public void refreshLibrary(List<MusicInfo> found) { songs.addAll(found); }
    /**
     * removeIf drops every song carrying that id.
     */
    @Override public void deleteMusicById(int id) { writes.add("delete " + id); songs.removeIf(s -> s.id == id); }
    /**
     * Counts the songs whose singer equals the argument; getCountByName does the same for albums.
     */
    @Override public int getCountByPath(String singer) { return where(s -> s.singer.equals(singer)).size(); }
    @Override public int getCountByName(String album) { return where(s -> s.album.equals(album)).size(); }
    @Override public void updateCountByName(String singer, int count) { writes.add("singer count " + singer + " " + count); }
    @Override public void updateCountById(String album, int count) { writes.add("album count " + album + " " + count); }
}
