/*
 * Binds a playlist row made of a LinearLayout root, a text label and an add image. mapBindings
 * fills a three-slot array, with slot 0 as the root and slots 1 and 2 as the text and add image
 * from sViewsWithIds; the constructor casts them into fields and marks the binding dirty.
 * invalidateAll, hasPendingBindings and executeBindings all work on the one dirty flag, and
 * executeBindings only clears it because the layout binds nothing.
 */
package player.music.play.song.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bytedance.R;

public class ItemAddPlayListTextLayoutBindingImpl extends ItemAddPlayListTextLayoutBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The text id comes from a different R class than the addImage id; both are plain int ids
        // that mapBindings matches against the views under root.
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(play.music.mp3.music.player.R.id.addImage, 2);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ItemAddPlayListTextLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must be larger than the highest index in sViewsWithIds, which is 2, or that
        // view has no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemAddPlayListTextLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending in hasPendingBindings; one bit is enough
                // because the layout has no other flags.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
