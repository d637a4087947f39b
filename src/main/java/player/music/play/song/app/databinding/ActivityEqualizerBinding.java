/*
 * Exposes the equalizer screen's views as final fields set once in the constructor: five band seek
 * bars, a bass boost seek bar with its layout, the power and theme images, a banner image, the
 * preset list, the content layout, a floating layer and the title bar.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import player.music.play.song.app.widget.FloatingLayerLayout;
import player.music.play.song.app.widget.TopBar;
import player.music.play.song.app.widget.VerticalSeekBar;

public abstract class ActivityEqualizerBinding extends ViewDataBinding {
    /**
     * The fields are declared in a different order from the constructor's parameters; only the
     * parameter order matters when building this binding.
     */
    @NonNull
    public final VerticalSeekBar band0Seek;

    @NonNull
    public final VerticalSeekBar band1Seek;

    @NonNull
    public final VerticalSeekBar band2Seek;

    @NonNull
    public final VerticalSeekBar band3Seek;

    @NonNull
    public final VerticalSeekBar band4Seek;

    @NonNull
    public final LinearLayout bassBoostLayout;

    @NonNull
    public final VerticalSeekBar bassBoostSeek;

    @NonNull
    public final AppCompatImageView boosteBanner;

    @NonNull
    public final LinearLayout equalizerContent;

    @NonNull
    public final FloatingLayerLayout floatingLayerLayout;

    @NonNull
    public final ImageView powerImage;

    @NonNull
    public final RecyclerView presetList;

    @NonNull
    public final ImageView themeImage;

    @NonNull
    public final TopBar titleBar;

    /**
     * Parameters run boosteBanner, bassBoostLayout, bassBoostSeek, equalizerContent,
     * floatingLayerLayout, powerImage, band0Seek to band4Seek, presetList, themeImage, titleBar.
     * Views of the same type, such as the band seek bars, are told apart only by position, so
     * swapped arguments compile but bind the wrong view.
     */
    public ActivityEqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView boosteBanner
        , LinearLayout bassBoostLayout
        , VerticalSeekBar bassBoostSeek
        , LinearLayout equalizerContent
        , FloatingLayerLayout floatingLayerLayout
        , ImageView powerImage
        , VerticalSeekBar band0Seek
        , VerticalSeekBar band1Seek
        , VerticalSeekBar band2Seek
        , VerticalSeekBar band3Seek
        , VerticalSeekBar band4Seek
        , RecyclerView presetList
        , ImageView themeImage
        , TopBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boosteBanner = boosteBanner;
        this.bassBoostLayout = bassBoostLayout;
        this.bassBoostSeek = bassBoostSeek;
        this.equalizerContent = equalizerContent;
        this.floatingLayerLayout = floatingLayerLayout;
        this.powerImage = powerImage;
        this.band0Seek = band0Seek;
        this.band1Seek = band1Seek;
        this.band2Seek = band2Seek;
        this.band3Seek = band3Seek;
        this.band4Seek = band4Seek;
        this.presetList = presetList;
        this.themeImage = themeImage;
        this.titleBar = titleBar;
    }
}
