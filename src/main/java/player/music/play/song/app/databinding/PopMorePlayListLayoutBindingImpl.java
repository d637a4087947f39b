/*
 * Wires up the views of a popup with a sort row and extra actions. A static table gives nine view
 * ids slots 1 to 9 of a ten-entry bindings array, with slot 0 holding the root LinearLayout. The
 * constructor passes those slots to the parent as typed fields. No variables or observable fields
 * are bound, so a rebind only clears the dirty flag: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings zeroes it.
 */
package player.music.play.song.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import play.music.mp3.music.player.R;

public class PopMorePlayListLayoutBindingImpl extends PopMorePlayListLayoutBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The values are indexes into the bindings array and must match the casts in the
        // constructor: popAddLayout maps to 5, and bindings[5] is cast to TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sortLayout, 1);
        sViewsWithIds.put(R.id.popSortLayout, 2);
        sViewsWithIds.put(R.id.extraLayout, 3);
        sViewsWithIds.put(R.id.popPlayLayout, 4);
        sViewsWithIds.put(R.id.popAddLayout, 5);
        sViewsWithIds.put(R.id.popDivider, 6);
        sViewsWithIds.put(R.id.musicInfoLayout, 7);
        sViewsWithIds.put(R.id.sleepTimerLayout, 8);
        sViewsWithIds.put(R.id.ringtoneLayout, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public PopMorePlayListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the root plus the nine mapped ids; mapBindings walks the view tree and fills the
        // array at those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public PopMorePlayListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, so the slots appear out
        // of sequence; the 0 reserves no observable-field slots.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
