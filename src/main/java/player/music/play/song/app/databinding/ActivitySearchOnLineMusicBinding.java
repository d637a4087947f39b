/*
 * Holds the views of the online music search layout as final fields that a subclass fills once
 * through the constructor. The views are a banner frame, clear and download images, the search
 * text field, a tab layout with its view pager, a theme image and the top bar.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import player.music.play.song.app.widget.TopBar;

public abstract class ActivitySearchOnLineMusicBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final EditText searchContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments arrive in this fixed order, not slot order. ActivitySearchOnLineMusicBindingImpl
   * passes bindings[7] first as bannerLayout and bindings[6] last as viewPager, so any reordering
   * here must be matched there.
   */
  public ActivitySearchOnLineMusicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bannerLayout, ImageView clearImage,
      ImageView downloadButton, EditText searchContent, TabLayout tabLayout, ImageView themeImage,
      TopBar topBar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.clearImage = clearImage;
    this.downloadButton = downloadButton;
    this.searchContent = searchContent;
    this.tabLayout = tabLayout;
    this.themeImage = themeImage;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }
}
