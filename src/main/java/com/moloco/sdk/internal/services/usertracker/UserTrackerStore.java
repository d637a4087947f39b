/*
 * Suspending read and save of the mref string. Each method returns its value or the
 * coroutine-suspended marker, and saveMref completes with Unit.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserTrackerStore {
    @Nullable
    Object readMref(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object saveMref(@NotNull String mref, @NotNull Continuation<? super Unit> continuation);
}
