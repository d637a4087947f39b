package app.queue.api;

/**
 * Minimal queue contract whose poll may throw a checked Exception.
 */
public interface SimpleQueue<T> {

    void clear();

    boolean isEmpty();

    boolean offer(T t);

    T poll() throws Exception;
}
