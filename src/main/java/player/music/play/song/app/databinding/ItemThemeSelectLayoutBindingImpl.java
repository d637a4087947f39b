/*
 * Binds a theme select item with a FrameLayout root holding a preview image, a selected frame
 * view, a selected icon and a lock icon. mapBindings fills a five-slot array, and the second
 * constructor casts the four id'd slots into the parent's fields. With no variables, the dirty
 * flag only records that invalidateAll asked for a rebind until executeBindings resets it.
 */
package player.music.play.song.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import play.music.mp3.music.player.R;

public class ItemThemeSelectLayoutBindingImpl extends ItemThemeSelectLayoutBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // previewImage is slot 1, selectedFrame 2, selectedIcon 3 and lockIcon 4. With the root,
        // the array size is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.previewImage, 1);
        sViewsWithIds.put(R.id.selectedFrame, 2);
        sViewsWithIds.put(R.id.selectedIcon, 3);
        sViewsWithIds.put(R.id.lockIcon, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ItemThemeSelectLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemThemeSelectLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // lockIcon from slot 4 is the first argument. selectedFrame is cast only to View, so any
        // view type can back that id.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the marker tag mapBindings used to recognise the root FrameLayout.
        this.mboundView0.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one pending bit. requestRebind takes care of scheduling
                // executeBindings.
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
        // Returns true for every id while keeping nothing, as this binding has no variables.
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
