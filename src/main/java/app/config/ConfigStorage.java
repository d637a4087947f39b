package app.config;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.constants.Config;

import StringTable.StringLookup;
import json.GsonHelper;
import typeinfo.TypeHolder;

public class ConfigStorage {
    public static final String CONFIG_KEY = StringLookup.lookup("", "");

    public static void save(Config config) {
        PreferenceManager.getDefaultSharedPreferences(MusicApplication.getInstance()).edit().putString(CONFIG_KEY, new GsonHelper().toJson(config)).apply();
    }

    // Returns null when no config has been stored yet.
    public static Config load() {
        if (TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(MusicApplication.getInstance()).getString(CONFIG_KEY, ""))) {
            return null;
        }
        return (Config) new GsonHelper().fromJson(PreferenceManager.getDefaultSharedPreferences(MusicApplication.getInstance()).getString(CONFIG_KEY, ""), new TypeHolder<Config>() {
        }.getType());
    }
}
