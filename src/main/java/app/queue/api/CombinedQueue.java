package app.queue.api;

import app.disposable.Disposable;

public interface CombinedQueue<T> extends IndexedQueue<T>, Disposable {
}
