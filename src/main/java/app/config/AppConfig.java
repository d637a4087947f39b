/*
 * Holds process-wide configuration as static fields: preference key names, storage paths, playback
 * and scan state, and the supported language table. Everything is built once when the class is
 * first loaded, and several paths depend on MusicApplication.getInstance(), so that instance must
 * already exist before any member here is first touched. The non-final fields are shared state
 * that other code can reassign at run time. buildUniqueName joins namePrefix with the current
 * clock time to make names.
 */
package app.config;

import android.os.Environment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.bean.LanguageBean;

import StringTable.StringLookup;

public class AppConfig {

    /**
     * Preference key names, each resolved once at class initialization through StringLookup.lookup
     * and constant afterwards.
     */
    public static final String prefKeyName = StringLookup.lookup("", "");
    public static final String prefKeyLanguage = StringLookup.lookup("", "");
    public static final String prefKeyCountry = StringLookup.lookup("", "");
    public static final String prefKeyLocale = StringLookup.lookup("", "");
    public static final String prefKeyTheme = StringLookup.lookup("", "");
    public static final String prefKeyVersion = StringLookup.lookup("", "");
    public static final String prefKeyUpdate = StringLookup.lookup("", "");
    public static final String prefKeyPlayMode = StringLookup.lookup("", "");
    public static final String prefKeySortOrder = StringLookup.lookup("", "");
    public static final String prefKeyShuffle = StringLookup.lookup("", "");
    public static final String prefKeyRepeat = StringLookup.lookup("", "");
    public static final String prefKeyVolume = StringLookup.lookup("", "");
    public static final String prefKeyEqualizer = StringLookup.lookup("", "");
    public static final String prefKeyBitrate = StringLookup.lookup("", "");
    public static final String prefKeyFolder = StringLookup.lookup("", "");
    public static final String prefKeyScanFilter = StringLookup.lookup("", "");
    public static final String prefKeyScanTime = StringLookup.lookup("", "");
    public static final String prefKeyLyrics = StringLookup.lookup("", "");
    public static final String prefKeyCover = StringLookup.lookup("", "");
    public static final String prefKeyArtist = StringLookup.lookup("", "");
    public static final String prefKeyAlbum = StringLookup.lookup("", "");
    public static final String prefKeyGenre = StringLookup.lookup("", "");
    public static final String prefKeyQueue = StringLookup.lookup("", "");
    public static final String prefKeyHistory = StringLookup.lookup("", "");
    public static final String prefKeyFavorite = StringLookup.lookup("", "");
    public static final String prefKeyPlaylist = StringLookup.lookup("", "");
    public static final String prefKeyCacheSize = StringLookup.lookup("", "");
    public static final String prefKeyCacheDir = StringLookup.lookup("", "");
    public static final String prefKeyCacheLimit = StringLookup.lookup("", "");
    public static final String prefKeyNotify = StringLookup.lookup("", "");
    public static final String prefKeyBackup = StringLookup.lookup("", "");
    public static final String prefKeyRestore = StringLookup.lookup("", "");
    public static final String prefKeySleepTimer = StringLookup.lookup("", "");
    public static final String prefKeyFade = StringLookup.lookup("", "");
    public static final String prefKeyGapless = StringLookup.lookup("", "");


    /**
     * Static initializers run in textual order, so this field must stay above the paths that
     * append to it, or they would read it while it is still null.
     */
    public static final String filesDirPath = MusicApplication.getInstance().getFilesDir().getPath();

    /**
     * Sub-paths are plain string concatenation onto filesDirPath; no separator is inserted, so any
     * slash must come from the looked-up suffix.
     */
    public static final String apkDirPath = filesDirPath + StringLookup.lookup("", "");
    public static final String musicDirPath = filesDirPath + StringLookup.lookup("", "");
    /**
     * Unlike the other paths, this points at the shared public DCIM directory on external storage
     * rather than inside the app's private files directory.
     */
    public static final String dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    public static final String cropDirPath = filesDirPath + StringLookup.lookup("", "");

    /**
     * Playback modes start at 1 and are non-final, so callers can change them for the rest of the
     * process.
     */
    public static int repeatMode = 1;
    public static int shuffleMode = 1;
    public static String defaultNameA = StringLookup.lookup("", "");
    public static String namePrefix = StringLookup.lookup("", "");
    public static String defaultNameB = StringLookup.lookup("", "");

    /**
     * Stays 0 until some caller assigns a real session id.
     */
    public static int audioSessionId = 0;
    public static boolean scanRunning = false;
    public static int skipTapCount = 0;
    public static int tabSwitchCount = 0;
    public static boolean firstRun = false;
    public static boolean applySavedLanguage = true;


    /**
     * Built with an anonymous subclass and an instance initializer, so list order is exactly the
     * five add calls. The first entry uses Locale.ENGLISH; the other four build a language-only
     * Locale with an empty country.
     */
    public static final List<LanguageBean> languageList = new ArrayList<LanguageBean>() {{
        add(new LanguageBean(StringLookup.lookup("", ""), Locale.ENGLISH));
        add(new LanguageBean(StringLookup.lookup("", ""), new Locale(StringLookup.lookup("", ""), "")));
        add(new LanguageBean(StringLookup.lookup("", ""), new Locale(StringLookup.lookup("", ""), "")));
        add(new LanguageBean(StringLookup.lookup("", ""), new Locale(StringLookup.lookup("", ""), "")));
        add(new LanguageBean(StringLookup.lookup("", ""), new Locale(StringLookup.lookup("", ""), "")));
    }};

    /**
     * Holds the same five languages as languageList, but as separately constructed LanguageBean
     * objects, so an edit to one table must be repeated in the other. HashMap.put replaces on a
     * repeated key, so two equal looked-up keys would leave only the later entry.
     */
    public static final Map<String, LanguageBean> languageMap = new HashMap<String, LanguageBean>() {{
        put(StringLookup.lookup("", ""), new LanguageBean(StringLookup.lookup("", ""), Locale.ENGLISH));
        put(StringLookup.lookup("", ""), new LanguageBean(StringLookup.lookup("", ""), new Locale(StringLookup.lookup("", ""), "")));
        put(StringLookup.lookup("", ""), new LanguageBean(StringLookup.lookup("", ""), new Locale(StringLookup.lookup("", ""), "")));
        put(StringLookup.lookup("", ""), new LanguageBean(StringLookup.lookup("", ""), new Locale(StringLookup.lookup("", ""), "")));
        put(StringLookup.lookup("", ""), new LanguageBean(StringLookup.lookup("", ""), new Locale(StringLookup.lookup("", ""), "")));
    }};


    public static long lastUpdateTime = 22937L;
    /**
     * Last-used paths start from looked-up defaults and are reassigned at run time.
     */
    public static String lastScanPath = StringLookup.lookup("", "");
    public static String lastSongPath = StringLookup.lookup("", "");
    public static String lastArtPath = StringLookup.lookup("", "");

    public static int rewardPopCountdown = 0;
    public static boolean syncEnabled = false;
    public static boolean wifiOnly = false;
    public static String userAgent = StringLookup.lookup("", "");


    /**
     * The result is namePrefix followed by System.currentTimeMillis(); for a clock reading of
     * 1000, it is namePrefix + "1000". Two calls in the same millisecond return the same name, so
     * names differ only across distinct milliseconds.
     */
    public static String buildUniqueName() {
        return namePrefix + System.currentTimeMillis();
    }

}
