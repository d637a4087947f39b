/*
 * Native ad render errors; errorName returns each constant's declared name, for example
 * NATIVE_AD_VIEW_NULL_ERROR.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

import org.jetbrains.annotations.NotNull;

public enum NativeAdRenderError implements RenderError {

    NATIVE_AD_PREPARED_ASSETS_NULL_ERROR,

    NATIVE_AD_VIEW_NULL_ERROR,

    NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR;

    @Override
    @NotNull
    public String errorName() {
        return name();
    }
}
