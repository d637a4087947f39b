/*
 * Wraps one SQLite database, opened through SchemaHelper, and maps its rows to the app's bean
 * types: songs (MusicInfo), playlists, singers, albums and folders, plus play records and sort
 * settings. Reads run a query, usually inside a transaction, and hand the cursor to
 * parseMusicCursor, parseAlbumCursor or parseSingerCursor. Those parsers also swap missing cover
 * art for a random one and write the replacement back. Writes build ContentValues and
 * where-clauses with bound arguments. refreshLibrary is the main sync path: it stores newly
 * scanned songs, regroups all songs by singer and album with MusicGrouper, then prunes, recounts
 * and inserts singer and album rows. Most SQL text, table and column names come from
 * StringLookup.decode, and all methods share the one database handle.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.util2.AlbumArtUtils;
import app.util2.MusicGrouper;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.bean.AlbumInfo;
import player.music.play.song.app.bean.FolderInfo;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.bean.PlayListInfo;
import player.music.play.song.app.bean.SingerInfo;
import player.music.play.song.app.bean.SongsEvent;

import StringTable.StringLookup;

/**
 * Keeps a single database handle for its whole lifetime and no method here closes it, so every
 * caller that goes through getInstance shares the same connection and the same transaction state.
 */
public class MusicDatabase {

    /**
     * Set lazily by getInstance. The constructor is also public, so other instances with their own
     * handles can exist next to this one.
     */
    public static MusicDatabase instance;
    /**
     * Read from the resource configuration at construction and passed to SQLiteDatabase.setLocale,
     * which governs locale-aware collation. It stays null if reading the configuration fails.
     */
    public Locale locale;
    public SchemaHelper dbHelper;
    /**
     * Writable when possible, otherwise the read-only handle from the constructor's fallback.
     * Every method uses this field directly without checking which kind it got.
     */
    public SQLiteDatabase database;

    public MusicDatabase(Context context) {
        dbHelper = new SchemaHelper(context);
        // If opening for writing throws, the readable handle is tried so that queries can still
        // run. Writes made on a read-only handle will throw later.
        try {
            database = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            database = dbHelper.getReadableDatabase();
        }
        // If getReadableDatabase itself threw, that exception has already left the constructor, so
        // this guard only covers a null return.
        if (null == database) return;
        // Locale setup is best effort. Any failure is swallowed, the handle keeps its default
        // locale and the field stays null.
        try {
            Configuration configuration = context.getResources().getConfiguration();
            locale = configuration.locale;
            database.setLocale(locale);
        } catch (Exception e) {
        }
    }

    /**
     * Synchronized so that two threads calling at the same time cannot each build an instance. It
     * uses the application object as the context, so the instance is not tied to any activity's
     * lifetime.
     */
    public static synchronized MusicDatabase getInstance() {
        if (null == instance) {
            instance = new MusicDatabase(MusicApplication.getInstance());
        }
        return instance;
    }

