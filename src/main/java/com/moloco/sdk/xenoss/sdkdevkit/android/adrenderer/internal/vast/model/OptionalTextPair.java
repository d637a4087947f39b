/*
 * Pairs two optional strings, either or both of which may be null; callers read the public final
 * fields directly, since there are no getters.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;


import org.jetbrains.annotations.Nullable;

public final class OptionalTextPair {

    @Nullable
    public final String first;
    @Nullable
    public final String second;

    public OptionalTextPair(@Nullable String first, @Nullable String second) {
        this.first = first;
        this.second = second;
    }
}
