/*
 * Holds the playlist screen's list and its swipe-to-refresh container as final fields, so code can
 * fill the list and handle refreshes directly. The constructor stores both after the base class is
 * initialized with the root.
 */
package player.music.play.song.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentPlayListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView diyPlayList;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentPlayListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView diyPlayList
        , SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.diyPlayList = diyPlayList;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
