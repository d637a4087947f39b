/*
 * Shows and edits the audio equalizer screen: five band seek bars, a bass boost seek bar, a
 * horizontal preset list and a power toggle, all backed by the AudioEffects singleton. initView
 * sets the toggle's look from SettingsStore, attaches one shared listener to the six bars, and
 * loads current levels through refreshEqualizer when AppConfig.audioSessionId is nonzero. Only
 * then does it set initialized, so that loading does not write levels back. Seek bar moves and
 * preset taps push values into AudioEffects, and a preset tap reads the band levels back into the
 * bars. The power toggle flips the stored enabled flag, releases or reloads the effects, and
 * records turnedOn, which decides whether leaving goes through the rating dialog check.
 */
package player.music.play.song.app.ui.play.activity;

import ads.AdManager;

import equalizer.AudioEffects;

import analytics.AnalyticsLogger;

import analytics.SettingsStore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.base.BaseViewModel;
import com.framework.ioc.OnClick;

import java.util.ArrayList;
import java.util.List;

import app.util2.ActivityLauncher;

import app.config.AppConfig;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.adapter.ReverbValuesAdapter;
import player.music.play.song.app.base.BaseActivity;
import player.music.play.song.app.bean.ReverbValuesBean;
import player.music.play.song.app.databinding.ActivityEqualizerBinding;
import player.music.play.song.app.dialog.BoosteReferrerDialog;
import player.music.play.song.app.dialog.RatingDialog;
import player.music.play.song.app.referrer.BaseReferrer;
import player.music.play.song.app.widget.VerticalSeekBar;

import StringTable.StringLookup;

