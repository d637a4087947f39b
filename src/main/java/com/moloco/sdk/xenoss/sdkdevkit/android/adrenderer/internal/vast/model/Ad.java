/*
 * Models a parsed ad as one of two nested variants, a WrapperAd holding a Wrapper or an InlineAd
 * holding an Inline; callers tell them apart by subclass type and read the payload through the
 * matching getter.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class Ad {
    public Ad() {
    }

    @StabilityInferred(parameters = 0)
    public static final class WrapperAd extends Ad {

        @NotNull
        public final Wrapper wrapper;

        /**
         * Stores the Wrapper reference as given, so the public field and the getter return the
         * same object.
         */
        public WrapperAd(@NotNull Wrapper wrapper) {
            super();
            this.wrapper = wrapper;
        }

        @NotNull
        public final Wrapper getWrapper() {
            return this.wrapper;
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class InlineAd extends Ad {

        @NotNull
        public final Inline inline;

        public InlineAd(@NotNull Inline inline) {
            super();
            this.inline = inline;
        }

        @NotNull
        public final Inline getInline() {
            return this.inline;
        }
    }
}
