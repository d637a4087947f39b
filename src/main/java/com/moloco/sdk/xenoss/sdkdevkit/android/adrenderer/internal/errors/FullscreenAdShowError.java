/*
 * Enum with one constant, FULLSCREEN_AD_SHOW_FAILED_NO_SUPPORTED_TYPE, reported through errorName
 * as its constant name.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

import org.jetbrains.annotations.NotNull;

public enum FullscreenAdShowError implements RenderError {

    FULLSCREEN_AD_SHOW_FAILED_NO_SUPPORTED_TYPE;

    @Override
    @NotNull
    public String errorName() {
        return name();
    }
}
