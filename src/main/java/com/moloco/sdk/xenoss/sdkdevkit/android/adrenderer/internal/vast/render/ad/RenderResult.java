/*
 * Models the outcome of rendering an ad as a fixed set of nested subclasses. Done, Idle, Loading,
 * Playing, Completed, Skipped, Closed and Cancelled carry no data, and each exposes a shared
 * INSTANCE. ErrorResult carries the RenderError that caused the failure. None of the subclasses
 * overrides equals, so outcomes are told apart most reliably by type checks.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderError;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class RenderResult {

    @StabilityInferred(parameters = 0)
    public static final class Done extends RenderResult {
        /**
         * Shared instance. The constructor stays public, so new Done() gives a separate object
         * that is not equal to this one. The same holds for the other INSTANCE fields in this
         * file.
         */
        @NotNull
        public static final Done INSTANCE = new Done();

        public Done() {
            super(null);
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class ErrorResult extends RenderResult {
        @NotNull
        public final RenderError error;

        /**
         * Intrinsics.checkNotNullParameter throws on a null error before the field is assigned, so
         * a built ErrorResult always holds a non-null error.
         */
        public ErrorResult(@NotNull RenderError error) {
            Intrinsics.checkNotNullParameter(error, "error");
            super(null);
            this.error = error;
        }

        @NotNull
        public final RenderError getError() {
            return this.error;
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class Idle extends RenderResult {
        @NotNull
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class Loading extends RenderResult {
        @NotNull
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(null);
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class Playing extends RenderResult {
        @NotNull
        public static final Playing INSTANCE = new Playing();

        public Playing() {
            super(null);
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class Completed extends RenderResult {
        @NotNull
        public static final Completed INSTANCE = new Completed();

        public Completed() {
            super(null);
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class Skipped extends RenderResult {
        @NotNull
        public static final Skipped INSTANCE = new Skipped();

        public Skipped() {
            super(null);
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class Closed extends RenderResult {
        @NotNull
        public static final Closed INSTANCE = new Closed();

        public Closed() {
            super(null);
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class Cancelled extends RenderResult {
        @NotNull
        public static final Cancelled INSTANCE = new Cancelled();

        public Cancelled() {
            super(null);
        }
    }

    /**
     * The marker argument is ignored; this constructor only delegates to the no-argument one.
     * Subclasses reach it by calling super(null).
     */
    public RenderResult(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public RenderResult() {
    }
}
