/*
 * Finds the twenty-five child views of the playlist popup and hands them to the parent binding. A
 * static table gives each view id a slot from 1 to 25 in a twenty-six-entry array, with slot 0
 * holding the root LinearLayout. The constructor casts each slot to the parent's field type.
 * Nothing is bound from variables, so the dirty flag is the only state: invalidateAll sets it and
 * schedules a rebind, hasPendingBindings tests it, and executeBindings clears it.
 */
package player.music.play.song.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import play.music.mp3.music.player.R;

public class PopPlayListLayoutBindingImpl extends PopPlayListLayoutBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The constructor indexes by these slot numbers: titleText maps to 2, so bindings[2]
        // becomes the last argument, the titleText field. Adding a view needs a new entry here, a
        // larger count in the two-argument constructor and a matching argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.emptyView, 4);
        sViewsWithIds.put(R.id.list, 5);
        sViewsWithIds.put(R.id.playLayout, 6);
        sViewsWithIds.put(R.id.nextPlayLayout, 7);
        sViewsWithIds.put(R.id.addQueueLayout, 8);
        sViewsWithIds.put(R.id.optionView1, 9);
        sViewsWithIds.put(R.id.playListLayout, 10);
        sViewsWithIds.put(R.id.addPlayListLayout, 11);
        sViewsWithIds.put(R.id.optionView2, 12);
        sViewsWithIds.put(R.id.playListOnlyLayout, 13);
        sViewsWithIds.put(R.id.renameLayout, 14);
        sViewsWithIds.put(R.id.shareLayout, 15);
        sViewsWithIds.put(R.id.optionView3, 16);
        sViewsWithIds.put(R.id.overlayLayout, 17);
        sViewsWithIds.put(R.id.optionView4, 18);
        sViewsWithIds.put(R.id.deleteLayout, 19);
        sViewsWithIds.put(R.id.optionView5, 20);
        sViewsWithIds.put(R.id.tipLayout, 21);
        sViewsWithIds.put(R.id.detailLayout, 22);
        sViewsWithIds.put(R.id.musicInfoLayout, 23);
        sViewsWithIds.put(R.id.autoSaveLayout, 24);
        sViewsWithIds.put(R.id.setToRingtoneLayout, 25);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public PopPlayListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 covers slot 0 for the root plus the 25 ids in the table; the count must be one more
        // than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public PopPlayListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are ordered as the parent's alphabetical parameters, so the slots come out
        // of sequence: bindings[11] (addPlayListLayout) comes first, then bindings[8]
        // (addQueueLayout).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on the root, where
        // DataBindingUtil.getBinding looks it up.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the first pending-bindings pass runs
        // executeBindings once.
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
            // Any non-zero bit counts as pending. The flag is read under the same lock that
            // invalidateAll and executeBindings write it under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports every variableId as set without storing the value.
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
