/*
 * Holds final references to a singer list row's views: a NativeAdLayout, a content LinearLayout,
 * count and name TextViews, and a cover ImageView. The implementing subclass finds these views and
 * passes them in once through the constructor, and the parent tracks as many observable fields as
 * _localFieldCount gives.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import player.music.play.song.app.widget.NativeAdLayout;

public abstract class ItemSingerListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final NativeAdLayout adView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView nameText;

    public ItemSingerListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NativeAdLayout adView
        , LinearLayout contentLayout
        , TextView countText
        , ImageView coverImage
        , TextView nameText
    ) {
        // The parent constructor runs before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.coverImage = coverImage;
        this.nameText = nameText;
    }
}
