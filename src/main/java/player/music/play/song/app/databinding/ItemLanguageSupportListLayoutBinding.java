/*
 * Holds a language list row's selection image and text view as final fields, so an adapter can set
 * the text and the image for each row without lookups. Both are stored once in the constructor.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLanguageSupportListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView selectImage;

    @NonNull
    public final TextView textView;

    public ItemLanguageSupportListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView selectImage
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectImage = selectImage;
        this.textView = textView;
    }
}
