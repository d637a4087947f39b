/*
 * Holds a value in an atomic reference, where null means disposed. Dispose atomically swaps in
 * null, so release runs at most once across threads.
 */
package app.disposable;


import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    @Override
    public final void dispose() {
        T value;
        if (get() == null || (value = getAndSet(null)) == null) {
            return;
        }
        release(value);
    }

    public abstract void release(T t);

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    public AtomicDisposable(T t) {
        // Null is rejected because a null value would already read as disposed.
        super(java.util.Objects.requireNonNull(t, "value is null"));
    }
}
