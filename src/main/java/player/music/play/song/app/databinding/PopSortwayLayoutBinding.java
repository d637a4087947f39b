/*
 * Holds a popup's RadioGroup and its five RadioButtons as final public fields. The constructor
 * sets them once, from views a subclass finds under the root.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopSortwayLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final RadioButton radioOption1;

    @NonNull
    public final RadioButton radioOption2;

    @NonNull
    public final RadioButton radioOption3;

    @NonNull
    public final RadioButton radioOption4;

    @NonNull
    public final RadioButton radioOption5;

    /**
     * The group comes first, then the buttons in numeric order; the subclass's slots 1 to 6 follow
     * that same order.
     */
    public PopSortwayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioGroup optionGroup
        , RadioButton radioOption1
        , RadioButton radioOption2
        , RadioButton radioOption3
        , RadioButton radioOption4
        , RadioButton radioOption5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionGroup = optionGroup;
        this.radioOption1 = radioOption1;
        this.radioOption2 = radioOption2;
        this.radioOption3 = radioOption3;
        this.radioOption4 = radioOption4;
        this.radioOption5 = radioOption5;
    }
}
