/*
 * Describes a static creative: the resource string plus a CreativeType telling whether it is an
 * Image or JS, both required and fixed once built.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;


import org.jetbrains.annotations.NotNull;

public final class StaticResourceInfo {

    @NotNull
    public final String resource;
    @NotNull
    public final CreativeType creativeType;

    public StaticResourceInfo(@NotNull String resource, @NotNull CreativeType creativeType) {
        this.resource = resource;
        this.creativeType = creativeType;
    }

    @NotNull
    public final String getResource() {
        return this.resource;
    }

    @NotNull
    public final CreativeType getCreativeType() {
        return this.creativeType;
    }
}
