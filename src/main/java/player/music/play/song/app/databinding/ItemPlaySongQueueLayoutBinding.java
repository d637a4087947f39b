/*
 * Holds final references to a song queue row's views: a drag handle image, the item LinearLayout,
 * a NativeAdLayout, and singer and song name texts. The implementing subclass passes all five
 * views to the constructor once, and the parent tracks as many observable fields as
 * _localFieldCount says.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import player.music.play.song.app.widget.NativeAdLayout;

public abstract class ItemPlaySongQueueLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView handleImage;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final NativeAdLayout musicAdLayout;

    @NonNull
    public final TextView singerNameText;

    @NonNull
    public final TextView songNameText;

    public ItemPlaySongQueueLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView handleImage
        , LinearLayout itemLayout
        , NativeAdLayout musicAdLayout
        , TextView singerNameText
        , TextView songNameText
    ) {
        // Calls the parent first so the base binding state exists before the view fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.handleImage = handleImage;
        this.itemLayout = itemLayout;
        this.musicAdLayout = musicAdLayout;
        this.singerNameText = singerNameText;
        this.songNameText = songNameText;
    }
}
