package player.music.play.song.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** The sleep timer's minute wheel, 0 to 59. */
public class MinutePicker extends NumberPicker {

    public interface OnMinuteSelectedListener {
        void onMinuteSelected(int minute);
    }

    public OnMinuteSelectedListener minuteSelectedListener;

    public MinutePicker(Context context) {
        this(context, null);
    }

    public MinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(0);
        setMaxValue(59);
        setOnValueChangedListener((picker, oldVal, newVal) -> notifySelected());
    }

    public void setOnMinuteSelectedListener(OnMinuteSelectedListener listener) {
        this.minuteSelectedListener = listener;
    }

    /** Selects the minute and reports it; NumberPicker jumps to it at once, so there is nothing to animate. */
    public void setSelectedValue(int minute, boolean animate) {
        setValue(minute);
        notifySelected();
    }

    private void notifySelected() {
        if (minuteSelectedListener != null) {
            minuteSelectedListener.onMinuteSelected(getValue());
        }
    }
}
