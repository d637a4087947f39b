package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the file picker's views as final fields. The constructor takes closeImage, contentLayout,
 * bottomLayout, pathSelectList, themeImage in that order, and subclasses must pass views in this
 * parameter order.
 */
public abstract class ActivityFilePickerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final RecyclerView pathSelectList;
    @NonNull
    public final ImageView themeImage;

    public ActivityFilePickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeImage
        , FrameLayout contentLayout
        , LinearLayout bottomLayout
        , RecyclerView pathSelectList
        , ImageView themeImage
    ) {
        // Base setup runs before any field below is assigned, so the fields are still unset during
        // super construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.pathSelectList = pathSelectList;
        this.themeImage = themeImage;
    }

}
