/*
 * Gives the main screen direct, typed references to the views of its layout, so callers avoid
 * repeated findViewById calls. The lookup happens once, in the two-argument constructor.
 * mapBindings walks the inflated hierarchy into a 31-slot array, using sViewsWithIds to choose
 * each view's slot. The array constructor then casts each slot into the parent's view parameters.
 * The layout has no variables or observable fields, so the bind cycle only moves mDirtyFlags
 * between 0x1 after invalidateAll and 0 after executeBindings.
 */
package player.music.play.song.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import play.music.mp3.music.player.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Always null, because this layout has no include elements whose views need a binding object
     * of their own.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is kept for the root view, so the
     * ids fill slots 1 through 30.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id themeImage lands in bindings[1], and the super call casts
        // that slot to ImageView.
        sViewsWithIds.put(R.id.themeImage, 1);
        sViewsWithIds.put(R.id.drawerLayuout, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.top_bar_relative, 4);
        sViewsWithIds.put(R.id.iv_left_drawer, 5);
        sViewsWithIds.put(R.id.tv_center, 6);
        sViewsWithIds.put(R.id.iv_search, 7);
        sViewsWithIds.put(R.id.iv_download, 8);
        sViewsWithIds.put(R.id.down_point_view, 9);
        sViewsWithIds.put(R.id.iv_songs_sortway, 10);
        sViewsWithIds.put(R.id.iv_sortway, 11);
        sViewsWithIds.put(R.id.viewPager, 12);
        sViewsWithIds.put(R.id.box, 13);
        sViewsWithIds.put(R.id.musicPlayView, 14);
        sViewsWithIds.put(R.id.rg_main, 15);
        sViewsWithIds.put(R.id.bottom1, 16);
        sViewsWithIds.put(R.id.bottom2, 17);
        sViewsWithIds.put(R.id.bottom3, 18);
        sViewsWithIds.put(R.id.bottom4, 19);
        sViewsWithIds.put(R.id.bottom5, 20);
        sViewsWithIds.put(R.id.down_hit_layout, 21);
        sViewsWithIds.put(R.id.logo_image, 22);
        sViewsWithIds.put(R.id.scanLocationMusicLayout, 23);
        sViewsWithIds.put(R.id.equalizerLayout, 24);
        sViewsWithIds.put(R.id.themeLayout, 25);
        sViewsWithIds.put(R.id.languageLayout, 26);
        sViewsWithIds.put(R.id.free_down_layout, 27);
        sViewsWithIds.put(R.id.ad_title_text, 28);
        sViewsWithIds.put(R.id.btn_privacy, 29);
        sViewsWithIds.put(R.id.btn_user, 30);
    }
    /**
     * Root of the layout, read from slot 0, which mapBindings fills with the root view itself
     * rather than through an id.
     */
    @NonNull
    public final player.music.play.song.app.widget.FitsSystemFrameLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 31 has to cover the largest slot in sViewsWithIds (30) plus the root
        // at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then one view per parameter in the parent's order. A cast
        // that does not match the view's class in the layout makes construction fail with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[28]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[21]
            , (android.view.View) bindings[9]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[22]
            , (player.music.play.song.app.widget.MusicPlayItemView) bindings[14]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        this.mboundView0 = (player.music.play.song.app.widget.FitsSystemFrameLayout) bindings[0];
        // Clears the marker tag that mapBindings read from the root, once the root has been
        // mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // The field initializer has just set mDirtyFlags to all ones. This call narrows it to 0x1
        // and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so the flag write is seen
        // by whichever thread runs the rebind.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag, including the all-ones starting value, counts as pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and every id is answered with
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered (the local field count is 0), so this never asks
        // for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flags is the whole pass. After it,
            // hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
