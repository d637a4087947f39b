/*
 * Persists player and app preferences as key-value pairs in one SPUtils store whose name is held
 * in storeName. Each key name is a static constant that StringLookup.decode fills in when the
 * class loads, before any accessor runs. Each setter writes one value under its key and each
 * getter reads it back with a fallback for keys never written. The only state the methods share is
 * that store, so the accessors need no call order.
 */
package analytics;

import com.blankj.utilcode.util.SPUtils;

import StringTable.StringLookup;

/**
 * 设置存取类
 */
public class SettingsStore {
    /**
     * Every accessor opens the store by this name, so changing it points all reads and writes at a
     * different preferences file and earlier values are no longer found.
     */
    public static final String storeName = StringLookup.decode("", "");

    /**
     * Each key constant names one stored entry; changing a key's value leaves what was saved under
     * the old key unreadable through these methods.
     */
    public static final String sleepTimerNew = StringLookup.decode("", "");
    public static final String equalizerEnabled = StringLookup.decode("", "");

    public static final String retryCount = StringLookup.decode("", "");
    public static final String moreMenuNew = StringLookup.decode("", "");
    public static final String rateDialogCount = StringLookup.decode("", "");

    public static final String rated = StringLookup.decode("", "");
    public static final String shuffleMode = StringLookup.decode("", "");
    public static final String ringtoneNew = StringLookup.decode("", "");

    public static final String themeJson = StringLookup.decode("", "");
    public static final String rateReminderCount = StringLookup.decode("", "");

    public static final String themeListJson = StringLookup.decode("", "");
    public static final String reverbPreset = StringLookup.decode("", "");
    public static final String customSleepHour = StringLookup.decode("", "");

    public static final String customSleepMinute = StringLookup.decode("", "");
    public static final String languageName = StringLookup.decode("", "");
    public static final String songInfoNew = StringLookup.decode("", "");
    public static final String lastTimestamp = StringLookup.decode("", "");

    public static final String referrerShownCount = StringLookup.decode("", "");
    public static final String downloadGuidePending = StringLookup.decode("", "");
    public static final String pageIndex = StringLookup.decode("", "");

    public static final String fullscreen = StringLookup.decode("", "");
    public static final String repeatMode = StringLookup.decode("", "");

    public static final SettingsStore INSTANCE = new SettingsStore();
    /**
     * Held only in memory: no method in this class writes it to or reads it from the store.
     */
    public static String deviceId = "";

    // 保存或读取LastTimestamp
    public static void setLastTimestamp(long timestamp) {
        // SPUtils put without a commit flag applies the write asynchronously, as do the other
        // setters here.
        SPUtils.getInstance(storeName).put(lastTimestamp, timestamp);
    }

    public static long getLastTimestamp() {
        // With no default given, SPUtils returns -1 when no timestamp was ever saved.
        return SPUtils.getInstance(storeName).getLong(lastTimestamp);
    }

    // 保存或读取PageIndex
    public static void setPageIndex(int index) {
        SPUtils.getInstance(storeName).put(pageIndex, index);
    }

    public static int getPageIndex() {
        // The explicit -1 lets callers tell that no page was saved from page 0.
        return SPUtils.getInstance(storeName).getInt(pageIndex, -1);
    }

    // 保存或读取ShuffleMode
    public static void setShuffleMode(int shuffleMode) {
        SPUtils.getInstance(storeName).put(SettingsStore.shuffleMode, shuffleMode);
    }

    public static int getShuffleMode() {
        // The no-default getInt returns -1 until a mode is first saved.
        return SPUtils.getInstance(storeName).getInt(shuffleMode);
    }

    // 保存或读取RepeatMode
    public static void setRepeatMode(int repeatMode) {
        SPUtils.getInstance(storeName).put(SettingsStore.repeatMode, repeatMode);
    }

    public static int getRepeatMode() {
        // Like shuffle mode, this yields -1 before any repeat mode is stored.
        return SPUtils.getInstance(storeName).getInt(repeatMode);
    }

    // 保存或读取RateReminderCount
    public static void setRateReminderCount(int rateReminderCount) {
        SPUtils.getInstance(storeName).put(SettingsStore.rateReminderCount, rateReminderCount);
    }

    public static int getRateReminderCount() {
        // Starts from 0, so a counter read before any write begins at zero.
        return SPUtils.getInstance(storeName).getInt(rateReminderCount, 0);
    }

    // 保存或读取MoreMenuNew
    public static void setMoreMenuNew(boolean moreMenuNew) {
        SPUtils.getInstance(storeName).put(SettingsStore.moreMenuNew, moreMenuNew);
    }

    public static boolean isMoreMenuNew() {
        // Defaults to true, so the menu counts as new until setMoreMenuNew(false) is stored.
        return SPUtils.getInstance(storeName).getBoolean(moreMenuNew, true);
    }

    // 保存或读取RateDialogCount
    public static void setRateDialogCount(int rateDialogCount) {
        SPUtils.getInstance(storeName).put(SettingsStore.rateDialogCount, rateDialogCount);
    }

    public static int getRateDialogCount() {
        // Returns 0 until a dialog count has been written.
        return SPUtils.getInstance(storeName).getInt(rateDialogCount, 0);
    }

