/*
 * Binds the equalizer screen's inflated view tree to typed fields and evaluates no data
 * expressions. The static id table gives each view id a slot, and mapBindings fills an array by
 * those slots. The three-argument constructor casts each slot into the base class fields, clears
 * the root tag, registers itself on the root and schedules a first pass. The dirty flag is shared
 * by invalidateAll, hasPendingBindings and executeBindings under the instance lock, and since
 * nothing is bound, a pass only clears it.
 */
package player.music.play.song.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import play.music.mp3.music.player.R;

public class ActivityEqualizerBindingImpl extends ActivityEqualizerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These puts fill slots 1 to 14, and slot 0 is left for the layout's root view, which is
        // why mapBindings below is asked for 15 slots.
        sViewsWithIds.put(R.id.themeImage, 1);
        sViewsWithIds.put(R.id.topBar, 2);
        sViewsWithIds.put(R.id.powerImage, 3);
        sViewsWithIds.put(R.id.equalizer_body, 4);
        sViewsWithIds.put(R.id.seek1, 5);
        sViewsWithIds.put(R.id.seek2, 6);
        sViewsWithIds.put(R.id.seek3, 7);
        sViewsWithIds.put(R.id.seek4, 8);
        sViewsWithIds.put(R.id.seek5, 9);
        sViewsWithIds.put(R.id.bassBoostLayout, 10);
        sViewsWithIds.put(R.id.bassBoostSeekBar, 11);
        sViewsWithIds.put(R.id.soundEffectList, 12);
        sViewsWithIds.put(R.id.ad_view, 13);
        sViewsWithIds.put(R.id.floatingLayerLayout, 14);
    }

    // views
    @NonNull
    public final player.music.play.song.app.widget.FitsSystemFrameLayout mboundView0;

    public ActivityEqualizerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityEqualizerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional: seek1 to seek5 share a type and fill slots 5 to 9 in order, so
        // swapping two would still compile but wire the wrong bar.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (player.music.play.song.app.widget.VerticalSeekBar) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (player.music.play.song.app.widget.FloatingLayerLayout) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (player.music.play.song.app.widget.VerticalSeekBar) bindings[5]
            , (player.music.play.song.app.widget.VerticalSeekBar) bindings[6]
            , (player.music.play.song.app.widget.VerticalSeekBar) bindings[7]
            , (player.music.play.song.app.widget.VerticalSeekBar) bindings[8]
            , (player.music.play.song.app.widget.VerticalSeekBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (player.music.play.song.app.widget.TopBar) bindings[2]
            );
        this.mboundView0 = (player.music.play.song.app.widget.FitsSystemFrameLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it to find the views.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the flag to 1 and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        // Any id is accepted and nothing is stored.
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
            // Only clears the flag, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
