/*
 * Keeps typed references to the close image, icon and three text views of a dialog view tree. A
 * subclass locates and casts the five views, and this base only stores them once the base binding
 * state is set up.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BoosteReferrerDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView install;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    /**
     * Parameters follow the fields' alphabetical order (closeImage, icon, install, subTitle,
     * title), not the order the views are collected in, so callers must match positions and not
     * slot numbers.
     */
    public BoosteReferrerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeImage
        , ImageView icon
        , TextView install
        , TextView subTitle
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.icon = icon;
        this.install = install;
        this.subTitle = subTitle;
        this.title = title;
    }
}
