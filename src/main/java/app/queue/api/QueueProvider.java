package app.queue.api;

import app.reactive.Observable;

public interface QueueProvider<T> {

    Observable<T> getQueue();
}
