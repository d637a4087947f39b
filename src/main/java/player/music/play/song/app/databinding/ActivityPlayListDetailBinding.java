/*
 * Declares the view references for the playlist detail screen. The constructor only stores the
 * views the subclass has already located.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import player.music.play.song.app.widget.MusicPlayItemView;

public abstract class ActivityPlayListDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MusicPlayItemView musicPlayView;

  @NonNull
  public final TextView numSongsText;

  @NonNull
  public final TextView playListNameText;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final TextView totalTimeText;

  /**
   * Parameters follow the fields in alphabetical order, after the component, root and
   * observed-field count passed to ViewDataBinding.
   */
  public ActivityPlayListDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, MusicPlayItemView musicPlayView,
      TextView numSongsText, TextView playListNameText, ImageView themeImage,
      TextView totalTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.musicPlayView = musicPlayView;
    this.numSongsText = numSongsText;
    this.playListNameText = playListNameText;
    this.themeImage = themeImage;
    this.totalTimeText = totalTimeText;
  }
}
