/*
 * Gives callers typed, final references to a swipe-to-refresh container and a list view of one
 * layout, so neither needs a lookup; a subclass finds the two views and passes them in.
 */
package player.music.play.song.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentSingerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The local field count goes to the base class unchanged; the subclass passes 0 because
     * nothing is observed.
     */
    public FragmentSingerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }
}
