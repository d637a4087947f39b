/*
 * Holds final references to a reverb value list item's CardView and its name TextView. They are
 * assigned once from views the implementing subclass finds in the layout.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemReverbValueListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CardView itemCard;

    @NonNull
    public final TextView itemNameText;

    public ItemReverbValueListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView itemCard
        , TextView itemNameText
    ) {
        // _localFieldCount sets how many observable fields the parent tracks, and the
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemCard = itemCard;
        this.itemNameText = itemNameText;
    }
}
