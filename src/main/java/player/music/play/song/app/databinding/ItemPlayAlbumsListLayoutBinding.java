/*
 * Holds final references to an album row's cover image, name text and song-count text. The
 * implementing subclass finds these views and passes them in once through the constructor.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPlayAlbumsListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView albumImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView numSongsText;

    public ItemPlayAlbumsListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView albumImage
        , TextView nameText
        , TextView numSongsText
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track. The
        // implementing subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.albumImage = albumImage;
        this.nameText = nameText;
        this.numSongsText = numSongsText;
    }
}
