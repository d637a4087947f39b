/*
 * Creates the SQLite file music.db at version 1 with eight tables. playlist_music pairs listId
 * with musicId, history records a musicId with a time, and sort_setting and name_count are keyed
 * by name.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the library database and creates its tables: songs, artists, albums, playlists and their songs,
 * play history, the screens' sort settings and per-name counters.
 */
public class SchemaHelper extends SQLiteOpenHelper {
    private static final String NAME = "music.db";
    private static final int VERSION = 1;

    public SchemaHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // love defaults to 0 when an insert leaves it out; the other columns default to NULL.
        db.execSQL("CREATE TABLE music (id INTEGER PRIMARY KEY, name TEXT, singer TEXT, album TEXT, duration INTEGER,"
                + " path TEXT, parentPath TEXT, love INTEGER DEFAULT 0, addTime INTEGER, letter TEXT, imageArtUri TEXT,"
                + " songId INTEGER, albumId TEXT, uri TEXT)");
        db.execSQL("CREATE TABLE singer (id INTEGER PRIMARY KEY, name TEXT, count INTEGER, imageArtUri TEXT)");
        db.execSQL("CREATE TABLE album (id INTEGER PRIMARY KEY, name TEXT, singer TEXT, count INTEGER, imageArtUri TEXT,"
                + " albumId TEXT)");
        db.execSQL("CREATE TABLE playlist (id INTEGER PRIMARY KEY, name TEXT, cover TEXT)");
        // This table has no key, so the same list and song pair can be stored twice.
        db.execSQL("CREATE TABLE playlist_music (listId INTEGER, musicId INTEGER)");
        db.execSQL("CREATE TABLE history (musicId INTEGER, time INTEGER)");
        // viewName is the primary key, so each screen has at most one row.
        db.execSQL("CREATE TABLE sort_setting (viewName TEXT PRIMARY KEY, sortWay INTEGER, sortFlag INTEGER)");
        db.execSQL("CREATE TABLE name_count (name TEXT PRIMARY KEY, count INTEGER)");
    }

    /**
     * Empty. While VERSION stays 1 this never runs; if VERSION is raised, it runs and leaves the
     * old tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
