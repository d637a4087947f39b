/*
 * Builds the sleep-timer binding from an inflated tree. The static table numbers the 18 views that
 * have ids from 1 to 18 in layout order, row by row. mapBindings fills a 19-slot array with the
 * root at slot 0, and the constructor reorders those slots into the base class's name-ordered
 * parameters. The layout has no variables, so the dirty flag is the only state that binding
 * changes.
 */
package player.music.play.song.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import play.music.mp3.music.player.R;

public class DialogSleepTimerLayoutBindingImpl extends DialogSleepTimerLayoutBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each preset or custom row takes three consecutive slots: text, surplus text, then image.
        // For example, the fifteen-minute row uses 3, 4 and 5. The timer-off row uses only 1 and
        // 2, and the check box is last at 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timerOffText, 1);
        sViewsWithIds.put(R.id.timerOffImage, 2);
        sViewsWithIds.put(R.id.fifteenMinuteText, 3);
        sViewsWithIds.put(R.id.fifteenSurplusMinuteText, 4);
        sViewsWithIds.put(R.id.fifteenMinuteImage, 5);
        sViewsWithIds.put(R.id.thirtyMinuteText, 6);
        sViewsWithIds.put(R.id.thirtySurplusMinuteText, 7);
        sViewsWithIds.put(R.id.thirtyMinuteImage, 8);
        sViewsWithIds.put(R.id.fortyFiveMinuteText, 9);
        sViewsWithIds.put(R.id.fortyFiveSurplusMinuteText, 10);
        sViewsWithIds.put(R.id.fortyFiveMinuteImage, 11);
        sViewsWithIds.put(R.id.sixtyFiveMinuteText, 12);
        sViewsWithIds.put(R.id.sixtySurplusMinuteText, 13);
        sViewsWithIds.put(R.id.sixtyFiveMinuteImage, 14);
        sViewsWithIds.put(R.id.customHourMinuteText, 15);
        sViewsWithIds.put(R.id.customSurplusText, 16);
        sViewsWithIds.put(R.id.customMinuteImage, 17);
        sViewsWithIds.put(R.id.fullSongCheckBox, 18);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public DialogSleepTimerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the 18 mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public DialogSleepTimerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ. The first argument is slot 15, the custom
        // hour-minute text, and the last is slot 1, the timer-off text. Changing the table or this
        // list without the other moves a view into the wrong field or fails a cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag below then tags the root with this
        // binding instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so clearing the flag is the whole bind.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
