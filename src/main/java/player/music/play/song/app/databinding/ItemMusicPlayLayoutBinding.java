/*
 * Holds final references to a music play item's two images, progress bar and two texts. Code can
 * update the artwork, play or pause state, progress and song details directly, without view
 * lookups.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMusicPlayLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView musicAlbumImage;

    @NonNull
    public final ImageView playPauseImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView songNameText;

    @NonNull
    public final TextView songTimeText;

    /**
     * Views arrive in name order, matching the fields. The two images share a type, as do the two
     * texts, so passing either pair swapped still compiles but wires the wrong view.
     */
    public ItemMusicPlayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView musicAlbumImage
        , ImageView playPauseImage
        , ProgressBar progressBar
        , TextView songNameText
        , TextView songTimeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.musicAlbumImage = musicAlbumImage;
        this.playPauseImage = playPauseImage;
        this.progressBar = progressBar;
        this.songNameText = songNameText;
        this.songTimeText = songTimeText;
    }
}
