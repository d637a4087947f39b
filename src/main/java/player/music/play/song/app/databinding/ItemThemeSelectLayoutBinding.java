/*
 * Holds final references to a theme select item's lock icon, preview image, selected icon and a
 * plain View used as the selected frame. The implementing subclass supplies all four from the
 * layout through the constructor, and each is assigned only once.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemThemeSelectLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final View selectedFrame;

    @NonNull
    public final ImageView selectedIcon;

    public ItemThemeSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView lockIcon
        , ImageView previewImage
        , View selectedFrame
        , ImageView selectedIcon
    ) {
        // _localFieldCount is passed straight to ViewDataBinding. The implementing subclass uses
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.lockIcon = lockIcon;
        this.previewImage = previewImage;
        this.selectedFrame = selectedFrame;
        this.selectedIcon = selectedIcon;
    }
}
