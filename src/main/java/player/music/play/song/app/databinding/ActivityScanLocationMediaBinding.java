/*
 * Exposes the media scan screen's views, a radar scan view, three selection images and the top
 * bar, as final fields set once by the constructor.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import player.music.play.song.app.widget.RadarScanView;
import player.music.play.song.app.widget.TopBar;

public abstract class ActivityScanLocationMediaBinding extends ViewDataBinding {
    @NonNull
    public final RadarScanView scanView;

    @NonNull
    public final ImageView select1Image;

    @NonNull
    public final ImageView select2Image;

    @NonNull
    public final ImageView select3Image;

    @NonNull
    public final TopBar topBar;

    /**
     * The three ImageView parameters share a type, so select1Image, select2Image and select3Image
     * are told apart only by position; another order compiles but swaps the images.
     */
    public ActivityScanLocationMediaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadarScanView scanView
        , ImageView select1Image
        , ImageView select2Image
        , ImageView select3Image
        , TopBar topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scanView = scanView;
        this.select1Image = select1Image;
        this.select2Image = select2Image;
        this.select3Image = select3Image;
        this.topBar = topBar;
    }
}
