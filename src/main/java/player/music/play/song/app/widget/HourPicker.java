package player.music.play.song.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** The sleep timer's hour wheel, 0 to 23. */
public class HourPicker extends NumberPicker {

    public interface OnHourSelectedListener {
        void onHourSelected(int hour);
    }

    public OnHourSelectedListener hourSelectedListener;

    public HourPicker(Context context) {
        this(context, null);
    }

    public HourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(0);
        setMaxValue(23);
        setOnValueChangedListener((picker, oldVal, newVal) -> notifySelected());
    }

    public void setOnHourSelectedListener(OnHourSelectedListener listener) {
        this.hourSelectedListener = listener;
    }

    /** Selects the hour and reports it; NumberPicker jumps to it at once, so there is nothing to animate. */
    public void setSelectedValue(int hour, boolean animate) {
        setValue(hour);
        notifySelected();
    }

    private void notifySelected() {
        if (hourSelectedListener != null) {
            hourSelectedListener.onHourSelected(getValue());
        }
    }
}
