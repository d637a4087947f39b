/*
 * Shows a bottom sheet that promotes the referrer held in MusicApplication.config.booste, with its
 * title, subtitle and icon, plus install and close buttons. shouldShowReferrer is the gate callers
 * check first: it needs a non-null, valid referrer shown fewer than 3 times. onStart bumps the
 * stored count.
 */
package player.music.play.song.app.dialog;

import analytics.SettingsStore;

import android.text.TextUtils;
import android.view.View;

import com.framework.dialog.BottomDialog;

import app.util2.ImageLoader;
import app.util2.ActivityLauncher;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.databinding.BoosteReferrerDialogBinding;
import player.music.play.song.app.referrer.BaseReferrer;
import player.music.play.song.app.referrer.SpecialReferrer;

public class BoosteReferrerDialog extends BottomDialog<BoosteReferrerDialogBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.booste_referrer_dialog;
    }

    @Override
    public void initView() {
        binding.closeImage.setOnClickListener(this::onCloseClicked);
        // This is read without a null check, so the dialog should only be shown after
        // shouldShowReferrer returned true.
        SpecialReferrer referrer = MusicApplication.config.booste;
        String title = referrer.title;
        String subtitle = referrer.subtitle;
        String icon = referrer.icon;
        binding.title.setText(title);
        binding.subTitle.setText(subtitle);
        ImageLoader.loadImage(binding.icon, icon);
        binding.install.setOnClickListener(v -> openReferrer(referrer, v));
    }

    private void openReferrer(SpecialReferrer referrer, View v) {
        // A web app URL wins when present; only an empty or null one falls back to opening the
        // package.
        if (!TextUtils.isEmpty(referrer.webappurl)){
            ActivityLauncher.openUrl(getContext(), referrer.webappurl);
        } else {
            ActivityLauncher.openInPackage(getContext(), referrer.getPkg(true));
        }

    }


    private void onCloseClicked(View view) {
        this.dismiss();
    }

    public static boolean shouldShowReferrer() {
        BaseReferrer referrer = MusicApplication.config.booste;
        // With counts 0, 1 and 2 this returns true; after the third onStart the count reaches 3
        // and it returns false.
        return referrer != null && !referrer.isInvalid() && SettingsStore.getReferrerShownCount() < 3;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run again when the sheet returns to the foreground, so one dialog may add
        // more than one to the count.
        SettingsStore.incrementReferrerShownCount();
    }

}
