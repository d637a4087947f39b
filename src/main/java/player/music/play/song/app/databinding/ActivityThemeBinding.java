/*
 * Holds the theme screen's views as final fields (a content container, the theme list, a theme
 * image and the top bar), each set once by the constructor.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import player.music.play.song.app.widget.TopBar;

public abstract class ActivityThemeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView themeList;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final TopBar topBar;

  /**
   * The parameter named list is stored in themeList, and the order themeImage, list, topBar,
   * contentLayout must match what a subclass passes.
   */
  public ActivityThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView themeImage, RecyclerView list, TopBar topBar, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.themeImage = themeImage;
    this.themeList = list;
    this.topBar = topBar;
    this.contentLayout = contentLayout;
  }
}
