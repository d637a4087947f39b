package analytics;

import com.blankj.utilcode.util.SPUtils;

import StringTable.StringLookup;

/**
 * 设置存取类
 */
public class SettingsStore {
    public static final String storeName = StringLookup.decode("", "");

    public static final String tokenValid = StringLookup.decode("", "");
    public static final String soundEnabled = StringLookup.decode("", "");

    public static final String retryCount = StringLookup.decode("", "");
    public static final String nightMode = StringLookup.decode("", "");
    public static final String themeIndex = StringLookup.decode("", "");

    public static final String vibrateEnabled = StringLookup.decode("", "");
    public static final String lastPage = StringLookup.decode("", "");
    public static final String autoSave = StringLookup.decode("", "");

    public static final String titleKey = StringLookup.decode("", "");
    public static final String fontSize = StringLookup.decode("", "");

    public static final String language = StringLookup.decode("", "");
    public static final String scrollOffset = StringLookup.decode("", "");
    public static final String pageWidth = StringLookup.decode("", "");

    public static final String pageHeight = StringLookup.decode("", "");
    public static final String lastLogin = StringLookup.decode("", "");
    public static final String rememberMeKey = StringLookup.decode("", "");
    public static final String lastTimestamp = StringLookup.decode("", "");

    public static final String launchCount = StringLookup.decode("", "");
    public static final String keepScreenOn = StringLookup.decode("", "");
    public static final String pageIndex = StringLookup.decode("", "");

    public static final String fullscreen = StringLookup.decode("", "");
    public static final String pageCount = StringLookup.decode("", "");

    public static final SettingsStore INSTANCE = new SettingsStore();
    public static String placeholder = "";

    // 保存或读取LastTimestamp
    public static void setLastTimestamp(long timestamp) {
        SPUtils.getInstance(storeName).put(lastTimestamp, timestamp);
    }

    public static long getLastTimestamp() {
        return SPUtils.getInstance(storeName).getLong(lastTimestamp);
    }

    // 保存或读取PageIndex
    public static void setPageIndex(int index) {
        SPUtils.getInstance(storeName).put(pageIndex, index);
    }

    public static int getPageIndex() {
        return SPUtils.getInstance(storeName).getInt(pageIndex, -1);
    }

    // 保存或读取LastPage
    public static void setLastPage(int lastPage) {
        SPUtils.getInstance(storeName).put(SettingsStore.lastPage, lastPage);
    }

    public static int getLastPage() {
        return SPUtils.getInstance(storeName).getInt(lastPage);
    }

    // 保存或读取PageCount
    public static void setPageCount(int lastPage) {
        SPUtils.getInstance(storeName).put(pageCount, lastPage);
    }

    public static int getPageCount() {
        return SPUtils.getInstance(storeName).getInt(pageCount);
    }

    // 保存或读取FontSize
    public static void setFontSize(int fontSize) {
        SPUtils.getInstance(storeName).put(SettingsStore.fontSize, fontSize);
    }

    public static int getFontSize() {
        return SPUtils.getInstance(storeName).getInt(fontSize, 0);
    }

    // 保存或读取PageNightMode
    public static void setNightMode(boolean nightMode) {
        SPUtils.getInstance(storeName).put(SettingsStore.nightMode, nightMode);
    }

    public static boolean isNightMode() {
        return SPUtils.getInstance(storeName).getBoolean(nightMode, true);
    }

    // 保存或读取ThemeIndex
    public static void setThemeIndex(int themeIndex) {
        SPUtils.getInstance(storeName).put(SettingsStore.themeIndex, themeIndex);
    }

    public static int getThemeIndex() {
        return SPUtils.getInstance(storeName).getInt(themeIndex, 0);
    }

    // 保存或读取AutoSave
    public static void setAutoSave(boolean autoSave) {
        SPUtils.getInstance(storeName).put(SettingsStore.autoSave, autoSave);
    }

    public static boolean isAutoSave() {
        return SPUtils.getInstance(storeName).getBoolean(autoSave, true);
    }

    // 保存或读取ScrollOffset
    public static void setScrollOffset(int scrollOffset) {
        SPUtils.getInstance(storeName).put(SettingsStore.scrollOffset, scrollOffset);
    }

    public static int getScrollOffset() {
        return SPUtils.getInstance(storeName).getInt(scrollOffset);
    }

    // 保存或读取KeepScreenOn
    public static void setKeepScreenOn(boolean keepScreenOn1) {
        SPUtils.getInstance(storeName).put(keepScreenOn, keepScreenOn1);
    }

    public static boolean isKeepScreenOn() {
        return SPUtils.getInstance(storeName).getBoolean(keepScreenOn, true);
    }

    // 保存Fullscreen
    public static void setFullscreen(boolean fullscreen1) {
        SPUtils.getInstance(storeName).put(fullscreen, fullscreen1);
    }

    // 保存或读取VibrateEnabled
    public static void setVibrateEnabled(boolean vibrateEnabled1) {
        SPUtils.getInstance(storeName).put(vibrateEnabled, vibrateEnabled1);
    }

    public static boolean isVibrateEnabled() {
        return SPUtils.getInstance(storeName).getBoolean(vibrateEnabled, false);
    }

    // 保存或读取SoundEnabled
    public static void  setSoundEnabled(boolean soundEnabled1) {
        SPUtils.getInstance(storeName).put(soundEnabled, soundEnabled1);
    }

    public static boolean isSoundEnabled() {
        return SPUtils.getInstance(storeName).getBoolean(soundEnabled, false);
    }

    // 保存或读取Language
    public static void setLanguage(String language1) {
        SPUtils.getInstance(storeName).put(language, language1);
    }

    public static String getLanguage() {
        return SPUtils.getInstance(storeName).getString(language);
    }

    // 保存或读取Token
    public static void setTokenValid(boolean b) {
        SPUtils.getInstance(storeName).put(tokenValid, b);
    }

    public static boolean isTokenValid() {
        return SPUtils.getInstance(storeName).getBoolean(tokenValid, true);
    }

    // 保存或读取LastLogin
    public static void setLastLogin(String login) {
        SPUtils.getInstance(storeName).put(lastLogin, login);
    }

    public static String getLastLogin() {
        return SPUtils.getInstance(storeName).getString(lastLogin, StringLookup.decode("", ""));
    }

    // 保存或读取RememberMe
    public static void setRememberMe(boolean b) {
        SPUtils.getInstance(storeName).put(rememberMeKey, b);
    }

    public static boolean isRememberMe() {
        return SPUtils.getInstance(storeName).getBoolean(rememberMeKey, true);
    }

    // 保存或读取Title
    public static void setTitle(String title) {
        SPUtils.getInstance(storeName).put(titleKey, title);
    }

    public static String getTitle() {
        return SPUtils.getInstance(storeName).getString(titleKey);
    }

    // 保存或读取LaunchCount
    public static void incrementLaunchCount() {
        int count = getLaunchCount() + 1;
        SPUtils.getInstance(storeName).put(launchCount, count);
    }

    public static int getLaunchCount() {
        return SPUtils.getInstance(storeName).getInt(launchCount, 0);
    }

    // 保存或读取PageSize
    public static void setPageSize(int width, int height) {
        SPUtils.getInstance(storeName).put(pageWidth, width);
        SPUtils.getInstance(storeName).put(pageHeight, height);
    }

    public static int getPageWidth() {
        return SPUtils.getInstance(storeName).getInt(pageWidth, 0);
    }

    public static int getPageHeight() {
        return SPUtils.getInstance(storeName).getInt(pageHeight, 0);
    }

}
