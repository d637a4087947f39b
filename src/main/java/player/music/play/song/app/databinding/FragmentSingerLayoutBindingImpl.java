/*
 * Turns an inflated root view into a binding by mapping it into a two-slot array, where slot 0 is
 * the root swipe container and slot 1 is the view with the singerList id. The public constructor
 * does the mapping, and the second constructor casts and stores the views, tags the root with this
 * binding, then marks it dirty. The dirty flag is the only state: invalidateAll sets it and asks
 * for a rebind, executeBindings clears it, and hasPendingBindings reports it. No variables or
 * observed fields exist, so a rebind does no view work.
 */
package player.music.play.song.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import play.music.mp3.music.player.R;

public class FragmentSingerLayoutBindingImpl extends FragmentSingerLayoutBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 1 must match the cast of bindings[1] to RecyclerView, and the count 2 passed to
        // mapBindings must be large enough to hold it.
        sViewsWithIds.put(R.id.singerList, 1);
    }

    public FragmentSingerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FragmentSingerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwipeRefreshLayout) bindings[0]
            , (RecyclerView) bindings[1]
            );
        this.swipeRefreshLayout.setTag(null);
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
