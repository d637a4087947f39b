/*
 * Suspending source of the init response. Given a string and optional mediation info, it yields a
 * Result of SDKInitResponse or InitResponse, or it returns the coroutine-suspended marker.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.Init;
import com.moloco.sdk.internal.InitResponse;
import com.moloco.sdk.internal.Result;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InitDataSource {
    @Nullable
    Object initialize(@NotNull String str, @Nullable MediationInfo mediationInfo, @NotNull Continuation<? super Result<Init.SDKInitResponse, InitResponse>> continuation);
}
