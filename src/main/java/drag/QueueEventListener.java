package drag;

/** An adapter whose rows can be moved by dragging and taken out by swiping. */
public interface QueueEventListener {

    /** Moves the row; true when it moved. */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
