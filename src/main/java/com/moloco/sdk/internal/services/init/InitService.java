/*
 * Suspending initialization entry point whose Result pairs an SDKInitResponse with a String.
 * getInitResponse returns a response or null.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.Init;
import com.moloco.sdk.internal.Result;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InitService {
    @Nullable
    Object initialize(@NotNull String str, @Nullable MediationInfo mediationInfo, @NotNull Continuation<? super Result<Init.SDKInitResponse, String>> continuation);

    @Nullable
    Init.SDKInitResponse getInitResponse();
}
