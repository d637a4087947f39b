/*
 * Shows a theme picker: a preview image above a horizontal list of themes, with an overlay shown
 * whenever the chosen theme is locked. initView restores the preview from the theme JSON in
 * SettingsStore and the highlight from the saved page index. Item clicks and unlockTheme share
 * selectedTheme, selectedPosition and themeChanged, and both ask the view model to apply the
 * theme. The unlock path loads an ad first, and onDestroy commits the change through applyChange
 * only if the final choice is unlocked.
 */
package player.music.play.song.app.ui.main.activity;

import com.bumptech.glide.request.target.CustomTarget;

import ads.AdLoaderHolder;
import ads.AdManager;
import ads.LoadingAdController;

import analytics.SettingsStore;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.util2.AlbumArtUtils;
import app.util2.JsonUtils;

import StringTable.StringLookup;

import play.music.mp3.music.player.R;
import player.music.play.song.app.adapter.ThemeSelectListAdapter;
import player.music.play.song.app.base.BaseActivity;
import player.music.play.song.app.bean.ThemeInfoBean;
import player.music.play.song.app.databinding.ActivityThemeBinding;
import player.music.play.song.app.dialog.RatingDialog;
import player.music.play.song.app.ui.main.viewmodel.ThemeViewModel;
import player.music.play.song.app.widget.ListItemDecoration;
import com.bumptech.glide.request.transition.Transition;

