/*
 * Stores one string under the key com.moloco.sdk.mref in a DataStoreService, reading and writing
 * it through suspending calls that pass the caller's continuation straight through.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.moloco.sdk.internal.services.DataStoreService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataStoreUserTracker implements UserTrackerStore {
    @NotNull
    public final DataStoreService dataStore;

    public DataStoreUserTracker(@NotNull DataStoreService dataStoreService) {
        Intrinsics.checkNotNullParameter(dataStoreService, "dataStoreService");
        this.dataStore = dataStoreService;
    }

    @Override // com.moloco.sdk.internal.services.usertracker.UserTrackerStore
    @Nullable
    public Object readMref(@NotNull Continuation<? super String> continuation) {
        // Because the continuation is forwarded, the return value may be the coroutine-suspended
        // marker rather than the string.
        return this.dataStore.getString("com.moloco.sdk.mref", continuation);
    }

    @Override // com.moloco.sdk.internal.services.usertracker.UserTrackerStore
    @Nullable
    public Object saveMref(@NotNull String mref, @NotNull Continuation<? super Unit> continuation) {
        Object result = this.dataStore.putString("com.moloco.sdk.mref", mref, continuation);
        // When putString suspends, the marker is handed back so the caller suspends as well.
        // Otherwise putString's return value is dropped and Unit signals completion.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
