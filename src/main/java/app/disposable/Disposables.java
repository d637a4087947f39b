/*
 * Static factories for Disposable instances backed by a runnable or shared.
 */
package app.disposable;

import disposables.EmptyDisposable;
import functions.NoOpRunnables;
import functions.Preconditions;

public final class Disposables {

    public static Disposable fromRunnable(Runnable runnable) {
        Preconditions.requireNonNull(runnable, "run is null");
        return new BidTokenService(runnable);
    }

    public static Disposable empty() {
        // Each call builds a new instance over a no-op runnable, unlike disposed().
        return fromRunnable(NoOpRunnables.EMPTY);
    }

    public static Disposable disposed() {
        return EmptyDisposable.INSTANCE;
    }
}
