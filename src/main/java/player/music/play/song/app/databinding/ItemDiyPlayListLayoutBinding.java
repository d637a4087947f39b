/*
 * Holds final references to six views of a custom playlist row, including its LinearLayout root,
 * which the subclass passes in as a field rather than keeping its own copy. Callers reach the name
 * and song count texts, the favorites frame, the image and the more icon here; the constructor
 * order is fixed, and the subclass must match it.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDiyPlayListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView diyPlayListNameText;

    @NonNull
    public final FrameLayout favoritesLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final TextView numSongsText;

    public ItemDiyPlayListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView diyPlayListNameText, FrameLayout favoritesLayout,
                                        ImageView image, LinearLayout rootLayout, ImageView moreImage,
                                        TextView numSongsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.diyPlayListNameText = diyPlayListNameText;
        this.favoritesLayout = favoritesLayout;
        this.image = image;
        this.rootLayout = rootLayout;
        this.moreImage = moreImage;
        this.numSongsText = numSongsText;
    }
}
