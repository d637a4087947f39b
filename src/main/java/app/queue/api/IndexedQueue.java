package app.queue.api;

/**
 * Simple queue that also reports a priority for the element at an index.
 */
public interface IndexedQueue<T> extends SimpleQueue<T> {

    int priorityAt(int index);
}
