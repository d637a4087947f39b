/*
 * Declares the typed view references for the music play screen's layout;
 * ActivityMuiscPlayBindingImpl handles inflation and the bind cycle. The constructor receives
 * every view already located and only stores it, so each final field is set once and never
 * reassigned. The parameters follow the alphabetical order of the field names, and the subclass
 * must pass its array slots in that same order.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import player.music.play.song.app.widget.EqualRatioImageView;
import player.music.play.song.app.widget.TopBar;

public abstract class ActivityMuiscPlayBinding extends ViewDataBinding {
  /**
   * Each field is final and is assigned only in the constructor below, so a view reference cannot
   * change for the life of the binding.
   */
  @NonNull
  public final ImageView addPlayList;

  @NonNull
  public final ImageView downloadMusic;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final ImageView equalizerImage;

  @NonNull
  public final ImageView loveStatusImage;

  /**
   * mrecAdLayout and mrecLayout are both FrameLayout. Passing their slots in swapped order would
   * still compile and cast, but would cross the two references.
   */
  @NonNull
  public final FrameLayout mrecAdLayout;

  @NonNull
  public final ImageView mrecClose;

  @NonNull
  public final FrameLayout mrecLayout;

  /**
   * An app widget type, so the subclass's cast on slot 4 must name this same class.
   */
  @NonNull
  public final EqualRatioImageView musicAlbumImage;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final ImageView nextPlay;

  /**
   * Typed as CardView, so callers get CardView methods without casting.
   */
  @NonNull
  public final CardView optionsItemLayout;

  @NonNull
  public final ImageView playPauseImage;

  @NonNull
  public final ImageView prePlay;

  /**
   * Exposed as a SeekBar, so callers can reach the seek bar's methods directly.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView songNameText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final ImageView suijiImage;

  /**
   * An ImageView, not a container, despite the Layout ending in its name.
   */
  @NonNull
  public final ImageView takePicLayout;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final ImageView xunhaunImage;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its table of observed
   * fields. The subclass passes 0.
   */
  public ActivityMuiscPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addPlayList, ImageView downloadMusic, TextView endTimeText,
      ImageView equalizerImage, ImageView loveStatusImage, FrameLayout mrecAdLayout,
      ImageView mrecClose, FrameLayout mrecLayout, EqualRatioImageView musicAlbumImage,
      TextView musicName, ImageView nextPlay, CardView optionsItemLayout, ImageView playPauseImage,
      ImageView prePlay, SeekBar seekBar, TextView songNameText, TextView startTimeText,
      ImageView suijiImage, ImageView takePicLayout, ImageView themeImage, TopBar topBar,
      ImageView xunhaunImage) {
    // Runs before any view field is set, so ViewDataBinding already holds the root and component
    // when the assignments below happen.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPlayList = addPlayList;
    this.downloadMusic = downloadMusic;
    this.endTimeText = endTimeText;
    this.equalizerImage = equalizerImage;
    this.loveStatusImage = loveStatusImage;
    this.mrecAdLayout = mrecAdLayout;
    this.mrecClose = mrecClose;
    this.mrecLayout = mrecLayout;
    this.musicAlbumImage = musicAlbumImage;
    this.musicName = musicName;
    this.nextPlay = nextPlay;
    this.optionsItemLayout = optionsItemLayout;
    this.playPauseImage = playPauseImage;
    this.prePlay = prePlay;
    this.seekBar = seekBar;
    this.songNameText = songNameText;
    this.startTimeText = startTimeText;
    this.suijiImage = suijiImage;
    this.takePicLayout = takePicLayout;
    this.themeImage = themeImage;
    this.topBar = topBar;
    this.xunhaunImage = xunhaunImage;
  }
}
