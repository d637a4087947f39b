package player.music.play.song.app.ui.play.activity;

import target.ImageTarget;

import util.matcher.Matcher;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.ImageLoader;

public class CoverTarget extends ImageTarget<Drawable> {

    public final MusicPlayActivity activity;
    public final String imageUrl;

    public CoverTarget(MusicPlayActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Matcher<? super Drawable> transition) {
        activity.binding.musicAlbumImage.setImageDrawable(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        ImageLoader.loadImage(activity.binding.musicAlbumImage, imageUrl);
    }
}
