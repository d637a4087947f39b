/*
 * Holds direct references to the rating dialog's views: a rating bar, a submit card with its text,
 * and a tips text. A subclass finds the views and passes them to the constructor, which stores
 * each one in a final field.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.willy.ratingbar.BaseRatingBar;

public abstract class DialogRatingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final BaseRatingBar ratingBar;

    @NonNull
    public final CardView submitCardLayout;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final TextView tipsText;

    public DialogRatingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BaseRatingBar ratingBar
        , CardView submitCardLayout
        , TextView submitText
        , TextView tipsText
    ) {
        // The base constructor must run first. Each final field is then set exactly once, so
        // callers can read the views without lookups.
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingBar = ratingBar;
        this.submitCardLayout = submitCardLayout;
        this.submitText = submitText;
        this.tipsText = tipsText;
    }
}
