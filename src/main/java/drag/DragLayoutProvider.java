package drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A screen showing the play queue, which starts dragging a row when the row's handle is touched
 * (PlaySongQueueAdapter calls startDrag). The queue screen overrides startDrag, the queue sheet
 * onStartDrag.
 */
public interface DragLayoutProvider {

    default void startDrag(RecyclerView.ViewHolder viewHolder) {
        onStartDrag(viewHolder);
    }

    default void onStartDrag(RecyclerView.ViewHolder viewHolder) {
    }
}
