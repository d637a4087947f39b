/*
 * Collects disposables in a lazily created buffer, guarded by this object's lock, with a volatile
 * disposed flag checked before locking as a fast path. Clear and dispose both detach the buffer
 * under the lock and dispose its items outside it. Clear leaves the container usable; dispose
 * marks it for good, after which add disposes incoming items at once and remove returns false.
 */
package app.disposable;

import disposables.DisposableContainer;
import exceptions.CompositeException;
import exceptions.Exceptions;
import functions.Preconditions;
import support.CompositeBuffer;
import support.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    public CompositeBuffer<Disposable> resources;
    public volatile boolean disposed;

    @Override
    public boolean delete(Disposable disposable) {
        // The item is disposed only if it was actually present, so deleting an unknown item has no
        // effect.
        if (!remove(disposable)) {
            return false;
        }
        disposable.dispose();
        return true;
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    public void clear() {
        if (this.disposed) {
            return;
        }
        CompositeBuffer<Disposable> compositeBuffer;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // The buffer is detached but disposed stays false, so later adds create a fresh
            // buffer.
            compositeBuffer = this.resources;
            this.resources = null;
        }
        disposeAll(compositeBuffer);
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        CompositeBuffer<Disposable> compositeBuffer;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // The flag is set under the lock so a concurrent add cannot slip an item into the
            // buffer being detached.
            this.disposed = true;
            compositeBuffer = this.resources;
            this.resources = null;
        }
        disposeAll(compositeBuffer);
    }

    @Override
    public boolean remove(Disposable disposable) {
        Preconditions.requireNonNull(disposable, "Disposable item is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            CompositeBuffer<Disposable> compositeBuffer = resources;
            if (compositeBuffer != null && compositeBuffer.remove(disposable)) {
                return true;
            }
            return false;
        }
    }

    public void disposeAll(CompositeBuffer<Disposable> buffer) {
        if (buffer == null) {
            return;
        }
        // Disposal continues past failures. Errors pass through Exceptions.throwIfFatal first; one
        // error is rethrown wrapped, two or more as a CompositeException.
        List errors = null;
        for (Object item : buffer.getItems()) {
            if (item instanceof Disposable) {
                try {
                    ((Disposable) item).dispose();
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    if (errors == null) {
                        errors = new ArrayList();
                    }
                    errors.add(th);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrap((Throwable) errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    public int size() {
        if (this.disposed) {
            return 0;
        }
        synchronized (this) {
            if (this.disposed) {
                return 0;
            }
            CompositeBuffer<Disposable> compositeBuffer = this.resources;
            return compositeBuffer != null ? compositeBuffer.size() : 0;
        }
    }

    @Override
    public boolean add(Disposable disposable) {
        Preconditions.requireNonNull(disposable, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    if (resources == null) {
                        resources = new CompositeBuffer<>();
                    }
                    resources.add(disposable);
                    return true;
                }
            }
        }
        // A rejected item is disposed rather than leaked, and false tells the caller it was not
        // kept.
        disposable.dispose();
        return false;
    }
}
