/*
 * Adds spacing after each item except the last of a fixed count. For a horizontal
 * LinearLayoutManager it goes to the right, and for any other layout manager it goes below.
 */
package player.music.play.song.app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Even spacing between the items of a linear list, none after the last of its count. */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    public enum Style {
        /** spacing between neighbouring items, along the list's orientation */
        DEFAULT
    }

    public final Style style;
    /**
     * Item count given at construction; positions from count - 1 on get no spacing. Example: with
     * count 5, positions 0 to 3 get spacing.
     */
    public final int count;
    /**
     * Zero until setSpacing is called.
     */
    public int spacing;

    public ListItemDecoration(Style style, int count) {
        this.style = style;
        this.count = count;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position gets no offset.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager that is not a horizontal LinearLayoutManager is handled as vertical.
        boolean horizontal = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.right = spacing;
        } else {
            outRect.bottom = spacing;
        }
    }
}
