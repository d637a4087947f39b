/*
 * Base for the splash layout binding; it adds no view fields and only passes the root and field
 * count upward.
 */
package player.music.play.song.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashActrivityBinding extends ViewDataBinding {
  public ActivitySplashActrivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
