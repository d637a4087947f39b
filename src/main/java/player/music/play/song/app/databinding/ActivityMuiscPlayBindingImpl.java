/*
 * Builds the music play screen binding by finding its 22 id-mapped views and the root in a single
 * pass over the inflated hierarchy. mapBindings fills a 23-slot array from sViewsWithIds. The
 * array constructor then hands the slots to ActivityMuiscPlayBinding in its parameter order, tags
 * the root and schedules a first bind. With no variables or observables, a bind pass does nothing
 * except clear mDirtyFlags.
 */
package player.music.play.song.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import play.music.mp3.music.player.R;

public class ActivityMuiscPlayBindingImpl extends ActivityMuiscPlayBinding  {

    /**
     * Null, because the layout includes no other layouts that would need nested bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the array slot for each id. Slots run 1 through 22, and 0 stays free for the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.themeImage, 1);
        sViewsWithIds.put(R.id.topBar, 2);
        sViewsWithIds.put(R.id.download_music, 3);
        sViewsWithIds.put(R.id.musicAlbumImage, 4);
        sViewsWithIds.put(R.id.mrec_ad_layout, 5);
        sViewsWithIds.put(R.id.mrec_layout, 6);
        sViewsWithIds.put(R.id.mrec_close, 7);
        sViewsWithIds.put(R.id.musicName, 8);
        sViewsWithIds.put(R.id.songNameText, 9);
        sViewsWithIds.put(R.id.optionsItemLayout, 10);
        sViewsWithIds.put(R.id.takePicLayout, 11);
        sViewsWithIds.put(R.id.loveStatusImage, 12);
        sViewsWithIds.put(R.id.addPlayList, 13);
        sViewsWithIds.put(R.id.equalizerImage, 14);
        sViewsWithIds.put(R.id.startTimeText, 15);
        sViewsWithIds.put(R.id.endTimeText, 16);
        // For example, seekBar goes to slot 17, and the super call casts bindings[17] to SeekBar
        // for the seekBar field.
        sViewsWithIds.put(R.id.seekBar, 17);
        sViewsWithIds.put(R.id.xunhaunImage, 18);
        sViewsWithIds.put(R.id.prePlay, 19);
        sViewsWithIds.put(R.id.playPauseImage, 20);
        sViewsWithIds.put(R.id.nextPlay, 21);
        sViewsWithIds.put(R.id.suijiImage, 22);
    }
    /**
     * The root container, taken from slot 0 rather than looked up by id.
     */
    @NonNull
    public final player.music.play.song.app.widget.FitsSystemFrameLayout mboundView0;

    public ActivityMuiscPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root at 0 plus the ids at 1 through 22. A smaller size could not hold slot
        // 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ActivityMuiscPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are ordered to match the parent's parameters, not the slot numbers:
        // addPlayList comes first with bindings[13]. Each cast must agree with the view class in
        // the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (player.music.play.song.app.widget.EqualRatioImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.SeekBar) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (player.music.play.song.app.widget.TopBar) bindings[2]
            , (android.widget.ImageView) bindings[18]
            );
        this.mboundView0 = (player.music.play.song.app.widget.FitsSystemFrameLayout) bindings[0];
        // Removes the tag on the root now that mapping is finished.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be recovered from the view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that executeBindings uses to clear the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the lock, so a clear that is in progress is not missed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is kept; the call returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is being observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The entire bind pass: there are no expressions to evaluate, so it only marks the
            // binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
