/*
 * Declares one operation that turns a bid response JSON string into a result holding either a
 * parsed BidResponse or a String.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.Result;
import com.moloco.sdk.internal.ortb.model.BidResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BidResponseSource {
    @Nullable
    Object fetchBidResponse(@NotNull String bidResponseJson,
            @NotNull lJjkLMvVvl.IJIIINlVvvIvVVIKIi_2<? super Result<BidResponse, String>> continuation);
}
