/*
 * Gives a screen direct access to the folder list and the swipe-to-refresh view that holds it.
 * Both are final and are assigned once, after the base class constructor has taken the root view
 * and the field count.
 */
package player.music.play.song.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentFolderLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView folderList;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentFolderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView folderList
        , SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.folderList = folderList;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
