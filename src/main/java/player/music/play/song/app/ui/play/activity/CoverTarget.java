/*
 * Glide target for the player screen's album image. A loaded drawable goes straight onto the
 * activity's album view. If the load fails, the stored cover string is passed to ImageLoader as a
 * second attempt.
 */
package player.music.play.song.app.ui.play.activity;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.ImageLoader;

public class CoverTarget extends SimpleTarget<Drawable> {

    /**
     * The activity is kept only to reach its binding; each callback writes to
     * binding.musicAlbumImage.
     */
    public final MusicPlayActivity activity;
    public final String imageUrl;

    public CoverTarget(MusicPlayActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        activity.binding.musicAlbumImage.setImageDrawable(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // Here the activity passes the song's own cover string, which on this path is empty, null
        // or lacks the looked-up marker.
        ImageLoader.loadImage(activity.binding.musicAlbumImage, imageUrl);
    }
}