    // 保存或读取RingtoneNew
    public static void setRingtoneNew(boolean ringtoneNew) {
        SPUtils.getInstance(storeName).put(SettingsStore.ringtoneNew, ringtoneNew);
    }

    public static boolean isRingtoneNew() {
        // True by default, so this flag stays set until false is explicitly saved.
        return SPUtils.getInstance(storeName).getBoolean(ringtoneNew, true);
    }

    // 保存或读取ReverbPreset
    public static void setReverbPreset(int reverbPreset) {
        SPUtils.getInstance(storeName).put(SettingsStore.reverbPreset, reverbPreset);
    }

    public static int getReverbPreset() {
        // Returns -1 when no preset has been chosen, since no default is passed.
        return SPUtils.getInstance(storeName).getInt(reverbPreset);
    }

    // 保存或读取DownloadGuidePending
    public static void setDownloadGuidePending(boolean downloadGuidePending) {
        SPUtils.getInstance(storeName).put(SettingsStore.downloadGuidePending, downloadGuidePending);
    }

    public static boolean isDownloadGuidePending() {
        // True until false is stored, so the guide counts as pending on a fresh install.
        return SPUtils.getInstance(storeName).getBoolean(downloadGuidePending, true);
    }

    // 保存Fullscreen
    public static void setFullscreen(boolean isFullscreen) {
        // Stored under the fullscreen key.
        SPUtils.getInstance(storeName).put(fullscreen, isFullscreen);
    }

    // 保存或读取Rated
    public static void setRated(boolean rated) {
        SPUtils.getInstance(storeName).put(SettingsStore.rated, rated);
    }

    public static boolean isRated() {
        // False until setRated(true) is saved.
        return SPUtils.getInstance(storeName).getBoolean(rated, false);
    }

    // 保存或读取EqualizerEnabled
    public static void  setEqualizerEnabled(boolean enabled) {
        SPUtils.getInstance(storeName).put(equalizerEnabled, enabled);
    }

    public static boolean isEqualizerEnabled() {
        // The equalizer reads as off until enabled is stored.
        return SPUtils.getInstance(storeName).getBoolean(equalizerEnabled, false);
    }

    // 保存或读取ThemeListJson
    public static void setThemeListJson(String themeListJson) {
        SPUtils.getInstance(storeName).put(SettingsStore.themeListJson, themeListJson);
    }

    public static String getThemeListJson() {
        // The no-default getString returns an empty string when no list was saved, so callers get
        // "" rather than null.
        return SPUtils.getInstance(storeName).getString(themeListJson);
    }

    // 保存或读取SleepTimerNew
    public static void setSleepTimerNew(boolean sleepTimerNew) {
        SPUtils.getInstance(storeName).put(SettingsStore.sleepTimerNew, sleepTimerNew);
    }

    public static boolean isSleepTimerNew() {
        // True by default, like the other "new" flags.
        return SPUtils.getInstance(storeName).getBoolean(sleepTimerNew, true);
    }

    // 保存或读取LanguageName
    public static void setLanguageName(String name) {
        SPUtils.getInstance(storeName).put(languageName, name);
    }

    public static String getLanguageName() {
        // The fallback is a second decoded string, separate from the languageName key itself.
        return SPUtils.getInstance(storeName).getString(languageName, StringLookup.decode("", ""));
    }

    // 保存或读取SongInfoNew
    public static void setSongInfoNew(boolean songInfoNew) {
        SPUtils.getInstance(storeName).put(SettingsStore.songInfoNew, songInfoNew);
    }

    public static boolean isSongInfoNew() {
        // Reads as true until false is saved.
        return SPUtils.getInstance(storeName).getBoolean(songInfoNew, true);
    }

    // 保存或读取ThemeJson
    public static void setThemeJson(String json) {
        SPUtils.getInstance(storeName).put(themeJson, json);
    }

    public static String getThemeJson() {
        // Returns an empty string rather than null when no theme was stored.
        return SPUtils.getInstance(storeName).getString(themeJson);
    }

    // 保存或读取ReferrerShownCount
    public static void incrementReferrerShownCount() {
        // The count is read and then written back plus one; the first call reads the default 0 and
        // stores 1.
        int count = getReferrerShownCount() + 1;
        SPUtils.getInstance(storeName).put(referrerShownCount, count);
    }

    public static int getReferrerShownCount() {
        return SPUtils.getInstance(storeName).getInt(referrerShownCount, 0);
    }

    // 保存或读取CustomSleepTime
    public static void setCustomSleepTime(int hour, int minute) {
        // Hour and minute go to two separate keys, and the getters read them independently.
        SPUtils.getInstance(storeName).put(customSleepHour, hour);
        SPUtils.getInstance(storeName).put(customSleepMinute, minute);
    }

    public static int getCustomSleepHour() {
        // Defaults to 0, so an unset time reads as hour 0.
        return SPUtils.getInstance(storeName).getInt(customSleepHour, 0);
    }

    public static int getCustomSleepMinute() {
        // Defaults to 0; with the hour getter, an unset time reads as 0:00.
        return SPUtils.getInstance(storeName).getInt(customSleepMinute, 0);
    }

}
