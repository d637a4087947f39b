/*
 * Maps an album row layout into a five-slot array with mapBindings, then casts the slots into the
 * parent's fields and keeps slot 0, the LinearLayout root, in rootLayout. The slots follow
 * sViewsWithIds: 1 is the image, 2 the album name, 3 the song count and 4 the more icon. After
 * tagging the root, the constructor calls invalidateAll, so hasPendingBindings stays true until
 * executeBindings runs and clears the only flag.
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

import player.music.play.song.app.widget.EqualRatioImageView;

public class ItemAlbumsListLayoutBindingImpl extends ItemAlbumsListLayoutBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(play.music.mp3.music.player.R.id.albumNameText, 2);
        sViewsWithIds.put(play.music.mp3.music.player.R.id.numSongsText, 3);
        sViewsWithIds.put(play.music.mp3.music.player.R.id.moreImage, 4);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ItemAlbumsListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemAlbumsListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order differs from slot order; for example, albumNameText is read from slot
        // 2 and image from slot 1. Casting a slot whose view has another type throws
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (EqualRatioImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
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


    /**
     * Clearing the flag under the same lock that invalidateAll uses keeps the two from
     * interleaving; with no variables, there is no view to update.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
