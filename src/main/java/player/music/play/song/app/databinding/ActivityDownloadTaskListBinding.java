/*
 * Exposes four views of the download task screen, a banner container, a path label, the list and
 * the top bar, as final fields set once by the constructor.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import player.music.play.song.app.widget.TopBar;

public abstract class ActivityDownloadTaskListBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final TextView pathText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TopBar toolbar;

    /**
     * The views are taken in alphabetical order of their field names, not their layout positions,
     * so a subclass must pass them in exactly this order.
     */
    public ActivityDownloadTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout bannerContainer
        , TextView pathText
        , RecyclerView recyclerView
        , TopBar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.pathText = pathText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
