/*
 * Wraps a creative's content in one of three nested subclasses, each holding a single final
 * payload: an IFrameResourceInfo, a ViewUtils, or a StaticResourceInfo. Consumers choose how to
 * handle it by checking which subclass they have. They then read the payload through getResource,
 * whose return type differs per subclass.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Resource of a creative, held by one of the subclasses below.
 */
@StabilityInferred(parameters = 0)
public abstract class CreativeResource {
    public CreativeResource() {
    }

    @StabilityInferred(parameters = 0)
    public static final class IFrameResource extends CreativeResource {

        @NotNull
        public final IFrameResourceInfo resource;

        /**
         * Keeps the given object unchanged, so the public final field and the getter give the same
         * reference.
         */
        public IFrameResource(@NotNull IFrameResourceInfo resource) {
            super();
            this.resource = resource;
        }

        @NotNull
        public final IFrameResourceInfo getResource() {
            return this.resource;
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class HtmlResource extends CreativeResource {

        @NotNull
        public final ViewUtils resource;

        /**
         * Unlike the other two subclasses, this payload is a ViewUtils rather than a dedicated
         * info class.
         */
        public HtmlResource(@NotNull ViewUtils resource) {
            super();
            this.resource = resource;
        }

        @NotNull
        public final ViewUtils getResource() {
            return this.resource;
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class StaticResource extends CreativeResource {

        @NotNull
        public final StaticResourceInfo resource;

        public StaticResource(@NotNull StaticResourceInfo resource) {
            super();
            this.resource = resource;
        }

        @NotNull
        public final StaticResourceInfo getResource() {
            return this.resource;
        }
    }
}
