/*
 * Binds a download row whose root is a ConstraintLayout. mapBindings fills a ten-slot array: slot
 * 0 is the root, and slots 1 to 9 follow sViewsWithIds, from item_icon at 1 to item_del at 9. The
 * second constructor casts each slot into the parent fields, keeps the root, tags it with this
 * binding and marks it dirty; after that, hasPendingBindings stays true until executeBindings
 * clears the flag.
 */
package player.music.play.song.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import play.music.mp3.music.player.R;

public class ItemDownLayoutBindingImpl extends ItemDownLayoutBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_icon, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.artist_text, 3);
        sViewsWithIds.put(R.id.duration_text, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.download_text, 6);
        sViewsWithIds.put(R.id.download_spend, 7);
        sViewsWithIds.put(R.id.space, 8);
        sViewsWithIds.put(R.id.item_del, 9);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemDownLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ItemDownLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, so the slots are read out of sequence:
        // artistText from slot 3, downloadSpend from slot 7, and titleTv last from slot 2. A slot
        // moved in sViewsWithIds must be moved here too.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (ImageView) bindings[9]
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[5]
            , (Space) bindings[8]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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

    /**
     * Any variable id is accepted and ignored, and the method reports true, because this layout
     * declares no variables to bind.
     */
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
