/*
 * Contract for objects that hand out a BannerAdHolder typed to T.
 */
package app.queue.api;

import app.reactive.BannerAdHolder;

public interface DelayedProvider<T> {

    BannerAdHolder<T> getDelayed();
}
