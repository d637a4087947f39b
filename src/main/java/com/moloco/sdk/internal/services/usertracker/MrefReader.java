/*
 * Read-only access to the mref string through a suspending call that may return the suspension
 * marker.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MrefReader {
    @Nullable
    Object readMref(@NotNull Continuation<? super String> continuation);
}
