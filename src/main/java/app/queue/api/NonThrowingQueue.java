package app.queue.api;

/**
 * Simple queue whose poll drops the checked Exception, so callers need no try block.
 */
public interface NonThrowingQueue<T> extends SimpleQueue<T> {

    @Override
    T poll();
}
