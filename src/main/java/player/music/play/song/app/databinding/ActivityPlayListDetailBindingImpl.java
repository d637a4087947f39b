/*
 * Builds the playlist detail binding from one pass over the inflated layout into an 8-slot array.
 * Slot 0 is the root, slot 1 is a LinearLayout found by its view tag, and slots 2 through 7 are
 * views found by id. Only the id-mapped views go to ActivityPlayListDetailBinding; the two tagged
 * containers stay here as mboundView0 and mboundView1.
 */
package player.music.play.song.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import play.music.mp3.music.player.R;

public class ActivityPlayListDetailBindingImpl extends ActivityPlayListDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids start at slot 2 because slot 1 belongs to the LinearLayout, which is located
        // through its tag rather than an id.
        sViewsWithIds.put(R.id.themeImage, 2);
        sViewsWithIds.put(R.id.playListNameText, 3);
        sViewsWithIds.put(R.id.numSongsText, 4);
        sViewsWithIds.put(R.id.totalTimeText, 5);
        sViewsWithIds.put(R.id.list, 6);
        sViewsWithIds.put(R.id.musicPlayView, 7);
    }
    @NonNull
    public final player.music.play.song.app.widget.FitsSystemFrameLayout mboundView0;
    /**
     * Held here rather than in the parent, so it is reached only as a field of this class.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public ActivityPlayListDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, the tagged LinearLayout, and six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityPlayListDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (player.music.play.song.app.widget.MusicPlayItemView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (player.music.play.song.app.widget.FitsSystemFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the tag that was used to find this view, once mapping is done.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and schedules the first bind pass.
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
            // No expressions exist, so this only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
