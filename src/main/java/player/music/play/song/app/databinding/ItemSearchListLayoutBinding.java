/*
 * Holds final references to a search list layout's parts: an empty-state TextView, a footer
 * LinearLayout, a header FrameLayout and a RecyclerView. The implementing subclass supplies these
 * from the inflated tree through the constructor, and each field is set only there.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemSearchListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final FrameLayout headerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public ItemSearchListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView emptyText
        , LinearLayout footerLayout
        , FrameLayout headerLayout
        , RecyclerView recyclerView
    ) {
        // The parent is constructed first with the root and the tracked observable field count,
        // then the four views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
    }
}
