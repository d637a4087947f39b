/*
 * Indexed queue that is also an RxJava Disposable, so it can be disposed.
 */
package app.queue.api;

import io.reactivex.disposables.Disposable;

public interface CombinedQueue<T> extends IndexedQueue<T>, Disposable {
}
