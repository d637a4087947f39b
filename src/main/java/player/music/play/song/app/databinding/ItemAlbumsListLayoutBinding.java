/*
 * Keeps final references to four views of an album row: the name and song count texts, an
 * EqualRatioImageView and the more icon. A subclass looks the views up and passes them to the
 * constructor once; nothing reassigns them, and the base class keeps the root view.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import player.music.play.song.app.widget.EqualRatioImageView;

public abstract class ItemAlbumsListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView albumNameText;

    @NonNull
    public final EqualRatioImageView image;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final TextView numSongsText;

    public ItemAlbumsListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView albumNameText, EqualRatioImageView image, ImageView moreImage,
                                       TextView numSongsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumNameText = albumNameText;
        this.image = image;
        this.moreImage = moreImage;
        this.numSongsText = numSongsText;
    }
}
