/*
 * Keeps the theme catalogue and the current theme as JSON strings in SettingsStore, and moves the
 * app over to a newly applied theme. getThemeList parses the stored catalogue, or builds and
 * stores a default one when nothing usable is stored. unlockTheme edits that parsed copy and
 * writes back both the whole list and the single theme. applyTheme stores an unlocked theme and a
 * page index, then finishes other activities, and applyChange can then start MainActivity again.
 * The view model holds no fields, so every read and write goes through SettingsStore.
 */
package player.music.play.song.app.ui.main.viewmodel;

import analytics.SettingsStore;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.framework.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import app.util2.JsonUtils;

import player.music.play.song.app.base.BaseActivity;
import player.music.play.song.app.bean.ThemeInfoBean;
import player.music.play.song.app.bean.ThemeListInfo;
import player.music.play.song.app.ui.main.activity.MainActivity;
import player.music.play.song.app.ui.main.activity.ThemeActivity;

import stack.ActivityStack;

public class ThemeViewModel extends BaseViewModel {

    /**
     * Looks up the stored entry that matches the argument using ThemeInfoBean.equals and stamps it
     * with the current time. The stamp goes on the list element, not on the argument, so both the
     * saved list and the saved theme carry it. If no entry matches, nothing is written.
     */
    public void unlockTheme(ThemeInfoBean theme) {
        ThemeInfoBean needThemeInfoBean = null;
        List<ThemeInfoBean> list = getThemeList();
        // Only the first match is used, since the break stops the scan there.
        for (ThemeInfoBean themeListBean : list) {
            if (themeListBean.equals(theme)) {
                needThemeInfoBean = themeListBean;
                break;
            }
        }
        if (needThemeInfoBean != null) {
            needThemeInfoBean.setUnlockTime(System.currentTimeMillis());
            // Both writes are needed because the catalogue and the current theme are kept under
            // separate SettingsStore setters.
            saveThemeList(list);
            saveTheme(needThemeInfoBean);
        }
    }

    /**
     * Wraps the list in ThemeListInfo so the stored JSON has the same shape that getThemeList
     * parses back with ThemeListInfo.class.
     */
    public void saveThemeList(List<ThemeInfoBean> themeList) {
        ThemeListInfo themeListInfo = new ThemeListInfo();
        themeListInfo.setList(themeList);
        String value = JsonUtils.toJson(themeListInfo);
        SettingsStore.setThemeListJson(value);
    }

    /**
     * Stores one theme as the current theme. applyTheme writes the same setting directly, without
     * calling this method.
     */
    public void saveTheme(ThemeInfoBean themeInfo) {
        String value = JsonUtils.toJson(themeInfo);
        SettingsStore.setThemeJson(value);
    }

    /**
     * ActivityStack.finishAll runs first. The loop then calls finishActivity on every BaseActivity
     * still returned by getActivities, except the ThemeActivity passed in. Entries that are not
     * BaseActivity are skipped by the loop.
     */
    public void closeOtherActivities(ThemeActivity activity) {
        ActivityStack.finishAll();
        for (Activity activityItem : ActivityStack.getActivities()) {
            if (activityItem instanceof BaseActivity && activityItem != activity) {
                ((BaseActivity) activityItem).finishActivity();
            }
        }
    }

    /**
     * Does nothing when isUnlock returns false: no setting is written and no activity is closed.
     * Otherwise the theme and pageIndex are stored before closeOtherActivities runs.
     */
    public void applyTheme(ThemeActivity activity, ThemeInfoBean theme, int pageIndex) {
        if (theme.isUnlock()) {
            SettingsStore.setThemeJson(JsonUtils.toJson(theme));
            SettingsStore.setPageIndex(pageIndex);
            closeOtherActivities(activity);
        }
    }

    /** After a theme change: the main screen, closed by closeOtherActivities, starts again and shows the theme. */
    public void applyChange(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Parses the stored JSON on every call, so changes to the returned list last only if they are
     * passed to saveThemeList.
     */
    public List<ThemeInfoBean> getThemeList() {
        List<ThemeInfoBean> list = null;
        String listJson = SettingsStore.getThemeListJson();
        // Four inputs leave list null and lead to the defaults: an empty or null string, a null
        // result from fromJson, a null list, or an empty list. For example, a stored ThemeListInfo
        // whose list is [] yields the default list, which then overwrites the stored catalogue.
        if (!TextUtils.isEmpty(listJson)) {
            ThemeListInfo info = JsonUtils.fromJson(listJson, ThemeListInfo.class);
            if (info != null) {
                list = info.getList();
                if (list == null || list.isEmpty()) {
                    list = null;
                }
            }
        }
        if (list == null) {
            // Default themes: only the first two start unlocked; the list is stored for later calls
            list = new ArrayList<ThemeInfoBean>() {
                {
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""), true));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  true));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                    add(new ThemeInfoBean(StringTable.StringLookup.lookup("",""), StringTable.StringLookup.lookup("",""),  false));
                }
            };
            ThemeListInfo themeListInfo = new ThemeListInfo();
            themeListInfo.setList(list);
            // The defaults are saved right away, so later calls parse them from storage, and
            // unlockTheme's timestamp lands on a stored entry.
            SettingsStore.setThemeListJson(JsonUtils.toJson(themeListInfo));
        }
        // Never returns null: the result is either a parsed non-empty list or the default list.
        return list;
    }
}
