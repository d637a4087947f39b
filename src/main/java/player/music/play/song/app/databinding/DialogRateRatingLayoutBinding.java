/*
 * Keeps typed references to the cancel and rate TextViews of a rating dialog. The subclass passes
 * them already found, and this base stores both after base setup.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRateRatingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView rateText;

    public DialogRateRatingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelText
        , TextView rateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.rateText = rateText;
    }
}
