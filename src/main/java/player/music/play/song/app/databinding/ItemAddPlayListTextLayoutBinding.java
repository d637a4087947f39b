/*
 * Holds final references to the add icon and the label text of a playlist row layout; the subclass
 * fills them, passing the image first and the text second.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAddPlayListTextLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addImage;

    @NonNull
    public final TextView text;

    public ItemAddPlayListTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ImageView addImage, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addImage = addImage;
        this.text = text;
    }
}
