/*
 * Lets the user pick a custom sleep time in hours and minutes. It restores the last saved pair
 * from SettingsStore into the pickers, and when OK is tapped it hands the chosen pair to a
 * registered OnTimeSetListener.
 */
package player.music.play.song.app.dialog;

import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.framework.dialog.BaseDialog;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;

import play.music.mp3.music.player.R;

import analytics.SettingsStore;

import player.music.play.song.app.databinding.DialogSleepTimerCustomLayoutBinding;

public class SleepTimerCustomDialog extends BaseDialog<DialogSleepTimerCustomLayoutBinding> {

    /**
     * Updated only by the picker callbacks, and reported to the listener when OK is tapped.
     */
    public int hour = 0;
    public int minute = 0;

    public OnTimeSetListener timeSetListener;

    @Override
    public void initViews() {
        ViewInject.init(this);

        // The listeners are attached before the saved values are applied below.
        binding.hourPicker.setOnHourSelectedListener(this::setHour);
        binding.minutePicker.setOnMinuteSelectedListener(this::setMinute);

        // Restore the last custom time without animating the pickers
        int hour = SettingsStore.getCustomSleepHour();
        int minute = SettingsStore.getCustomSleepMinute();
        binding.hourPicker.setSelectedValue(hour, false);
        binding.minutePicker.setSelectedValue(minute, false);
    }

    @OnClick({R.id.okText, R.id.cancelText})
    public void onClick(View v) {
        int id = v.getId();
        // Cancel closes without calling the listener, so no timer change follows.
        if (id == R.id.cancelText) {
            dismissAllowingStateLoss();
        }
        if (id == R.id.okText) {
            // With no listener set, OK only closes the dialog.
            if (timeSetListener != null) {
                timeSetListener.onTimeSet(hour, minute);
            }
            dismissAllowingStateLoss();
        }
    }

    private void setHour(int hour) {
        this.hour = hour;
    }

    private void setMinute(int minute) {
        this.minute = minute;
    }

    @Override
    public int getDialogWidth() {
        // The division is integer and comes first: a 1080-pixel-wide screen gives 1080 / 10 = 108,
        // then 108 * 7 = 756 pixels, about 70% of the width.
        return ScreenUtils.getScreenWidth() / 10 * 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sleep_timer_custom_layout;
    }

    public interface OnTimeSetListener {
        void onTimeSet(int hour, int minute);
    }

    public void setOnTimeSetListener(OnTimeSetListener listener) {
        this.timeSetListener = listener;
    }
}
