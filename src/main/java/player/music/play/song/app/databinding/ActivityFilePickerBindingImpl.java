/*
 * Binds the file picker's inflated views to the typed fields of its base class and evaluates no
 * data expressions. Five ids map to slots 1 to 5, and mapBindings fills a six-slot array with slot
 * 0 as the root. The constructor casts each slot in the base class's parameter order, then marks
 * everything dirty so a rebind is requested, and executeBindings only clears the flag.
 */
package player.music.play.song.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import play.music.mp3.music.player.R;

public class ActivityFilePickerBindingImpl extends ActivityFilePickerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.themeImage, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.closeImage, 3);
        sViewsWithIds.put(R.id.pathSelectList, 4);
        // This id comes from a different R class than the others, so the lookup finds the
        // container only if that value matches the id on the view in the inflated layout.
        sViewsWithIds.put(api.music.download.R.id.container, 5);
    }

    // views
    @NonNull
    public final player.music.play.song.app.widget.FitsSystemFrameLayout mboundView0;

    public ActivityFilePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityFilePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base parameter order, not slot order: 3 is closeImage, 5
        // container, 2 contentLayout, 4 pathSelectList and 1 themeImage.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (player.music.play.song.app.widget.FitsSystemFrameLayout) bindings[0];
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
        // Any variable id is reported as set, and nothing is stored.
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