    /**
     * Binds path and returns the first column of the first row, the shape of an aggregate count.
     * moveToFirst's result is ignored, so the query must always yield a row or getInt will throw.
     */
    public int getCountByPath(String path) {
        String sql = StringLookup.decode("", "");
        Cursor cursor = database.rawQuery(sql, new String[]{path});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * True when the query bound to singer yields at least one row. Only existence is checked; no
     * column values are read.
     */
    public final boolean singerExists(String singer) {
        String selection = StringLookup.decode("", "");
        Cursor cursor = database.query(StringLookup.decode("", ""), null, selection,
                new String[]{singer}, null, null, null);
        boolean exists = cursor != null && cursor.moveToFirst();
        cursor.close();
        return exists;
    }

    /**
     * Same row-exists test as singerExists, but with album and singer bound in that order. The
     * selection's two placeholders must follow that order.
     */
    public final boolean albumExists(String album, String singer) {
        String selection = StringLookup.decode("", "");
        Cursor cursor = database.query(StringLookup.decode("", ""), null, selection,
                new String[]{album, singer}, null, null, null);
        boolean exists = cursor != null && cursor.moveToFirst();
        if (cursor != null) cursor.close();
        return exists;
    }

    /**
     * Removes rows that match the singer name. syncSingers calls it for stored names that no
     * longer appear in the scanned library.
     */
    public final void deleteSingerByName(String singer) {
        String selection = StringLookup.decode("", "");
        database.delete(StringLookup.decode("", ""), selection, new String[]{singer});
    }

    /**
     * Removes rows that match both album and singer. syncAlbums calls it when an album's code is
     * missing from the scan.
     */
    public final void deleteAlbum(String album, String singer) {
        String selection = StringLookup.decode("", "");
        database.delete(StringLookup.decode("", ""), selection, new String[]{album, singer});
    }

    /**
     * Records a play of musicId at the current time. A matching row gets its time refreshed;
     * otherwise a new row with the id and the time is inserted.
     */
    public void recordPlay(int musicId) {
        String tag = StringLookup.decode("", "") + musicId;

        // Ids 0 and -1 are treated as "no song" and are ignored before any database work starts.
        if (musicId == -1 || musicId == 0) {
            return;
        }

        ContentValues values = new ContentValues();
        // The lookup and the write share one transaction so they commit together. If either
        // throws, the transaction ends without being marked successful and is rolled back.
        database.beginTransaction();
        Cursor cursor = null;
        try {
            // Update the time of an existing row, otherwise insert a new one
            cursor = database.query(StringLookup.decode("", ""),
                    new String[]{StringLookup.decode("", "")}, StringLookup.decode("", ""),
                    new String[]{"" + musicId}, null, null, null);
            if (null != cursor && cursor.moveToFirst()) {

                // The first selected column is compared with musicId again. If it differs, the
                // branch below inserts a fresh row, just as when nothing matched.
                if (cursor.getInt(0) == musicId) {
                    values.put(StringLookup.decode("", ""), System.currentTimeMillis());
                    database.update(StringLookup.decode("", ""), values,
                            StringLookup.decode("", ""), new String[]{"" + musicId});
                } else {
                    values.put(StringLookup.decode("", ""), musicId);
                    values.put(StringLookup.decode("", ""), System.currentTimeMillis());
                    database.insert(StringLookup.decode("", ""), null, values);

                }
            } else {
                values.put(StringLookup.decode("", ""), musicId);
                values.put(StringLookup.decode("", ""), System.currentTimeMillis());
                database.insert(StringLookup.decode("", ""), null, values);
            }
            // Reached only when the update or insert did not throw. endTransaction in the finally
            // block then commits.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes the rows bound to musicId, the counterpart of the rows that recordPlay writes.
     */
    public void deleteRecord(int musicId) {
        database.delete(StringLookup.decode("", ""), StringLookup.decode("", ""),
                new String[]{"" + musicId});
    }

    /**
     * Adds a link row for listId and songId without checking for duplicates. Callers that must
     * avoid doubles can ask containsEntry first.
     */
    public void insert(int listId, int songId) {
        ContentValues values = new ContentValues();
        values.put(StringLookup.decode("", ""), listId);
        values.put(StringLookup.decode("", ""), songId);
        database.insert(StringLookup.decode("", ""), null, values);
    }

    /**
     * True when a row bound to listId, then songId, exists. The argument order must match the
     * selection's placeholders.
     */
    public boolean containsEntry(int listId, int songId) {
        Cursor cursor = database.query(StringLookup.decode("", ""), null,
                StringLookup.decode("", ""), new String[]{"" + listId, "" + songId},
                null, null, null);
        boolean exists = cursor.moveToFirst();
        cursor.close();
        return exists;
    }

    /**
     * Creates a playlist row with the given name and a random cover from AlbumArtUtils. Returns
     * the new row id, or -1 when SQLiteDatabase.insert fails.
     */
    public long insertPlaylist(String name) {
        ContentValues values = new ContentValues();
        values.put(StringLookup.decode("", ""), name);
        values.put(StringLookup.decode("", ""), AlbumArtUtils.randomAlbumArt());
        return database.insert(StringLookup.decode("", ""), null, values);
    }

    /**
     * Lists every playlist row in the query's order. Each entry gets its cover, id, name and the
     * number of rows a second query finds for it.
     */
    public List<PlayListInfo> getAllPlayLists() {
        List<PlayListInfo> list = new ArrayList<>();
        Cursor cursor = database.query(StringLookup.decode("", ""), null, null, null, null, null,
                StringLookup.decode("", ""));

        while (cursor.moveToNext()) {
            String cover = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
            PlayListInfo data = new PlayListInfo();
            // The id is read as text and parsed. A non-numeric value throws NumberFormatException,
            // which this method does not catch, and the outer cursor is then left open.
            int playListId = Integer.valueOf(cursor.getString(cursor.getColumnIndex(
                    StringLookup.decode("", ""))));
            data.setId(playListId);
            data.setName(cursor.getString(cursor.getColumnIndex(StringLookup.decode("", ""))));
            // A second query runs for each playlist and only its getCount is used. Its cursor is
            // closed at once, so n playlists cost n + 1 queries.
            Cursor c = database.query(StringLookup.decode("", ""), null,
                    StringLookup.decode("", ""), new String[]{playListId + ""}, null, null, null);

            int count = c.getCount();
            c.close();

            data.setCount(count);
            data.setImageArtUri(cover);
            list.add(data);
        }

        cursor.close();
        return list;
    }

    /**
     * Reads the song ids linked to the playlist, then loads each full song with getMusicById. The
     * result follows the order of the link rows.
     */
    public List<MusicInfo> getMusicByPlaylistId(int playlistId) {
        List<MusicInfo> list = new ArrayList<>();
        database.beginTransaction();
        Cursor cursor = null;

        try {
            String sql = StringLookup.decode("", "");
            cursor = database.rawQuery(sql, new String[]{playlistId + ""});

            while (cursor.moveToNext()) {
                int singleId = cursor.getInt(cursor.getColumnIndex(StringLookup.decode("", "")));
                MusicInfo info = new MusicInfo();
                // getMusicById returns null when no song row matches, so dangling ids are skipped
                // rather than added as nulls. Its own transaction nests inside this one.
                info = getMusicById(singleId);
                if (info != null) list.add(info);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return list;
    }

    /**
     * Sets the cover column of the row bound to listId. The id is passed as text, as the where
     * argument needs.
     */
    public void updatePlaylistArt(String listId, String albumArt) {
        ContentValues values = new ContentValues();
        values.put(StringLookup.decode("", ""), albumArt);
        database.update(StringLookup.decode("", ""), values, StringLookup.decode("", ""),
                new String[]{listId});
    }

    /**
     * Finds songs for the search text and parses them with parseMusicCursor. It returns an empty
     * list if the query throws.
     */
    public List<MusicInfo> getMusicBySearch(String search) {
        List<MusicInfo> list = new ArrayList<>();
        database.beginTransaction();
        Cursor cursor = null;

        try {
            // The SQL is joined from decoded fragments around a literal "?". That keeps search a
            // bound argument that is never spliced into the SQL text.
            String sql = StringLookup.decode("", "") + "?" + StringLookup.decode("", "")
                    + StringLookup.decode("", "");
            cursor = database.rawQuery(sql, new String[]{search});
            list = parseMusicCursor(cursor);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }

        return list;
    }

    /**
     * A value of 0 deletes the row bound to name instead of storing zero. Any other value, for
     * example 3, is written as the new count. syncSingers calls this with the scanned count.
     */
    public void updateCountByName(String name, int value) {
        if (value == 0) {
            database.delete(StringLookup.decode("", ""), StringLookup.decode("", ""),
                    new String[]{name});
        } else {
            ContentValues values = new ContentValues();
            values.put(StringLookup.decode("", ""), value);
            database.update(StringLookup.decode("", ""), values, StringLookup.decode("", ""),
                    new String[]{name});
        }
    }

    /**
     * Builds one FolderInfo per path that the query returns. The name comes from the path and the
     * song count from getMusicCount.
     */
    public List<FolderInfo> getAllFolders() {
        List<FolderInfo> list = new ArrayList<>();
        database.beginTransaction();
        Cursor cursor = null;

        try {
            String sql = StringLookup.decode("", "");
            cursor = database.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    // One count query runs for each folder row, so n folders cost n + 1 queries
                    // inside the same transaction.
                    int count = getMusicCount(path);
                    File folder = new File(path);
                    // File.getName returns the last path segment; for example, a path ending in
                    // /Music/Rock gives Rock.
                    String name = folder.getName();
                    FolderInfo info = new FolderInfo();
                    info.setPath(path);
                    info.setCount(count);
                    info.setName(name);
                    list.add(info);
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return list;
    }

    /**
     * Same zero-deletes rule as updateCountByName, but for a different statement and key.
     * syncAlbums passes the album's name as the id argument.
     */
    public void updateCountById(String id, int value) {
        if (value == 0) {
            database.delete(StringLookup.decode("", ""), StringLookup.decode("", ""),
                    new String[]{id});
        } else {
            ContentValues values = new ContentValues();
            values.put(StringLookup.decode("", ""), value);
            database.update(StringLookup.decode("", ""), values, StringLookup.decode("", ""),
                    new String[]{id});
        }
    }

    /**
     * Overwrites the path column of the row bound to id. No other column changes.
     */
    public void updatePathById(String id, String path) {
        ContentValues values = new ContentValues();
        values.put(StringLookup.decode("", ""), path);
        database.update(StringLookup.decode("", ""), values, StringLookup.decode("", ""),
                new String[]{id});
    }

    /**
     * Binds path and returns the first column of the first row. getAllFolders uses it for
     * per-folder song counts. The query must always yield a row, because moveToFirst's result is
     * not checked.
     */
    public final int getMusicCount(String path) {
        Cursor cursor = database.rawQuery(StringLookup.decode("", ""), new String[]{path});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Runs one fixed statement and then three delete calls, each bound to the song id. No
     * transaction is opened here, so each step commits on its own unless the caller already holds
     * a transaction.
     */
    public void deleteMusicById(int id) {
        database.execSQL(StringLookup.decode("", ""));
        database.delete(StringLookup.decode("", ""), StringLookup.decode("", ""),
                new String[]{"" + id});
        database.delete(StringLookup.decode("", ""), StringLookup.decode("", ""),
                new String[]{"" + id});
        database.delete(StringLookup.decode("", ""), StringLookup.decode("", ""),
                new String[]{"" + id});
    }

    /**
     * Removes every song returned by getAllMusicSorted through deleteMusicById. For each song it
     * also deletes the rows matching that song's singer and album.
     */
    public void clearAllMusic() {
        // The full list is loaded before the first delete, so removing rows cannot disturb the
        // iteration.
        for (MusicInfo info : getAllMusicSorted()) {
            int id = info.getId();
            String singer = info.getSinger();
            String album = info.getAlbum();
            deleteMusicById(id);
            database.delete(StringLookup.decode("", ""), StringLookup.decode("", ""),
                    new String[]{singer});
            database.delete(StringLookup.decode("", ""), StringLookup.decode("", ""),
                    new String[]{album});
        }
    }

    /**
     * Inserts one song built by toContentValues, with an explicitly assigned id rather than one
     * that SQLite picks.
     */
    public void insertMusic(MusicInfo info) {
        Cursor cursor = null;
        try {
            ContentValues values = toContentValues(info);
            String sql = StringLookup.decode("", "");
            cursor = database.rawQuery(sql, null);
            // The new id is one more than the integer in the first column of the query's first
            // row; for example, 41 gives 42. When the query yields no row, the id stays 1.
            int id = 1;
            if (cursor.moveToFirst()) {
                id += cursor.getInt(0);
            }
            values.put(StringLookup.decode("", ""), id);

            database.insert(StringLookup.decode("", ""), null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * Writes newName into the rows whose key matches path. No other columns change.
     */
    public void updateNameByPath(String newName, String path) {
        ContentValues values = new ContentValues();
        values.put(StringLookup.decode("", ""), newName);
        database.update(StringLookup.decode("", ""), values, StringLookup.decode("", ""),
                new String[]{path});
    }

    /**
     * Song query with a fixed selection and a fixed order, parsed by parseMusicCursor. This means
     * the cover-repair writes also happen inside this transaction.
     */
    public List<MusicInfo> getMusicWithoutArt() {
        List<MusicInfo> list = new ArrayList<>();
        database.beginTransaction();
        Cursor cursor = null;
        try {
            cursor = database.query(StringLookup.decode("", ""), null,
                    StringLookup.decode("", ""), null, null, null, StringLookup.decode("", ""));
            list = parseMusicCursor(cursor);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return list;
    }

    /**
     * One unfiltered song query with an order clause. Failures give an empty list.
     */
    public List<MusicInfo> getAllMusic() {
        List<MusicInfo> list = new ArrayList<>();
        database.beginTransaction();
        Cursor cursor = null;
        try {
            cursor = database.query(StringLookup.decode("", ""), null, null, null, null, null,
                    StringLookup.decode("", ""));
            list = parseMusicCursor(cursor);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return list;
    }

    /**
     * The full song list that refreshLibrary, refreshSingers, syncAlbumsFromMusic and
     * clearAllMusic work from.
     */
    public List<MusicInfo> getAllMusicSorted() {
        StringLookup.decode("", "");
        List<MusicInfo> list = new ArrayList<>();
        database.beginTransaction();
        Cursor cursor = null;

        try {
            String order = StringLookup.decode("", "");
            cursor = database.query(StringLookup.decode("", ""), null, null, null, null, null, order);

            list = parseMusicCursor(cursor);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return list;
    }

    /**
     * Stores each scanned song unless a row with its path already exists. For an existing row,
     * markExistingMusic only fills in a missing uri and song id; other changed fields are not
     * updated.
     */
    public void saveMusicList(List<MusicInfo> list) {
        StringLookup.decode("", "");
        for (MusicInfo info : list) {
            String path = info.getPath();
            long id = info.getSongId();
            if (markExistingMusic(path, info.getUri(), id)) {
                continue;
            }
            insertMusic(info);
        }
    }

    /**
     * Turns each row into a MusicInfo by reading fourteen columns by name. If one is absent,
     * getColumnIndex gives -1 and the read throws. That exception is caught, ending the loop but
     * keeping the songs read so far.
     */
    public List<MusicInfo> parseMusicCursor(Cursor cursor) {
        List<MusicInfo> list = new ArrayList<>();
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String name = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String singer = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String album = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String duration = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String path = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String parentPath = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    int love = cursor.getInt(cursor.getColumnIndex(StringLookup.decode("", "")));
                    long addTime = cursor.getLong(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String letter = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String imageArtUri = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    int songId = cursor.getInt(cursor.getColumnIndex(StringLookup.decode("", "")));
                    int albumId = cursor.getInt(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String uri = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));

                    // An empty cover gets a random one, written back at once so that later reads
                    // return the same cover.
                    if (TextUtils.isEmpty(imageArtUri)) {
                        imageArtUri = AlbumArtUtils.randomAlbumArt();
                        updateArtById("" + id, imageArtUri);
                    } else if (!imageArtUri.startsWith(StringLookup.decode("", ""))) {
                        if (!(new File(imageArtUri)).exists()) {
                            // 找不到该专辑封面
                            imageArtUri = AlbumArtUtils.randomAlbumArt();
                            updateArtById("" + id, imageArtUri);
                        }
                    }

                    MusicInfo info = new MusicInfo();
                    info.setId(id);
                    info.setName(name);
                    info.setSinger(singer);
                    info.setAlbum(album);
                    info.setPath(path);
                    info.setParentPath(parentPath);
                    info.setLove(love);
                    info.setDuration(duration);
                    info.setFirstLetter(letter);
                    info.setImageArtUri(imageArtUri);
                    info.setAddTime(addTime);
                    info.setSongId(songId);
                    info.setUri(uri);
                    info.setAlbumId(albumId);

                    list.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed here, so callers' own close in their finally blocks only
            // repeats it.
            if (null != cursor) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Variant of parseMusicCursor for getMusicByIds. It reads fewer columns, does no cover repair,
     * and takes the add time from addTimeMap by row id instead of from the row. It returns null,
     * not an empty list, for a null cursor.
     */
    public List<MusicInfo> parseMusicCursorWithTimes(Cursor cursor, Map<Integer, Long> addTimeMap) {
        List<MusicInfo> list = null;
        try {
            if (cursor != null) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String name = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String singer = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String album = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String duration = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String path = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String parentPath = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    int love = cursor.getInt(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String letter = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String imageArtUri = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    MusicInfo info = new MusicInfo();
                    info.setId(id);
                    info.setName(name);
                    info.setSinger(singer);
                    info.setAlbum(album);
                    info.setPath(path);
                    info.setParentPath(parentPath);
                    info.setLove(love);
                    info.setDuration(duration);
                    info.setFirstLetter(letter);
                    info.setImageArtUri(imageArtUri);
                    // Lookup by the row's id. An id that is not a key in the map gives null from
                    // Map.get.
                    info.setAddTime(addTimeMap.get(id));
                    list.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * One parameterized query bound to key, parsed into songs. Failures give an empty list.
     */
    public List<MusicInfo> getMusicByKey(String key) {
        List<MusicInfo> list = new ArrayList<>();
        database.beginTransaction();
        Cursor cursor = null;
        try {
            String sql = StringLookup.decode("", "");
            cursor = database.rawQuery(sql, new String[]{key});
            list = parseMusicCursor(cursor);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return list;
    }

    /**
     * Looks up songs either by an id taken from the end of path or by the path itself, depending
     * on its prefix.
     */
    public List<MusicInfo> getMusicByPathOrId(String path) {
        StringLookup.decode("", "");
        List<MusicInfo> list = new ArrayList<>();
        database.beginTransaction();
        Cursor cursor = null;
        try {
            // When path starts with the decoded prefix, the text after the last decoded separator
            // is used as the id. If the separator is absent, lastIndexOf gives -1 and substring(0)
            // keeps the whole string.
            if (path.startsWith(StringLookup.decode("", ""))) {
                int lastSlash = path.lastIndexOf(StringLookup.decode("", ""));
                String id = path.substring(lastSlash + 1);
                cursor = database.query(StringLookup.decode("", ""), null,
                        StringLookup.decode("", ""), new String[]{"" + id}, null, null, null);
            } else {
                cursor = database.query(StringLookup.decode("", ""), null,
                        StringLookup.decode("", ""), new String[]{"" + path}, null, null,
                        null);
            }
            list = parseMusicCursor(cursor);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return list;
    }

    /**
     * Same query shape as the others, but bound to a fixed decoded argument instead of caller
     * input.
     */
    public List<MusicInfo> getLovedMusic() {
        List<MusicInfo> list = new ArrayList<>();
        database.beginTransaction();
        Cursor cursor = null;

        try {
            String select = StringLookup.decode("", "");
            cursor = database.query(StringLookup.decode("", ""), null, select,
                    new String[]{StringLookup.decode("", "")}, null, null, null);
            list = parseMusicCursor(cursor);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return list;
    }

    /**
     * Stores a new cover for the row bound to id. parseMusicCursor calls it while iterating,
     * inside its caller's transaction.
     */
    public void updateArtById(String id, String art) {
        ContentValues values = new ContentValues();
        values.put(StringLookup.decode("", ""), art);
        database.update(StringLookup.decode("", ""), values, StringLookup.decode("", ""),
                new String[]{id});
    }

    /**
     * Cover update that parseAlbumCursor uses, keyed by the album row id as text.
     */
    public void updateArtByKey(String key, String art) {
        ContentValues values = new ContentValues();
        values.put(StringLookup.decode("", ""), art);
        database.update(StringLookup.decode("", ""), values, StringLookup.decode("", ""),
                new String[]{key});
    }

    /**
     * Single-value query bound to a fixed decoded argument. Like the other count readers, it needs
     * at least one result row.
     */
    public int getFavouriteCount() {
        String sql = StringLookup.decode("", "");
        Cursor cursor = database.rawQuery(sql, new String[]{StringLookup.decode("", "")});
        cursor.moveToFirst();
        int first = cursor.getInt(0);
        cursor.close();
        return first;
    }

    /**
     * Album counterpart of parseMusicCursor. It reads id, count, cover, title, singer and album
     * id, and repairs covers the same way through updateArtByKey. It returns null for a null
     * cursor.
     */
    public final List<AlbumInfo> parseAlbumCursor(Cursor cursor) {
        List<AlbumInfo> list = null;
        try {
            if (cursor != null) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(StringLookup.decode("", "")));
                    int count = cursor.getInt(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String imageArtUri = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String title = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String singer = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    if (TextUtils.isEmpty(imageArtUri)) {
                        imageArtUri = AlbumArtUtils.randomAlbumArt();
                        updateArtByKey("" + id, imageArtUri);
                    } else if (!imageArtUri.startsWith(StringLookup.decode("", ""))) {
                        if (!(new File(imageArtUri)).exists()) {
                            // 找不到该专辑封面
                            imageArtUri = AlbumArtUtils.randomAlbumArt();
                            updateArtByKey("" + id, imageArtUri);
                        }
                    }
                    int albumId = cursor.getInt(cursor.getColumnIndex(StringLookup.decode("", "")));
                    AlbumInfo info = new AlbumInfo();
                    info.setId(id);
                    info.setName(title);
                    info.setSinger(singer);
                    info.setCount(count);
                    info.setImageArtUri(imageArtUri);
                    // The album id is stored on AlbumInfo as text, so 7 becomes "7".
                    info.setAlbumId(albumId + "");
                    list.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * All album rows with no order clause, via parseAlbumCursor. syncAlbums compares them with the
     * scanned grouping.
     */
    public List<AlbumInfo> getAllAlbums() {
        StringLookup.decode("", "");
        List<AlbumInfo> list = new ArrayList<>();
        database.beginTransaction();
        Cursor cursor = null;
        try {
            cursor = database.query(StringLookup.decode("", ""), null, null, null, null, null,
                    null);
            list = parseAlbumCursor(cursor);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return list;
    }

    /**
     * Album search. key is wrapped between two decoded fragments into one bound argument, so it is
     * matched as a value and never spliced into the SQL.
     */
    public List<AlbumInfo> getAlbumsByKey(String key) {
        List<AlbumInfo> list = new ArrayList<>();
        database.beginTransaction();
        Cursor cursor = null;
        try {
            String select = StringLookup.decode("", "");
            String[] selectionArgs = {StringLookup.decode("", "") + key
                    + StringLookup.decode("", "")};
            cursor = database.query(StringLookup.decode("", ""), null, select, selectionArgs,
                    null, null, null);
            list = parseAlbumCursor(cursor);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return list;
    }

    /**
     * All singer rows with no order clause. syncSingers treats them as the stored state to
     * reconcile.
     */
    public List<SingerInfo> getAllSingers() {
        StringLookup.decode("", "");
        List<SingerInfo> list = new ArrayList<>();
        database.beginTransaction();
        Cursor cursor = null;
        try {
            cursor = database.query(StringLookup.decode("", ""), null, null, null, null, null, null);
            list = parseSingerCursor(cursor);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return list;
    }

    /**
     * Singer search that wraps key the same way as getAlbumsByKey.
     */
    public List<SingerInfo> getSingersByKey(String key) {
        List<SingerInfo> list = new ArrayList<>();
        database.beginTransaction();
        Cursor cursor = null;
        try {
            String select = StringLookup.decode("", "");
            String[] selectionArgs = {StringLookup.decode("", "") + key
                    + StringLookup.decode("", "")};
            cursor = database.query(StringLookup.decode("", ""), null, select, selectionArgs,
                    null, null, null);
            list = parseSingerCursor(cursor);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return list;
    }

    /**
     * Singer counterpart of parseMusicCursor, with cover repair through updateSingerArt. It
     * returns null for a null cursor.
     */
    public final List<SingerInfo> parseSingerCursor(Cursor cursor) {
        List<SingerInfo> list = null;
        try {
            if (cursor != null) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(StringLookup.decode("", "")));
                    int count = cursor.getInt(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String imageArtUri = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    String title = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
                    if (TextUtils.isEmpty(imageArtUri)) {
                        imageArtUri = AlbumArtUtils.randomAlbumArt();
                        updateSingerArt("" + id, imageArtUri);
                    } else if (!imageArtUri.startsWith(StringLookup.decode("", ""))) {
                        if (!(new File(imageArtUri)).exists()) {
                            // 找不到该专辑封面
                            imageArtUri = AlbumArtUtils.randomAlbumArt();
                            updateSingerArt("" + id, imageArtUri);
                        }
                    }
                    SingerInfo info = new SingerInfo();
                    info.setId(id);
                    info.setName(title);
                    info.setCount(count);
                    info.setImageArtUri(imageArtUri);
                    list.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Song search by artist name, with the name wrapped between decoded fragments into one bound
     * argument.
     */
    public List<MusicInfo> getMusicByArtistName(String artistName) {
        List<MusicInfo> list = new ArrayList<>();
        database.beginTransaction();
        Cursor cursor = null;
        try {
            String selectionClause = StringLookup.decode("", "");
            String[] selectionArgs = {StringLookup.decode("", "") + artistName
                    + StringLookup.decode("", "")};

            cursor = database.query(StringLookup.decode("", ""), null, selectionClause,
                    selectionArgs, null, null, null);

            list = parseMusicCursor(cursor);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return list;
    }

    /**
     * Raw song query with queryTag as its only bound argument.
     */
    public List<MusicInfo> getMusicByQuery(String queryTag) {
        List<MusicInfo> list = new ArrayList<>();
        database.beginTransaction();
        Cursor cursor = null;
        try {
            String rawSql = StringLookup.decode("", "");
            cursor = database.rawQuery(rawSql, new String[]{queryTag});
            list = parseMusicCursor(cursor);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return list;
    }

    /**
     * Same pattern as getMusicByQuery, with value bound.
     */
    public List<MusicInfo> getMusicByValue(String value) {
        List<MusicInfo> list = new ArrayList<>();
        database.beginTransaction();
        Cursor cursor = null;
        try {
            String rawSql = StringLookup.decode("", "");
            cursor = database.rawQuery(rawSql, new String[]{value});
            list = parseMusicCursor(cursor);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return list;
    }

    /**
     * Loads one song by id. When no row matches, list.get(0) throws IndexOutOfBoundsException,
     * which is caught, so the method returns null and ends its transaction without success.
     */
    public MusicInfo getMusicById(int id) {
        StringLookup.decode("", "");
        MusicInfo info = null;
        database.beginTransaction();
        Cursor cursor = null;
        try {
            cursor = database.query(StringLookup.decode("", ""), null,
                    StringLookup.decode("", ""), new String[]{"" + id}, null, null, null);
            List<MusicInfo> list = parseMusicCursor(cursor);
            info = list.get(0);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return info;
    }

    /**
     * Same one-row count pattern as getCountByPath, bound to name.
     */
    public int getCountByName(String name) {
        String sql = StringLookup.decode("", "");

        Cursor cursor = database.rawQuery(sql, new String[]{name});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Returns the named column of the first matching row, or 0 when nothing matches or the read
     * throws.
     */
    public int getIdByName(String name) {
        String[] columns = {StringLookup.decode("", ""), StringLookup.decode("", "")};
        String selection = StringLookup.decode("", "");
        String[] selectionArgs = {name};
        Cursor cursor = database.query(StringLookup.decode("", ""), columns, selection,
                selectionArgs, null, null, null);
        int id = 0;
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    id = cursor.getInt(cursor.getColumnIndex(StringLookup.decode("", "")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return id;
    }

    /**
     * Same lookup shape as getIdByName but defaults to 1 on a miss. A caller therefore cannot tell
     * a stored 1 from a missing row.
     */
    public int getIntByName(String name) {
        String[] columns = {StringLookup.decode("", ""), StringLookup.decode("", "")};
        String selection = StringLookup.decode("", "");
        String[] selectionArgs = {name};

        Cursor cursor = database.query(StringLookup.decode("", ""), columns, selection,
                selectionArgs, null, null, null);
        int id = 1;
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    id = cursor.getInt(cursor.getColumnIndex(StringLookup.decode("", "")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return id;
    }

    /**
     * Runs one fixed statement, then deletes the rows bound to listId and musicId, in that
     * argument order. Returns how many rows were deleted, which is 0 when none matched or the
     * delete threw.
     */
    public int deleteFromList(int musicId, int listId) {
        database.execSQL(StringLookup.decode("", ""));
        int count = 0;
        try {
            String[] whereArgs = {"" + listId, "" + musicId};
            count = database.delete(StringLookup.decode("", ""), StringLookup.decode("", ""),
                    whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Reads the current count for name, adds one and writes it back. Both steps share one
     * transaction so they commit together.
     */
    public void increaseCount(String name) {
        database.beginTransaction();
        Cursor cursor = null;
        try {
            String selection = StringLookup.decode("", "");
            cursor = database.query(StringLookup.decode("", ""),
                    new String[]{StringLookup.decode("", "")}, selection, new String[]{name}, null,
                    null, StringLookup.decode("", ""));
            // If no row matches, getInt throws. The exception is printed and the transaction rolls
            // back, leaving the count unchanged.
            cursor.moveToFirst();
            int count = cursor.getInt(cursor.getColumnIndex(StringLookup.decode("", "")));
            count += 1;
            ContentValues args = new ContentValues();
            args.put(StringLookup.decode("", ""), count);
            database.update(StringLookup.decode("", ""), args, StringLookup.decode("", ""),
                    new String[]{name});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
    }

    /**
     * Cover update for the row bound to id. parseSingerCursor calls it while repairing covers.
     */
    public void updateSingerArt(String id, String imageArtUri) {
        ContentValues values = new ContentValues();
        values.put(StringLookup.decode("", ""), imageArtUri);
        database.update(StringLookup.decode("", ""), values, StringLookup.decode("", ""),
                new String[]{id});
    }

    /**
     * Overwrites the name, cover and count of the row bound to id in a single update. count is
     * stored as the text passed in.
     */
    public void updateSingerInfo(String singer, String imageArtUri, String count, String id) {
        ContentValues values = new ContentValues();
        values.put(StringLookup.decode("", ""), singer);
        values.put(StringLookup.decode("", ""), imageArtUri);
        values.put(StringLookup.decode("", ""), count);
        database.update(StringLookup.decode("", ""), values, StringLookup.decode("", ""),
                new String[]{id});
    }

    /**
     * Writes value into the row bound to id, or does nothing when the handle is closed. The number
     * of updated rows is checked but not returned.
     */
    public void updateIntById(String id, int value) {
        if (!database.isOpen()) return;
        ContentValues values = new ContentValues();
        values.put(StringLookup.decode("", ""), value);
        long rowCount = database.update(StringLookup.decode("", ""), values,
                StringLookup.decode("", ""), new String[]{id});
        if (rowCount <= 0) {
            StringLookup.decode("", "");
            StringLookup.decode("", "");
        } else {
            StringLookup.decode("", "");
            StringLookup.decode("", "");
        }
    }

    /**
     * Same kind of update keyed by name, without the open check.
     */
    public void updateIntByName(String name, int value) {
        ContentValues values = new ContentValues();
        values.put(StringLookup.decode("", ""), value);
        database.update(StringLookup.decode("", ""), values, StringLookup.decode("", ""),
                new String[]{name});
    }

    /**
     * Like updateIntById, but keyed by name.
     */
    public void updateIntByKey(String name, int value) {
        if (!database.isOpen()) return;
        ContentValues values = new ContentValues();
        values.put(StringLookup.decode("", ""), value);
        long rowCount = database.update(StringLookup.decode("", ""), values,
                StringLookup.decode("", ""), new String[]{name});
        if (rowCount <= 0) {
            StringLookup.decode("", "");
            StringLookup.decode("", "");
        } else {
            StringLookup.decode("", "");
            StringLookup.decode("", "");
        }
    }

    /**
     * Renames the row bound to id. No other column changes.
     */
    public void updateNameById(String id, String name) {
        ContentValues values = new ContentValues();
        values.put(StringLookup.decode("", ""), name);
        database.update(StringLookup.decode("", ""), values, StringLookup.decode("", ""),
                new String[]{id});
    }

    /**
     * Loads the songs whose ids are the keys of idAddTimeMap and gives each one the add time
     * stored in the map.
     */
    public List<MusicInfo> getMusicByIds(Map<Integer, Long> idAddTimeMap) {
        StringBuffer whereClauseBuff = new StringBuffer();
        whereClauseBuff.append(StringLookup.decode("", ""));

        Set<Integer> idSet = idAddTimeMap.keySet();
        String[] whereArg = new String[idSet.size()];
        int j = 0;

        // The loop adds one clause fragment and one bound argument per id, in the same iteration
        // order. Three ids, for example, yield three fragments and a whereArg of length 3.
        for (int id : idSet) {
            whereClauseBuff.append(StringLookup.decode("", ""));
            whereArg[j++] = id + "";
        }
        int buffLength = whereClauseBuff.length();
        // The last character of the built clause is replaced by a decoded closing fragment before
        // the clause is used.
        String whereClause = whereClauseBuff.replace(buffLength - 1, buffLength,
                StringLookup.decode("", "")).toString();
        List<MusicInfo> list = new ArrayList<>();
        Cursor cursor = null;
        database.beginTransaction();
        try {
            cursor = database.query(StringLookup.decode("", ""), null, whereClause, whereArg,
                    null, null, null);

            list = parseMusicCursorWithTimes(cursor, idAddTimeMap);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return list;
    }

    /**
     * Returns true when the count is 0 or the query fails. It returns false only when it reads a
     * count above 0.
     */
    public boolean isEmptyTable() {
        StringLookup.decode("", "");
        database.beginTransaction();
        Cursor cursor = null;
        boolean empty = true;
        try {
            String sql = StringLookup.decode("", "");
            cursor = database.rawQuery(sql, null);
            cursor.moveToFirst();
            if (cursor.getInt(0) > 0) {
                empty = false;
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }

        return empty;
    }

    /**
     * Maps each row's id to its time. If an id repeats, the last row read wins.
     */
    public Map<Integer, Long> getAddTimeMap() {
        Map<Integer, Long> idTimeMap = new HashMap<>();
        database.beginTransaction();

        Cursor cursor = null;
        try {
            cursor = database.query(StringLookup.decode("", ""), null, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(StringLookup.decode("", "")));
                    long time = cursor.getLong(cursor.getColumnIndex(StringLookup.decode("", "")));
                    idTimeMap.put(id, time);
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (null != cursor) cursor.close();
        }
        return idTimeMap;
    }

    /**
     * Full library sync: save the scanned songs, then rebuild the singer and album rows from all
     * stored songs.
     */
    public void refreshLibrary(List<MusicInfo> list) {
        // The begin and end calls in the methods called below nest inside this transaction. In
        // Android's SQLiteDatabase, if any nested one ends without setTransactionSuccessful, the
        // whole outer transaction is rolled back when it ends.
        database.beginTransaction();
        try {
            saveMusicList(list);
            // Reloaded after saving, so the grouping includes the songs just inserted, which are
            // visible within the same transaction.
            List<MusicInfo> musicList = getAllMusicSorted();
            List<SingerInfo> singerList = MusicGrouper.groupSingers(musicList);
            // Sync runs first. It reads the stored singers before anything is inserted, so only
            // rows that already existed are pruned or recounted; insertNewSingers then adds the
            // names still missing.
            syncSingers(singerList);
            insertNewSingers(singerList);

            ArrayList<AlbumInfo> albumList = MusicGrouper.groupAlbums(musicList);
            syncAlbums(albumList);
            insertNewAlbums(albumList);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The singer half of refreshLibrary, without saving new songs. It uses the same
     * sync-then-insert order.
     */
    public void refreshSingers() {
        database.beginTransaction();
        try {
            List<MusicInfo> musicList = getAllMusicSorted();
            List<SingerInfo> singerList = MusicGrouper.groupSingers(musicList);
            syncSingers(singerList);
            insertNewSingers(singerList);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The album half of refreshLibrary, using the same sync-then-insert order.
     */
    public void syncAlbumsFromMusic() {
        database.beginTransaction();
        try {
            List<MusicInfo> musicList = getAllMusicSorted();
            ArrayList<AlbumInfo> albumList = MusicGrouper.groupAlbums(musicList);
            syncAlbums(albumList);
            insertNewAlbums(albumList);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts each grouped singer whose name singerExists does not find. Each check runs a
     * separate query.
     */
    public final void insertNewSingers(List<SingerInfo> singerList) {
        for (SingerInfo singer : singerList) {
            String name = singer.getName();
            if (!singerExists(name)) {
                insertSinger(singer);
            }
        }
    }

    /**
     * Album version, where existence is tested on name and singer together.
     */
    public final void insertNewAlbums(List<AlbumInfo> albumList) {
        for (AlbumInfo album : albumList) {
            String name = album.getName();
            String singer = album.getSinger();
            if (!albumExists(name, singer)) {
                insertAlbum(album);
            }
        }
    }

    /**
     * Reconciles stored singers with the scanned grouping by name. Stored names missing from the
     * scan are deleted, and stored counts that differ are rewritten.
     */
    public final void syncSingers(List<SingerInfo> singerList) {
        List<SingerInfo> dbSingerList = getAllSingers();
        Map<String, SingerInfo> map = new HashMap<>();
        for (SingerInfo singer : singerList) {
            // If two scanned entries share a name, the later one replaces the earlier in the map.
            map.put(singer.getName(), singer);
        }

        for (SingerInfo singer : dbSingerList) {
            String name = singer.getName();
            SingerInfo scannedSinger = map.get(name);
            if (scannedSinger == null) {
                deleteSingerByName(name);
            } else {
                int newCount = scannedSinger.getCount();
                if (singer.getCount() != newCount) {
                    updateCountByName(singer.getName(), newCount);
                }
            }
        }
    }

    /**
     * Same reconciliation for albums, keyed by AlbumInfo.code(). Stored and scanned albums match
     * only when their codes are equal.
     */
    public final void syncAlbums(List<AlbumInfo> albums) {
        Map<String, AlbumInfo> map = new HashMap<>();
        for (AlbumInfo album : albums) {
            map.put(album.code(), album);
        }
        List<AlbumInfo> dbAlbums = getAllAlbums();

        for (AlbumInfo album : dbAlbums) {
            AlbumInfo info = map.get(album.code());
            if (info == null) {
                String name = album.getName();
                String singer = album.getSinger();
                deleteAlbum(name, singer);
            } else {
                int newCount = info.getCount();
                if (album.getCount() != newCount) {
                    updateCountById(album.getName(), newCount);
                }
            }
        }
    }

    /**
     * Inserts the view name, sort way and sort flag of songsEvent, but only while the handle is
     * open. An insert result of -1 means failure, yet neither outcome reaches the caller.
     */
    public void saveSongsEvent(SongsEvent songsEvent) {
        if (database.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(StringLookup.decode("", ""), songsEvent.getViewName());
            values.put(StringLookup.decode("", ""), songsEvent.getSortWay());
            values.put(StringLookup.decode("", ""), songsEvent.getSortFlag());

            if (database.insert(StringLookup.decode("", ""), null, values) == -1) {
                StringLookup.decode("", "");
                StringLookup.decode("", "");
            } else {
                StringLookup.decode("", "");
                StringLookup.decode("", "");
            }
        }
    }

    /**
     * Inserts a singer with an explicit id computed like insertMusic: one more than the first
     * column of the query's first row, or 1 when there is no row.
     */
    public final void insertSinger(SingerInfo singerInfo) {
        ContentValues values = new ContentValues();
        Cursor cursor = null;
        try {
            values.put(StringLookup.decode("", ""), singerInfo.getName());
            values.put(StringLookup.decode("", ""), singerInfo.getCount());
            values.put(StringLookup.decode("", ""), singerInfo.getImageArtUri());
            String sql = StringLookup.decode("", "");
            cursor = database.rawQuery(sql, null);
            int id = 1;
            if (cursor.moveToFirst()) id += cursor.getInt(0);
            values.put(StringLookup.decode("", ""), id);
            database.insert(StringLookup.decode("", ""), null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * Album insert using the same explicit-id rule as insertSinger. Any failure is printed and
     * swallowed.
     */
    public final void insertAlbum(AlbumInfo albumInfo) {
        ContentValues values = new ContentValues();
        Cursor cursor = null;
        try {
            values.put(StringLookup.decode("", ""), albumInfo.getName());
            values.put(StringLookup.decode("", ""), albumInfo.getSinger());
            values.put(StringLookup.decode("", ""), albumInfo.getCount());
            String imageArtUri = albumInfo.getImageArtUri();
            values.put(StringLookup.decode("", ""), imageArtUri);
            values.put(StringLookup.decode("", ""), albumInfo.getAlbumId());
            String sql = StringLookup.decode("", "");
            cursor = database.rawQuery(sql, null);
            int id = 1;
            if (cursor.moveToFirst()) id += cursor.getInt(0);
            values.put(StringLookup.decode("", ""), id);
            database.insert(StringLookup.decode("", ""), null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * Maps a MusicInfo to column values for insertMusic. The id is added by the caller.
     */
    public ContentValues toContentValues(MusicInfo info) {
        ContentValues values = new ContentValues();
        try {
            values.put(StringLookup.decode("", ""), info.getName());
            values.put(StringLookup.decode("", ""), info.getSinger());
            values.put(StringLookup.decode("", ""), info.getAlbum());
            // The duration text is parsed with Long.valueOf. A null or non-numeric duration
            // throws; the exception is printed and the values put so far are returned without this
            // column or any later one.
            values.put(StringLookup.decode("", ""), Long.valueOf(info.getDuration()));
            values.put(StringLookup.decode("", ""), info.getPath());
            values.put(StringLookup.decode("", ""), info.getParentPath());
            values.put(StringLookup.decode("", ""), info.getLove());
            values.put(StringLookup.decode("", ""), info.getFirstLetter());
            values.put(StringLookup.decode("", ""), info.getImageArtUri());
            values.put(StringLookup.decode("", ""), info.getAddTime());
            values.put(StringLookup.decode("", ""), info.getSongId());
            values.put(StringLookup.decode("", ""), info.getUri());
            values.put(StringLookup.decode("", ""), info.getAlbumId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    /**
     * Returns whether a row with this path exists. If one does and its stored uri is empty, it
     * fills in uri and the song id on that same row, using the same where-clause.
     */
    public final boolean markExistingMusic(String path, String uri, long id) {
        String whereClause = StringLookup.decode("", "");
        Cursor cursor = database.query(StringLookup.decode("", ""), null, whereClause,
                new String[]{path}, null, null, null);
        boolean exists = cursor != null && cursor.moveToFirst();
        if (exists) {
            String existingUri = cursor.getString(cursor.getColumnIndex(StringLookup.decode("", "")));
            if (TextUtils.isEmpty(existingUri)) {
                ContentValues values = new ContentValues();
                values.put(StringLookup.decode("", ""), uri);
                values.put(StringLookup.decode("", ""), id);
                database.update(StringLookup.decode("", ""), values, whereClause, new String[]{path});
            }
        }
        cursor.close();
        return exists;
    }

    /** Deletes a playlist and its song links (the tables of {@link SchemaHelper}). */
    public void deleteRowById(int playlistId) {
        // The same one-element argument array serves both deletes.
        String[] args = {String.valueOf(playlistId)};
        database.delete("playlist_music", "listId = ?", args);
        database.delete("playlist", "id = ?", args);
    }
}
