package app.queue.api;

import io.reactivex.Observable;

/**
 * Contract for sources that expose their elements as an RxJava Observable.
 */
public interface QueueProvider<T> {

    Observable<T> getQueue();
}
