/*
 * Shows the app's languages, marks the current one, and on confirm applies the chosen locale and
 * restarts MainActivity in a new task. AppConfig.languageList is shared and changed in place:
 * every selection flag is cleared, then the first entry whose locale language equals the current
 * language is marked. A current language outside five looked-up codes is replaced by a looked-up
 * default before this match. A tap only moves the selection; the right text of the top bar applies
 * it.
 */
package player.music.play.song.app.ui.main.activity;

import analytics.LocaleManager;
import analytics.SettingsStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.base.BaseViewModel;
import com.safedk.android.utils.Logger;

import java.util.List;

import play.music.mp3.music.player.R;

import player.music.play.song.app.adapter.LanguageSupportListAdapter;
import player.music.play.song.app.base.BaseActivity;
import player.music.play.song.app.bean.LanguageBean;
import player.music.play.song.app.databinding.ActivityLanguageSupportListLayoutBinding;

import StringTable.StringLookup;

import app.config.AppConfig;

public class LanguageSupportListActivity extends BaseActivity<ActivityLanguageSupportListLayoutBinding, BaseViewModel> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Stays null until a row is tapped, so confirming without a tap does nothing even though one
     * row is shown selected.
     */
    public LanguageBean selectedLanguage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_language_support_list_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.topBar.setRightSortVisibility(View.GONE);
        binding.topBar.setSongsSortVisibility(View.GONE);

        List<LanguageBean> list = AppConfig.languageList;
        for (LanguageBean languageBean : list) {
            // The list is a shared static object, so flags left from an earlier visit must be
            // cleared first.
            languageBean.setSelected(false);
        }

        String curLanguage = getResources().getConfiguration().locale.getLanguage();
        if (!TextUtils.equals(curLanguage, StringLookup.lookup("", ""))
                && !TextUtils.equals(curLanguage, StringLookup.lookup("", ""))
                && !TextUtils.equals(curLanguage, StringLookup.lookup("", ""))
                && !TextUtils.equals(curLanguage, StringLookup.lookup("", ""))
                && !TextUtils.equals(curLanguage, StringLookup.lookup("", ""))) {
            curLanguage = StringLookup.lookup("", "");
        }

        for (LanguageBean languageBean : list) {
            if (TextUtils.equals(curLanguage, languageBean.getLocaleCode().getLanguage())) {
                languageBean.setSelected(true);
                // Only the first match is marked; a later entry with the same language code, such
                // as another regional variant, stays unselected.
                break;
            }
        }

        LanguageSupportListAdapter adapter = new LanguageSupportListAdapter();
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(this);
        binding.topBar.getTvRight().setOnClickListener(v -> {
            if (selectedLanguage != null) {
                LocaleManager.getInstance().setLocale(this, selectedLanguage.getLocaleCode());
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                // CLEAR_TASK with NEW_TASK removes every activity in the task, this one included,
                // so no screen made under the old locale remains.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                // The display name is stored apart from the locale set above.
                SettingsStore.setLanguageName(selectedLanguage.getLanguageName());
                safedkStartActivity(this, intent);
            }
        });

        if (TextUtils.equals(curLanguage, StringLookup.lookup("", ""))) {
            // For one looked-up language the left icon uses the return_right drawable instead.
            binding.topBar.getIvLeft().setImageResource(R.drawable.return_right);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every row is cleared before the tapped one is marked, so only one stays selected, and
        // notifyDataSetChanged redraws all rows because any flag may have changed.
        for (LanguageBean languageBean : (List<LanguageBean>) adapter.getData()) {
            languageBean.setSelected(false);
        }
        // The adapter holds the same shared list, so the item marked here is also the entry in
        // AppConfig.languageList.
        LanguageBean item = (LanguageBean) adapter.getItem(position);
        item.setSelected(true);
        adapter.notifyDataSetChanged();
        selectedLanguage = item;
    }

    // 记录调用后再启动，intent 为空时直接返回
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
