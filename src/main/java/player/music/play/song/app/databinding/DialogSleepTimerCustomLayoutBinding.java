/*
 * Holds the custom sleep-timer dialog's two pickers, one for hours and one for minutes, as final
 * fields so callers can read the picked time directly. Both are set only in the constructor, after
 * the base class has been initialized.
 */
package player.music.play.song.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import player.music.play.song.app.widget.HourPicker;
import player.music.play.song.app.widget.MinutePicker;

public abstract class DialogSleepTimerCustomLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HourPicker hourPicker;

    @NonNull
    public final MinutePicker minutePicker;

    public DialogSleepTimerCustomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HourPicker hourPicker
        , MinutePicker minutePicker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
    }
}
