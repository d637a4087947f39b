/*
 * Common error type whose errorName returns a string label for the error.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

import org.jetbrains.annotations.NotNull;

public interface RenderError {

    @NotNull
    String errorName();
}