public class EqualizerActivity extends BaseActivity<ActivityEqualizerBinding, BaseViewModel> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Upper bound for the five band seek bars, taken from AudioEffects.getLevelRange in
     * refreshEqualizer; the bass boost bar's maximum is not set here.
     */
    public int maxLevel = 0;
    /**
     * Stays false until the end of initView, so progress set while loading levels is not sent back
     * to AudioEffects.
     */
    public boolean initialized = false;
    /**
     * Set only by the power toggle, so it starts false even when the stored setting is already
     * enabled.
     */
    public boolean turnedOn = false;
    // Applies band and bass boost levels from the seek bars once the view is set up
    public VerticalSeekBar.OnSeekBarChangeListener seekBarListener = new VerticalSeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
            // Before initView finishes, every progress change is ignored, including the ones
            // refreshEqualizer causes.
            if (initialized) {
                if (null == AudioEffects.getInstance()) {
                    return;
                }
                // The bar's id picks the single effect setting that receives the progress; an id
                // matching none of these checks changes nothing.
                if (seekBar.getId() == R.id.seek1) {
                    AudioEffects.getInstance().setBand0Level(progress);
                }
                if (seekBar.getId() == R.id.seek2) {
                    AudioEffects.getInstance().setBand1Level(progress);
                }
                if (seekBar.getId() == R.id.seek3) {
                    AudioEffects.getInstance().setBand2Level(progress);
                }
                if (seekBar.getId() == R.id.seek4) {
                    AudioEffects.getInstance().setBand3Level(progress);
                }
                if (seekBar.getId() == R.id.seek5) {
                    AudioEffects.getInstance().setBand4Level(progress);
                }
                if (seekBar.getId() == R.id.bassBoostSeekBar) {
                    AudioEffects.getInstance().setBassStrength(progress);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(VerticalSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(VerticalSeekBar seekBar) {
        }
    };

    private void openBooste(View view) {
        // A non-empty web app URL takes priority; otherwise the referrer's package is opened.
        if (!TextUtils.isEmpty(MusicApplication.config.booste.webappurl)){
            ActivityLauncher.openUrl(this,MusicApplication.config.booste.webappurl);
        }else {
            ActivityLauncher.openInPackage(this,MusicApplication.config.booste.getPkg(true));
        }
    }

    @OnClick(R.id.powerImage)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.powerImage:
                // The branch follows the stored flag, not turnedOn, so the first tap always
                // inverts whatever SettingsStore holds.
                if (SettingsStore.isEqualizerEnabled()) {
                    SettingsStore.setEqualizerEnabled(false);
                    binding.powerImage.setImageResource(R.drawable.close);
                    binding.equalizerContent.setVisibility(View.VISIBLE);
                    // Effects are released only when a playback session exists; with a session id
                    // of 0 there is nothing to release.
                    if (0 != AppConfig.audioSessionId) {
                        if (AudioEffects.getInstance() != null) {
                            AudioEffects.getInstance().release();
                        }
                    }
                    turnedOn = false;
                    // Both branches reset the stored preset to 0, so the list's selection goes
                    // back to the first item on the next load.
                    SettingsStore.setReverbPreset(0);
                    AnalyticsLogger.logEqualizerSwitched(StringLookup.decode("", ""));
                } else {
                    SettingsStore.setEqualizerEnabled(true);
                    binding.powerImage.setImageResource(R.drawable.open);
                    binding.equalizerContent.setVisibility(View.GONE);
                    if (0 != AppConfig.audioSessionId) {
                        // refreshEqualizer runs before the preset is reset below, so it still
                        // marks the previously stored preset as selected.
                        refreshEqualizer();
                    }
                    turnedOn = true;
                    SettingsStore.setReverbPreset(0);
                    AnalyticsLogger.logEqualizerSwitched(StringLookup.decode("", ""));
                    // The referrer dialog is offered only when the equalizer is switched on, never
                    // when it is switched off.
                    if (BoosteReferrerDialog.shouldShowReferrer()){
                        BoosteReferrerDialog dialog = new BoosteReferrerDialog();
                        dialog.show(getSupportFragmentManager(),StringLookup.decode("",""));
                    }
                }
                break;
        }
    }

    // Loads the current levels and preset list into the views
    public final void refreshEqualizer() {
        if (null == AudioEffects.getInstance())
            return;
        // Example: a range of 3000 makes each of the five band bars run from 0 to 3000.
        maxLevel = AudioEffects.getInstance().getLevelRange();
        binding.band0Seek.setMax(maxLevel);
        binding.band1Seek.setMax(maxLevel);
        binding.band2Seek.setMax(maxLevel);
        binding.band3Seek.setMax(maxLevel);
        binding.band4Seek.setMax(maxLevel);
        // These calls happen before initialized is true on the initView path, so the listener does
        // not echo them into AudioEffects.
        binding.band0Seek.setProgress(AudioEffects.getInstance().getBand0Level());
        binding.band1Seek.setProgress(AudioEffects.getInstance().getBand1Level());
        binding.band2Seek.setProgress(AudioEffects.getInstance().getBand2Level());
        binding.band3Seek.setProgress(AudioEffects.getInstance().getBand3Level());
        binding.band4Seek.setProgress(AudioEffects.getInstance().getBand4Level());

        int strength = AudioEffects.getInstance().getBassStrength();
        binding.bassBoostSeek.setProgress(strength);
        List<String> presetNames = AudioEffects.getInstance().getPresetNames();
        List<ReverbValuesBean> list = new ArrayList<>();
        // Example: stored preset 3 with ten names marks item 3; a stored index past the end of the
        // list leaves no item selected.
        int selectPosition = SettingsStore.getReverbPreset();
        for (int i = 0; i < presetNames.size(); i++) {
            String reverbPreset = presetNames.get(i);
            ReverbValuesBean reverbValuesBean = new ReverbValuesBean(reverbPreset);
            if (i == selectPosition) {
                reverbValuesBean.setSelected(true);
            }
            list.add(reverbValuesBean);
        }
        // A new adapter is built on every call, replacing any list shown before.
        ReverbValuesAdapter adapter = new ReverbValuesAdapter();
        binding.presetList.setLayoutManager(new LinearLayoutManager(EqualizerActivity.this, LinearLayoutManager.HORIZONTAL, false));
        binding.presetList.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_equalizer;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.titleBar.setRightSortVisibility(View.GONE);
        binding.titleBar.setSongsSortVisibility(View.GONE);
        if (SettingsStore.isEqualizerEnabled()) {
            binding.powerImage.setImageResource(R.drawable.open);
            binding.equalizerContent.setVisibility(View.GONE);
        } else {
            binding.powerImage.setImageResource(R.drawable.close);
            binding.equalizerContent.setVisibility(View.VISIBLE);
        }

        binding.band0Seek.addOnSeekBarChangeListener(seekBarListener);
        binding.band1Seek.addOnSeekBarChangeListener(seekBarListener);
        binding.band2Seek.addOnSeekBarChangeListener(seekBarListener);
        binding.band3Seek.addOnSeekBarChangeListener(seekBarListener);
        binding.band4Seek.addOnSeekBarChangeListener(seekBarListener);
        binding.bassBoostSeek.addOnSeekBarChangeListener(seekBarListener);

        binding.titleBar.setOnLeftClickListener(this::onLeftClick);

        // Without a session id the bars keep their layout defaults and the preset list stays
        // empty.
        if (AppConfig.audioSessionId != 0) {
            refreshEqualizer();
        }
        // When the locale's language matches the looked-up string, the back arrow is swapped for
        // the mirrored drawable.
        if (TextUtils.equals(getResources().getConfiguration().locale.getLanguage(), StringLookup.decode("", ""))) {
            binding.titleBar.getIvLeft().setImageResource(R.drawable.return_right);
        }
        initialized = true;
        showBooste();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ReverbValuesAdapter reverbValuesAdapter = (ReverbValuesAdapter) adapter;
        // The highlight moves even when no session or effects exist, so the list can show a preset
        // that was not applied.
        reverbValuesAdapter.selectPosition(position);
        if (0 == AppConfig.audioSessionId)
            return;
        if (null == AudioEffects.getInstance())
            return;
        // The list position is used directly as the preset index; the choice is not written to
        // SettingsStore here.
        AudioEffects.getInstance().usePreset((short) position);
        // Band levels are read back so the bars show the preset's values; the bass boost bar is
        // left unchanged.
        binding.band0Seek.setProgress(AudioEffects.getInstance().getBand0Level());
        binding.band1Seek.setProgress(AudioEffects.getInstance().getBand1Level());
        binding.band2Seek.setProgress(AudioEffects.getInstance().getBand2Level());
        binding.band3Seek.setProgress(AudioEffects.getInstance().getBand3Level());
        binding.band4Seek.setProgress(AudioEffects.getInstance().getBand4Level());
    }

    public final void showBooste() {
        BaseReferrer referrer = MusicApplication.config.booste;
        // The banner stays hidden unless a referrer is configured and valid.
        if (referrer == null || referrer.isInvalid()) {
            return;
        }
        binding.boosteBanner.setVisibility(View.VISIBLE);
        binding.boosteBanner.setOnClickListener(this::openBooste);
    }

    @Override
    public void onBackPressed() {
        // While the equalizer is on, leaving depends on the rating dialog check
        if (turnedOn) {
            // When showRatingDialog returns false, the back press is swallowed and the screen
            // stays open.
            if (!showRatingDialog()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The exit ad is requested after the base class has finished its own teardown.
        super.onDestroy();
        AdManager.getInstance().showBackAdOnExit();
    }

    /**
     * The title bar's back arrow goes through onBackPressed so it gets the same rating check.
     */
    private void onLeftClick(View view) {
        onBackPressed();
    }

    /**
     * Returns RatingDialog's eligibility result, which onBackPressed uses to decide whether to let
     * the screen close.
     */
    public final boolean showRatingDialog() {
        return RatingDialog.showIfEligible(getSupportFragmentManager());
    }
}
