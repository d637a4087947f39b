/*
 * Builds companion render variants from an integer. createStep maps 0 to the shared default
 * variant and any other value to a step variant. createScopedStep wraps the integer and a scope in
 * a ScopedCompanionRenderer.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

import kotlin.jvm.internal.Intrinsics;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.Renderer;

import illLlMIlIVvv.nIIIMIIvVV_2;

import org.jetbrains.annotations.NotNull;

public final class CompanionFactoryKt {
    public static final Renderer.Variant createStep(int i) {
        // For example, createStep(0) returns DefaultVariant.INSTANCE, while createStep(3) or
        // createStep(-1) builds a new StepVariant holding that value.
        if (i == 0) {
            return Renderer.Variant.DefaultVariant.INSTANCE;
        }
        return new Renderer.Variant.StepVariant(i, null);
    }

    @NotNull
    public static final CompanionController createScopedStep(int i, @NotNull nIIIMIIvVV_2 scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        return new ScopedCompanionRenderer(i, scope, null);
    }

    /**
     * Delegates directly to createStep and returns the same result.
     */
    public static final Renderer.Variant createDefaultStep(int i) {
        return createStep(i);
    }
}
