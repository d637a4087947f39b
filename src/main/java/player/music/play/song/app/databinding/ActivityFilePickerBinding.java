package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the file picker's views as final fields. The constructor takes closeImage, container,
 * contentLayout, pathSelectList, themeImage in that order, and subclasses must pass views in this
 * parameter order.
 */
public abstract class ActivityFilePickerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView pathSelectList;
    @NonNull
    public final ImageView themeImage;

    public ActivityFilePickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeImage
        , FrameLayout container
        , LinearLayout contentLayout
        , RecyclerView pathSelectList
        , ImageView themeImage
    ) {
        // Base setup runs before any field below is assigned, so the fields are still unset during
        // super construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.container = container;
        this.contentLayout = contentLayout;
        this.pathSelectList = pathSelectList;
        this.themeImage = themeImage;
    }

}
