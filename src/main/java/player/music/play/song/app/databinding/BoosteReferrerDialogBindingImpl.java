/*
 * Builds the dialog binding from an inflated tree. The static id table drives view collection into
 * a six-slot array, and the long constructor casts those slots into the inherited fields and the
 * root LinearLayout. The binding holds no variables and watches no observable fields, so the only
 * runtime state is mDirtyFlags. invalidateAll sets that flag and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package player.music.play.song.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import play.music.mp3.music.player.R;

public class BoosteReferrerDialogBindingImpl extends BoosteReferrerDialogBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots are assigned in this order: closeImage 1, icon 2, title 3, subTitle 4, install 5.
        // Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeImage, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subTitle, 4);
        sViewsWithIds.put(R.id.install, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public BoosteReferrerDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public BoosteReferrerDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants the views in alphabetical order, so the slots are passed out of
        // sequence: install comes from slot 5, subTitle from 4 and title from 3. Swapping two
        // TextView indexes would still cast cleanly but would bind the wrong view to each field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, and setRootTag then records this binding on the root view
        // so it can be found from that view later.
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
