/*
 * Allows vertical drags and sideways swipes for every row and turns each into an adapter call with
 * adapter positions. ItemTouchHelper calls onMove for each row passed while dragging and onSwiped
 * once a row leaves the screen.
 */
package player.music.play.song.app.widget.itemtouch.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import drag.QueueEventListener;

/**
 * Lets the rows of a vertical list be dragged up and down and swiped sideways, handing each move and
 * swipe to the adapter.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final QueueEventListener adapter;

    public SimpleItemTouchHelperCallback(QueueEventListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag directions come first and swipe directions second; START and END follow the layout
        // direction.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // The returned value tells ItemTouchHelper whether the move took place.
        return adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter has to remove the swiped row itself; the callback does not restore it.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