public class ThemeActivity extends BaseActivity<ActivityThemeBinding, ThemeViewModel> implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Holds the theme list; unlockTheme reads its data back so the whole list can be saved.
     */
    public ThemeSelectListAdapter themeAdapter;
    /**
     * Starts as the saved theme from initView and is replaced on each item click; unlockTheme
     * stamps its unlock time.
     */
    public ThemeInfoBean selectedTheme;
    /**
     * Set only by item clicks; it gates the back-press check and the applyChange call in
     * onDestroy.
     */
    public boolean themeChanged = false;
    /**
     * initView does not set this, so it stays 0 until an item is clicked, even when a saved page
     * index is restored.
     */
    public int selectedPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.topBar.setRightSortVisibility(View.GONE);
        binding.topBar.setSongsSortVisibility(View.GONE);
        String indexJson = SettingsStore.getThemeJson();
        // If parsing yields null, a default bean is built instead, so selectedTheme is non-null
        // after initView.
        ThemeInfoBean themeInfo = JsonUtils.fromJson(indexJson, ThemeInfoBean.class);
        if (themeInfo == null) {
            themeInfo = new ThemeInfoBean(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true);
        }
        selectedTheme = themeInfo;
        // The overlay is hidden first and then shown only for a locked theme, so its visibility
        // always matches the current theme.
        binding.contentLayout.setVisibility(View.GONE);
        if (!themeInfo.isUnlock()) {
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
        // One particular small name gets a solid colour preview instead of an image; every other
        // theme loads a drawable found by its original name.
        if (TextUtils.equals(themeInfo.getSmallName(), StringLookup.lookup("", ""))) {
            ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_0C1025));
            binding.themeImage.setImageDrawable(colorDrawable);
        } else {
            int resId = AlbumArtUtils.getResourceId(themeInfo.getOriginalName());
            Glide.with(binding.themeImage).load(resId).into(binding.themeImage);
        }
        themeAdapter = new ThemeSelectListAdapter();
        List<ThemeInfoBean> themeList = viewModel.getThemeList();
        themeAdapter.addData(themeList);
        themeAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // The guard keeps a repeat of initView from stacking a second decoration on the same
        // RecyclerView.
        if (binding.themeList.getItemDecorationCount() == 0) {
            ListItemDecoration listItemDecoration = new ListItemDecoration(ListItemDecoration.Style.DEFAULT, themeList.size());
            listItemDecoration.setSpacing(0);
            binding.themeList.addItemDecoration(listItemDecoration);
        }
        binding.themeList.setLayoutManager(layoutManager);
        themeAdapter.bindToRecyclerView(binding.themeList);
        // A value of -1 means no saved index, and item 0 is highlighted.
        int themePageIndex = SettingsStore.getPageIndex();
        if (themePageIndex != -1) {
            // Keep the item before the saved theme in view as well
            if (themePageIndex > 0) {
                binding.themeList.scrollToPosition(themePageIndex - 1);
            } else {
                binding.themeList.scrollToPosition(themePageIndex);
            }
            // For a saved index of 3 the list scrolls to 2 and item 3 is highlighted; for 0 it
            // scrolls to 0.
            themeAdapter.setSelectedPosition(themePageIndex);
        } else {
            themeAdapter.setSelectedPosition(0);
        }
        binding.topBar.setOnLeftClickListener(v-> onLeftClick(v));
        // For one language code the back arrow is swapped for the return_right drawable.
        if (TextUtils.equals(getResources().getConfiguration().locale.getLanguage(), StringLookup.lookup("", ""))) {
            binding.topBar.getIvLeft().setImageResource(R.drawable.return_right);
        }
        // Clicks arrive in onClick, which acts only when the clicked view's id is unlock_btn.
        binding.contentLayout.setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ThemeInfoBean themeInfo = (ThemeInfoBean) adapter.getItem(position);
        selectedTheme = themeInfo;
        selectedPosition = position;
        binding.contentLayout.setVisibility(View.GONE);
        if (!themeInfo.isUnlock()) {
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
        String resName = themeInfo.getSmallName();
        String resOriginalName = themeInfo.getOriginalName();
        if (TextUtils.equals(resName, StringLookup.lookup("", ""))) {
            ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.color_0C1025));
            binding.themeImage.setImageDrawable(colorDrawable);
        } else {
            int resId = AlbumArtUtils.getResourceId(resOriginalName);
            // The custom target sets the loaded drawable itself; onLoadCleared does nothing, so
            // the last preview stays in place.
            Glide.with(this).load(resId).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    binding.themeImage.setImageDrawable(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
        themeAdapter.setSelectedPosition(position);
        themeChanged = true;
        viewModel.applyTheme(this, themeInfo, position);
        notifyThemeSelected();
    }

    /**
     * Hides the overlay, stamps selectedTheme with the current time, redraws the list and saves
     * the adapter's list. It then reapplies the theme at selectedPosition and shows a toast. Any
     * exception stops the remaining steps without a message.
     */
    public final void unlockTheme() {
        try {
            binding.contentLayout.setVisibility(View.GONE);
            selectedTheme.setUnlockTime(System.currentTimeMillis());
            themeAdapter.notifyDataSetChanged();
            List<ThemeInfoBean> themeList = themeAdapter.getData();
            viewModel.saveThemeList(themeList);
            viewModel.applyTheme(this, selectedTheme, selectedPosition);
            showToast(getResources().getString(R.string.theme_used));
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen only when no theme was picked or showRatingDialog returns true.
        if (themeChanged && !showRatingDialog())
            return;
        super.onBackPressed();
    }

    private void onLeftClick(View it) {
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Both the error and the success callback unlock the theme, so the unlock never depends on
        // an ad being loaded; the error path also shows a no-ads toast.
        if (view.getId() == R.id.unlock_btn) {
            if (selectedTheme != null) {
                AdLoaderHolder.getInstance().loadAd(this, new LoadingAdController.LoadingAdListener() {
                    @Override
                    public void onError() {
                        showToast(getResources().getString(R.string.no_ads));
                        applyUnlock(ThemeActivity.this);
                    }

                    @Override
                    public void onAdLoadedSuccess() {
                        applyUnlock(ThemeActivity.this);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The change is committed only if a theme was picked and it is unlocked at exit; the back
        // ad is requested in every case.
        if (themeChanged && selectedTheme != null && selectedTheme.isUnlock()) {
            viewModel.applyChange(this);
        }
        AdManager.getInstance().showBackAdOnExit();
    }

    /**
     * Static entry point used by the ad listener callbacks.
     */
    public static void applyUnlock(ThemeActivity themeActivity) {
        themeActivity.unlockTheme();
    }

    public final boolean showRatingDialog() {
        return RatingDialog.showIfEligible(getSupportFragmentManager());
    }

    /**
     * Despite its name, it only starts loading a reward ad.
     */
    public final void notifyThemeSelected() {
        AdManager.getInstance().loadRewardAd(this);
    }
}
