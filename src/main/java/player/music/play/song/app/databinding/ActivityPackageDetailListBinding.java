/*
 * Declares the views of the package detail list screen; the constructor fills them once from
 * references the subclass has already looked up. Unlike the other screens here, the root view is
 * exposed as the rootView field, so the subclass needs no separate root reference.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import player.music.play.song.app.widget.FitsSystemFrameLayout;
import player.music.play.song.app.widget.MusicPlayItemView;
import player.music.play.song.app.widget.TopBar;

public abstract class ActivityPackageDetailListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final ImageView imageArtUriView;

  /**
   * A RecyclerView, so callers attach its adapter and layout manager through this reference.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MusicPlayItemView musicPlayView;

  @NonNull
  public final TextView numSongsText;

  @NonNull
  public final LinearLayout playAllLayout;

  /**
   * Root of the layout. The subclass fills it from array slot 0 and clears its tag.
   */
  @NonNull
  public final FitsSystemFrameLayout rootView;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TopBar topBar;

  /**
   * The view parameters follow the alphabetical order of the field names, and each is stored
   * unchanged.
   */
  public ActivityPackageDetailListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cameraImage, ImageView imageArtUriView, RecyclerView list,
      MusicPlayItemView musicPlayView, TextView numSongsText, LinearLayout playAllLayout,
      FitsSystemFrameLayout rootView, TextView sizeText, ImageView themeImage, TextView title,
      TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraImage = cameraImage;
    this.imageArtUriView = imageArtUriView;
    this.list = list;
    this.musicPlayView = musicPlayView;
    this.numSongsText = numSongsText;
    this.playAllLayout = playAllLayout;
    this.rootView = rootView;
    this.sizeText = sizeText;
    this.themeImage = themeImage;
    this.title = title;
    this.topBar = topBar;
  }
}
