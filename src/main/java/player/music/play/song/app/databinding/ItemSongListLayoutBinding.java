/*
 * Holds final references to a song list row's views: a NativeAdLayout, a content LinearLayout, a
 * cover ImageView, and name and singer TextViews. They are passed once into the constructor by the
 * implementing subclass and never reassigned, and _localFieldCount tells the parent how many
 * observable fields to track.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import player.music.play.song.app.widget.NativeAdLayout;

public abstract class ItemSongListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final NativeAdLayout adView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView singerText;

    public ItemSongListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NativeAdLayout adView
        , LinearLayout contentLayout
        , ImageView coverImage
        , TextView nameText
        , TextView singerText
    ) {
        // Base binding state is set up by the parent before the five view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.singerText = singerText;
    }
}
