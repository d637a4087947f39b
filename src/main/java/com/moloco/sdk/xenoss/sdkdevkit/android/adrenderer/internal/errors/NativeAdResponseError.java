/*
 * Native ad response errors. NATIVE_AD_PREPARED_ASSETS_NULL_ERROR shares its errorName with
 * NativeAdRenderError.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

import org.jetbrains.annotations.NotNull;

public enum NativeAdResponseError implements RenderError {

    NATIVE_AD_ORTB_RESPONSE_NULL_ERROR,

    NATIVE_AD_PREPARED_ASSETS_NULL_ERROR;

    @Override
    @NotNull
    public String errorName() {
        return name();
    }
}
