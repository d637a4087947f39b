/*
 * Hands out a new DefaultCloseButtonConfig, typed as CloseButtonConfig, on every call to create.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import org.jetbrains.annotations.NotNull;

public final class CloseButtonFactory {
    @NotNull
    public static final CloseButtonConfig create() {
        return new DefaultCloseButtonConfig();
    }
}
