/*
 * Declares a callback that receives the outcome of initialization together with a region, plus a
 * helper that fills in the region when a caller leaves it out. The filled-in value comes from
 * RegionHolder, whose getRegion always returns US.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.Unit;

import com.moloco.sdk.Init;
import com.moloco.sdk.internal.Result;

import org.jetbrains.annotations.NotNull;

public interface InitCallbackHandler {
    @NotNull
    public static final RegionHolder REGION_HOLDER = RegionHolder.INSTANCE;

    final class InitCallbackDefaults {
        public static void invoke$default(InitCallbackHandler initCallbackHandler, Result result, Init.SDKInitResponse.Region region, int mask, Object marker) {
            // A non-null marker signals a super call, which this helper refuses by throwing.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Bit 2 of the mask marks the region argument as omitted, while the result argument is
            // always passed through as given.
            if ((mask & 2) != 0) {
                region = InitCallbackHandler.REGION_HOLDER.getRegion();
            }
            initCallbackHandler.invoke(result, region);
        }
    }

    final class RegionHolder {
        public static final RegionHolder INSTANCE = new RegionHolder();
        @NotNull
        public static final Init.SDKInitResponse.Region DEFAULT_REGION = Init.SDKInitResponse.Region.US;

        @NotNull
        public final Init.SDKInitResponse.Region getRegion() {
            return DEFAULT_REGION;
        }
    }

    void invoke(@NotNull Result<Unit, Integer> result, @NotNull Init.SDKInitResponse.Region region);
}
