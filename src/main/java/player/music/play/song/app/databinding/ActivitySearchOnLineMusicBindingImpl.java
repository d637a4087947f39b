/*
 * Builds the online music search binding. mapBindings fills a nine-slot array from the root, with
 * slot 0 the FitsSystemFrameLayout root and slots 1 to 8 the ids in sViewsWithIds, and the second
 * constructor casts each slot to the view type the parent expects. After setup the binding tracks
 * only a single dirty flag, because it has no variables or observable fields to push into the
 * views.
 */
package player.music.play.song.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import play.music.mp3.music.player.R;

import player.music.play.song.app.widget.FitsSystemFrameLayout;
import player.music.play.song.app.widget.TopBar;

public class ActivitySearchOnLineMusicBindingImpl extends ActivitySearchOnLineMusicBinding {

  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Each id's number is its index in the bindings array; R.id.banner_layout at 7 becomes
    // bannerLayout, and R.id.download_button at 8 becomes downloadButton.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.themeImage, 1);
    sViewsWithIds.put(R.id.topBar, 2);
    sViewsWithIds.put(R.id.search_content, 3);
    sViewsWithIds.put(R.id.clear_image, 4);
    sViewsWithIds.put(R.id.tab_layout, 5);
    sViewsWithIds.put(R.id.view_pager, 6);
    sViewsWithIds.put(R.id.banner_layout, 7);
    sViewsWithIds.put(R.id.download_button, 8);
  }

  @NonNull
  public final FitsSystemFrameLayout rootLayout;
  public long mDirtyFlags = -1L;

  public ActivitySearchOnLineMusicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots cover the root at 0 plus indices 1 through 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ActivitySearchOnLineMusicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[7], (ImageView) bindings[4],
        (ImageView) bindings[8], (EditText) bindings[3], (TabLayout) bindings[5],
        (ImageView) bindings[1], (TopBar) bindings[2], (ViewPager) bindings[6]);
    this.rootLayout = (FitsSystemFrameLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so executeBindings runs after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
