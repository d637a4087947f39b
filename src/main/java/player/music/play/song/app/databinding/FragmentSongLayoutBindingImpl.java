/*
 * Binds the song list layout: mapBindings fills a four-slot array where slot 0 is the
 * RelativeLayout root and slots 1 to 3 hold songList, sideBar and barTips as listed in
 * sViewsWithIds. The second constructor casts those slots into the parent fields, keeps the root
 * in rootLayout, tags the root with this binding and marks everything dirty. No variables or
 * observed fields exist, so the dirty flag is the only state, and a rebind only clears it.
 */
package player.music.play.song.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import play.music.mp3.music.player.R;

import player.music.play.song.app.custom.SideBar;

public class FragmentSongLayoutBindingImpl extends FragmentSongLayoutBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.songList, 1);
        sViewsWithIds.put(R.id.sideBar, 2);
        sViewsWithIds.put(R.id.barTips, 3);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public FragmentSongLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentSongLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's order, not slot order: barTips comes from slot 3 and
        // songList from slot 1. Any change to sViewsWithIds needs these indexes changed too.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (SideBar) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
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
