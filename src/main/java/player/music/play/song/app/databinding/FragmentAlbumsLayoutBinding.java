/*
 * Keeps the albums list and its swipe-to-refresh container as final fields, so a screen can set
 * the list's adapter and respond to refresh gestures without view lookups. Both are set once in
 * the constructor.
 */
package player.music.play.song.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentAlbumsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView albumsList;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentAlbumsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView albumsList
        , SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumsList = albumsList;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
