/*
 * Binds the custom playlist row: mapBindings fills six slots, with slot 0 as the LinearLayout root
 * and slots 1 to 5 as the image, favorites frame, name text, song count text and more icon, in the
 * order of sViewsWithIds. The root goes into the parent's rootLayout field, so the constructor
 * clears its tag through that field. invalidateAll then sets the dirty flag, and executeBindings
 * only clears it because nothing is bound.
 */
package player.music.play.song.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bytedance.R;

public class ItemDiyPlayListLayoutBindingImpl extends ItemDiyPlayListLayoutBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(play.music.mp3.music.player.R.id.favoritesLayout, 2);
        sViewsWithIds.put(play.music.mp3.music.player.R.id.diyPlayListNameText, 3);
        sViewsWithIds.put(play.music.mp3.music.player.R.id.numSongsText, 4);
        sViewsWithIds.put(play.music.mp3.music.player.R.id.moreImage, 5);
    }

    public ItemDiyPlayListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is one more than the highest index, 5, so every mapped view gets a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemDiyPlayListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view arguments follow the parent constructor, so slot 3 goes first as the name text
        // and slot 0 goes fourth as rootLayout. Changing a slot number in sViewsWithIds needs the
        // matching cast here changed too.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            );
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
