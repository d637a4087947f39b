/*
 * Holds final references to every view of the sleep-timer dialog. There is a timer-off row with a
 * text and an image, and four preset rows plus a custom row, each with a text, a surplus text and
 * an image. A full-song check box completes the set. A subclass locates the views and passes them
 * in, and the fields never change afterwards.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSleepTimerLayoutBinding extends ViewDataBinding {
    /**
     * Fields and constructor parameters are sorted by name, not by row. That is why the custom
     * row's three views come first and the timer-off views come last.
     */
    @NonNull
    public final TextView customHourMinuteText;

    @NonNull
    public final ImageView customMinuteImage;

    @NonNull
    public final TextView customSurplusText;

    @NonNull
    public final ImageView fifteenMinuteImage;

    @NonNull
    public final TextView fifteenMinuteText;

    @NonNull
    public final TextView fifteenSurplusMinuteText;

    @NonNull
    public final ImageView fortyFiveMinuteImage;

    @NonNull
    public final TextView fortyFiveMinuteText;

    @NonNull
    public final TextView fortyFiveSurplusMinuteText;

    /**
     * This is the only check box. It sits between the forty-five and sixty-five entries purely
     * because of name order.
     */
    @NonNull
    public final CheckBox fullSongCheckBox;

    @NonNull
    public final ImageView sixtyFiveMinuteImage;

    @NonNull
    public final TextView sixtyFiveMinuteText;

    @NonNull
    public final TextView sixtySurplusMinuteText;

    @NonNull
    public final ImageView thirtyMinuteImage;

    @NonNull
    public final TextView thirtyMinuteText;

    @NonNull
    public final TextView thirtySurplusMinuteText;

    @NonNull
    public final ImageView timerOffImage;

    @NonNull
    public final TextView timerOffText;

    /**
     * The eighteen views must be passed in exactly this name order. Swapping two views of the same
     * type still compiles but wires the wrong view into a field.
     */
    public DialogSleepTimerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView customHourMinuteText
        , ImageView customMinuteImage
        , TextView customSurplusText
        , ImageView fifteenMinuteImage
        , TextView fifteenMinuteText
        , TextView fifteenSurplusMinuteText
        , ImageView fortyFiveMinuteImage
        , TextView fortyFiveMinuteText
        , TextView fortyFiveSurplusMinuteText
        , CheckBox fullSongCheckBox
        , ImageView sixtyFiveMinuteImage
        , TextView sixtyFiveMinuteText
        , TextView sixtySurplusMinuteText
        , ImageView thirtyMinuteImage
        , TextView thirtyMinuteText
        , TextView thirtySurplusMinuteText
        , ImageView timerOffImage
        , TextView timerOffText
    ) {
        // The base constructor must come first, and each assignment after it sets one final field
        // exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.customHourMinuteText = customHourMinuteText;
        this.customMinuteImage = customMinuteImage;
        this.customSurplusText = customSurplusText;
        this.fifteenMinuteImage = fifteenMinuteImage;
        this.fifteenMinuteText = fifteenMinuteText;
        this.fifteenSurplusMinuteText = fifteenSurplusMinuteText;
        this.fortyFiveMinuteImage = fortyFiveMinuteImage;
        this.fortyFiveMinuteText = fortyFiveMinuteText;
        this.fortyFiveSurplusMinuteText = fortyFiveSurplusMinuteText;
        this.fullSongCheckBox = fullSongCheckBox;
        this.sixtyFiveMinuteImage = sixtyFiveMinuteImage;
        this.sixtyFiveMinuteText = sixtyFiveMinuteText;
        this.sixtySurplusMinuteText = sixtySurplusMinuteText;
        this.thirtyMinuteImage = thirtyMinuteImage;
        this.thirtyMinuteText = thirtyMinuteText;
        this.thirtySurplusMinuteText = thirtySurplusMinuteText;
        this.timerOffImage = timerOffImage;
        this.timerOffText = timerOffText;
    }
}
