package androidx.lifecycle;

import androidx.annotation.NonNull;

/**
 * Static helper that only forwards to the owner's getLifecycle(); it adds no checks of its own.
 */
public final class LifecycleRegistryOwners {

    /**
     * Retrieves the Lifecycle of the given LifecycleRegistryOwner.
     *
     * @param owner LifecycleRegistryOwner to retrieve Lifecycle from.
     * @return Lifecycle of provided LifecycleRegistryOwner.
     */
    @NonNull
    public static Lifecycle getLifecycle(LifecycleRegistryOwner owner) {
        // A null owner throws NullPointerException here.
        return owner.getLifecycle();
    }
}
