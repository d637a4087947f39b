/*
 * Stores a Config object as JSON text in the app's default shared preferences under one key and
 * reads it back with Gson. Callers save with save and read with load; both resolve the preferences
 * through the application instance.
 */
package app.config;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.constants.Config;

import StringTable.StringLookup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ConfigStorage {
    public static final String CONFIG_KEY = StringLookup.lookup("", "");

    public static void save(Config config) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a load right after save sees the new value.
        PreferenceManager.getDefaultSharedPreferences(MusicApplication.getInstance()).edit().putString(CONFIG_KEY, new Gson().toJson(config)).apply();
    }

    // Returns null when no config has been stored yet.
    public static Config load() {
        if (TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(MusicApplication.getInstance()).getString(CONFIG_KEY, ""))) {
            return null;
        }
        // The same JSON is read a second time; Gson maps it onto Config using the type captured by
        // the anonymous TypeToken subclass.
        return new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(MusicApplication.getInstance()).getString(CONFIG_KEY, ""), new TypeToken<Config>() {
        }.getType());
    }
}
