/*
 * Presents the sleep timer choices (off, 15, 30, 45 or 60 minutes, custom, and play full song) and
 * drives the shared AdStateController instance from them. Each click starts or cancels a timer on
 * the controller and calls highlightOption, which first resets every row to white and hidden, then
 * colors the one row matching its flag. The controller pushes remaining-time text through
 * updateLabel, which writes it into the row for the controller's current mode. The custom row
 * opens SleepTimerCustomDialog as a child, and the remaining-time listener is detached in
 * onDestroyView.
 */
package player.music.play.song.app.dialog;

import ads.state.AdStateController;

import analytics.SettingsStore;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import com.framework.dialog.BaseDialog;
import com.framework.ioc.MultiClick;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;

import play.music.mp3.music.player.R;

import player.music.play.song.app.databinding.DialogSleepTimerLayoutBinding;

public class SleepTimerDialog extends BaseDialog<DialogSleepTimerLayoutBinding> {

    /**
     * Assigned in initViews from the singleton, and null until then.
     */
    public AdStateController sleepTimer;

    @Override
    public void initViews() {
        ViewInject.init(this);

        sleepTimer = AdStateController.getInstance();
        // Restores the highlight for whatever mode the controller is already in, so a reopened
        // dialog shows a running timer.
        highlightOption(sleepTimer.getTimerMode());
        // The controller keeps a reference to this dialog's updateLabel until onDestroyView clears
        // it.
        sleepTimer.setOnRemainingTimeListener(this::updateLabel);

        binding.fullSongCheckBox.setOnCheckedChangeListener(this::onCheckedChanged);
        // The change listener is attached first, so when the stored value is true, setChecked
        // changes the box and writes the same value back through setPlayFullSong.
        binding.fullSongCheckBox.setChecked(sleepTimer.isPlayFullSong());
    }

    @MultiClick
    @OnClick(R.id.customLayout)
    public void onCustomLayoutClick(View v) {
        int id = v.getId();
        if (id == R.id.customLayout) {
            // The child dialog reports back through onCustomTimeSet, and it is shown on the child
            // fragment manager so it belongs to this dialog.
            SleepTimerCustomDialog dialog = new SleepTimerCustomDialog();
            dialog.setOnTimeSetListener(this::onCustomTimeSet);
            dialog.show(getChildFragmentManager(), SleepTimerCustomDialog.class.getName());
        }
    }

    private void onCustomTimeSet(int hour, int minute) {
        sleepTimer.startCustomTimer(hour, minute);
        // Runs after the timer starts.
        highlightOption(-2);

        // Saved so that the next custom dialog's pickers start from this pair.
        SettingsStore.setCustomSleepTime(hour, minute);
    }

    @MultiClick
    @OnClick({R.id.fortyFiveMinuteLayout, R.id.thirtyMinuteLayout, R.id.sixtyMinuteLayout, R.id.fifteenMinuteLayout})
    public void onMinuteTimerClick(View v) {
        int id = v.getId();
        // Only one id can match, and each branch highlights its row before starting a timer of
        // that many minutes.
        if (id == R.id.fifteenMinuteLayout) {
            highlightOption(1);
            sleepTimer.startTimer(15);
        }
        if (id == R.id.thirtyMinuteLayout) {
            highlightOption(2);
            sleepTimer.startTimer(30);
        }
        if (id == R.id.fortyFiveMinuteLayout) {
            highlightOption(3);
            sleepTimer.startTimer(45);
        }
        if (id == R.id.sixtyMinuteLayout) {
            highlightOption(4);
            sleepTimer.startTimer(60);
        }
    }

    @MultiClick
    @OnClick({R.id.timerOffLayout, R.id.closeText})
    public void onTurnOffClick(View v) {
        int id = v.getId();
        if (id == R.id.timerOffLayout) {
            // The timer is cancelled before the off row is highlighted, while closeText only
            // dismisses and leaves the timer running.
            sleepTimer.cancelTimer();
            highlightOption(-1);
        } else if (id == R.id.closeText) {
            dismissAllowingStateLoss();
        }
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        sleepTimer.setPlayFullSong(isChecked);
    }

