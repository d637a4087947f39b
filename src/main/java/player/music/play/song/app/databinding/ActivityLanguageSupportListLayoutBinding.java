/*
 * Holds the language list screen's views as public final fields, including the root frame layout
 * itself as rootLayout. The constructor stores each argument once, and subclasses must pass list,
 * rootLayout, themeImage and topBar in that order.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import player.music.play.song.app.widget.FitsSystemFrameLayout;
import player.music.play.song.app.widget.TopBar;

public abstract class ActivityLanguageSupportListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;
    @NonNull
    public final FitsSystemFrameLayout rootLayout;
    @NonNull
    public final ImageView themeImage;
    @NonNull
    public final TopBar topBar;

    public ActivityLanguageSupportListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list
        , FitsSystemFrameLayout rootLayout
        , ImageView themeImage
        , TopBar topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.rootLayout = rootLayout;
        this.themeImage = themeImage;
        this.topBar = topBar;
    }

}
