/*
 * Builds the package detail list binding from one walk of the inflated layout. mapBindings fills
 * an 11-slot array using sViewsWithIds, and the array constructor passes each slot, including the
 * root at slot 0, to ActivityPackageDetailListBinding. The root is then untagged and linked back
 * to this binding, and a first bind is scheduled. That bind only clears mDirtyFlags.
 */
package player.music.play.song.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import play.music.mp3.music.player.R;

public class ActivityPackageDetailListBindingImpl extends ActivityPackageDetailListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 through 10 for the id-mapped views; slot 0 holds the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.themeImage, 1);
        sViewsWithIds.put(R.id.topBar, 2);
        sViewsWithIds.put(R.id.imageArtUriView, 3);
        sViewsWithIds.put(R.id.cameraImage, 4);
        // This title id comes from an R class outside the app's own resource package. It must
        // match the id on the title view in the layout, or slot 5 is left null.
        sViewsWithIds.put(com.bytedance.R.id.title, 5);
        sViewsWithIds.put(R.id.numSongsText, 6);
        sViewsWithIds.put(R.id.playAllLayout, 7);
        sViewsWithIds.put(R.id.sizeText, 8);
        sViewsWithIds.put(R.id.list, 9);
        sViewsWithIds.put(R.id.musicPlayView, 10);
    }

    public ActivityPackageDetailListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 and the ten ids at 1 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityPackageDetailListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as the rootView argument, so this class keeps no separate
        // root field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (player.music.play.song.app.widget.MusicPlayItemView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (player.music.play.song.app.widget.FitsSystemFrameLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (player.music.play.song.app.widget.TopBar) bindings[2]
            );
        // rootView is assigned only inside the super constructor, so its tag can only be cleared
        // after super returns.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 0x1 and queues the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Shares its lock with executeBindings and hasPendingBindings.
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
        // The layout has no variables, so the value is ignored and true is returned.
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
            // Clearing the flags is the whole pass, because there are no bound expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