    /**
     * @param timerFlag -1 off
     *                  1 15 min
     *                  2 30 min
     *                  3 45 min
     *                  4 60 min
     *                  -2 custom
     */
    public final void highlightOption(int timerFlag) {
        // Every row is reset first so that at most one row stays highlighted, and an unknown flag
        // leaves all rows plain.
        binding.timerOffText.setTextColor(Color.WHITE);
        binding.timerOffImage.setVisibility(View.GONE);
        binding.fifteenMinuteText.setTextColor(Color.WHITE);
        binding.fifteenMinuteImage.setVisibility(View.GONE);
        binding.fifteenSurplusMinuteText.setVisibility(View.GONE);
        binding.thirtyMinuteText.setTextColor(Color.WHITE);
        binding.thirtyMinuteImage.setVisibility(View.GONE);
        binding.thirtySurplusMinuteText.setVisibility(View.GONE);
        binding.fortyFiveMinuteText.setTextColor(Color.WHITE);
        binding.fortyFiveMinuteImage.setVisibility(View.GONE);
        binding.fortyFiveSurplusMinuteText.setVisibility(View.GONE);
        binding.sixtyFiveMinuteText.setTextColor(Color.WHITE);
        binding.sixtyFiveMinuteImage.setVisibility(View.GONE);
        binding.sixtySurplusMinuteText.setVisibility(View.GONE);
        binding.customHourMinuteText.setTextColor(Color.WHITE);
        binding.customSurplusText.setVisibility(View.GONE);
        binding.customMinuteImage.setVisibility(View.GONE);

        // Flag -1 has no remaining-time label, only the color and the check image.
        if (-1 == timerFlag) {
            binding.timerOffText.setTextColor(getResources().getColor(R.color.color_F7B500));
            binding.timerOffImage.setVisibility(View.VISIBLE);
        }

        if (1 == timerFlag) {
            binding.fifteenMinuteText.setTextColor(getResources().getColor(R.color.color_F7B500));
            binding.fifteenMinuteImage.setVisibility(View.VISIBLE);
            binding.fifteenSurplusMinuteText.setVisibility(View.VISIBLE);
        }
        if (2 == timerFlag) {
            binding.thirtyMinuteText.setTextColor(getResources().getColor(R.color.color_F7B500));
            binding.thirtyMinuteImage.setVisibility(View.VISIBLE);
            binding.thirtySurplusMinuteText.setVisibility(View.VISIBLE);
        }
        if (3 == timerFlag) {
            binding.fortyFiveMinuteText.setTextColor(getResources().getColor(R.color.color_F7B500));
            binding.fortyFiveMinuteImage.setVisibility(View.VISIBLE);
            binding.fortyFiveSurplusMinuteText.setVisibility(View.VISIBLE);
        }
        if (4 == timerFlag) {
            binding.sixtyFiveMinuteText.setTextColor(getResources().getColor(R.color.color_F7B500));
            binding.sixtyFiveMinuteImage.setVisibility(View.VISIBLE);
            binding.sixtySurplusMinuteText.setVisibility(View.VISIBLE);
        }
        if (-2 == timerFlag) {
            binding.customHourMinuteText.setTextColor(getResources().getColor(R.color.color_F7B500));
            binding.customSurplusText.setVisibility(View.VISIBLE);
            binding.customMinuteImage.setVisibility(View.VISIBLE);
        }
    }

    private void updateLabel(String text) {
        // Modes use the same numbers as the highlightOption flags, and mode -1 or any other value
        // updates no label; for example, mode 3 sends the text to the 45-minute row.
        int timerMode = sleepTimer.getTimerMode();

        if (1 == timerMode) {
            binding.fifteenSurplusMinuteText.setText(text);
        }
        if (2 == timerMode) {
            binding.thirtySurplusMinuteText.setText(text);
        }
        if (3 == timerMode) {
            binding.fortyFiveSurplusMinuteText.setText(text);
        }
        if (4 == timerMode) {
            binding.sixtySurplusMinuteText.setText(text);
        }
        if (-2 == timerMode) {
            binding.customSurplusText.setText(text);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops the controller from calling updateLabel after this dialog's views are
        // gone.
        sleepTimer.setOnRemainingTimeListener(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sleep_timer_layout;
    }
}
