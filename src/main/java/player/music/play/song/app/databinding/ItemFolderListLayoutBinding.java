/*
 * Holds final references to a folder row's image, song count text, folder frame, more icon and
 * name text, each set once by a subclass through the constructor. The parameter order is image,
 * numSongsText, folderLayout, moreImage, name. The subclass must pass its views in that order,
 * because two pairs share a type and a swap within a pair would still compile.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFolderListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView numSongsText;

    @NonNull
    public final FrameLayout folderLayout;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final TextView name;

    public ItemFolderListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView image, TextView numSongsText, FrameLayout folderLayout,
                                       ImageView moreImage, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.numSongsText = numSongsText;
        this.folderLayout = folderLayout;
        this.moreImage = moreImage;
        this.name = name;
    }
}
