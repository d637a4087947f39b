/*
 * Identifies which renderer handles one step of an ad render. Each of the three subclasses wraps
 * exactly one non-null renderer: LinearRenderer, CompanionRenderer or DecRenderer. The renderer is
 * exposed through both a final field and a getter. The wrappers hold no other state and add no
 * behaviour, so code that runs a step selects the renderer by checking which subclass it received.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.DecRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearRenderer;

import org.jetbrains.annotations.NotNull;

public abstract class RenderStep {
    /**
     * The marker is ignored and only the no-argument constructor runs. The nested step classes
     * call it with super(null).
     */
    public RenderStep(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public RenderStep() {
    }

    @StabilityInferred(parameters = 0)
    public static final class LinearStep extends RenderStep {
        @NotNull
        public final LinearRenderer linear;

        /**
         * A null renderer is rejected with an exception before the field is set. CompanionStep and
         * DecStep follow the same rule, so every step holds a usable renderer.
         */
        public LinearStep(@NotNull LinearRenderer linear) {
            Intrinsics.checkNotNullParameter(linear, "linear");
            super(null);
            this.linear = linear;
        }

        /**
         * Returns the same object as the public linear field, so reading either one gives
         * identical results.
         */
        @NotNull
        public final LinearRenderer getLinear() {
            return this.linear;
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class CompanionStep extends RenderStep {
        @NotNull
        public final CompanionRenderer companion;

        public CompanionStep(@NotNull CompanionRenderer companion) {
            Intrinsics.checkNotNullParameter(companion, "companion");
            super(null);
            this.companion = companion;
        }

        @NotNull
        public final CompanionRenderer getCompanion() {
            return this.companion;
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class DecStep extends RenderStep {
        @NotNull
        public final DecRenderer dec;

        public DecStep(@NotNull DecRenderer dec) {
            Intrinsics.checkNotNullParameter(dec, "dec");
            super(null);
            this.dec = dec;
        }

        @NotNull
        public final DecRenderer getDec() {
            return this.dec;
        }
    }
}
