/*
 * Tracks a companion's display state as one of three subclasses. IdleState and LoadingState carry
 * no data and expose shared instances. ErrorState carries a RenderError. Only ErrorState defines
 * value equality, hashing and a readable string, so two ErrorStates with equal errors compare
 * equal, while Idle and Loading objects compare by identity.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CompanionState {

    @StabilityInferred(parameters = 0)
    public static final class ErrorState extends CompanionState {
        @NotNull
        public final RenderError error;

        /**
         * Rejects a null error, which lets equals, hashCode and toString use the field without
         * null checks.
         */
        public ErrorState(@NotNull RenderError error) {
            Intrinsics.checkNotNullParameter(error, "error");
            super(null);
            this.error = error;
        }

        /**
         * Another object is equal only if it is an ErrorState whose error matches according to
         * Intrinsics.areEqual. The class is final, so no subclass can be involved.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ErrorState)) {
                return false;
            }
            ErrorState errorState = (ErrorState) obj;
            return Intrinsics.areEqual(this.error, errorState.error);
        }

        @NotNull
        public final RenderError getError() {
            return this.error;
        }

        @Override
        public int hashCode() {
            return this.error.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            // The label reads "Error(", not the class name. For example, it prints
            // Error(error=<error's toString>).
            return "Error(error=" + this.error + ')';
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class IdleState extends CompanionState {
        @NotNull
        public static final IdleState INSTANCE = new IdleState();

        public IdleState() {
            super(null);
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class LoadingState extends CompanionState {
        @NotNull
        public static final LoadingState INSTANCE = new LoadingState();

        public LoadingState() {
            super(null);
        }
    }

    public CompanionState(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public CompanionState() {
    }
}
