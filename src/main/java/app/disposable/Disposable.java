/*
 * Contract for a releasable resource that reports whether it was released.
 */
package app.disposable;

public interface Disposable {

    void dispose();

    boolean isDisposed();
}
