/*
 * Static converters from interaction model types (device size, ad size, offset, button type) into
 * protobuf messages nested in UserIntent$UserAdInteractionExt. Each message converter creates a
 * fresh builder, copies the fields one by one, builds, and asserts the result is non-null. The
 * button converter is a pure enum-to-enum switch. None of these keeps state, so they can be called
 * in any order from any thread that owns its inputs.
 */
package com.moloco.sdk.internal.services.events;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.moloco.sdk.UserIntent$UserAdInteractionExt;
import com.moloco.sdk.internal.services.AdSizeDp;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.interaction.model.Button.ButtonType;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.interaction.model.DeviceSizeDp;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.interaction.model.DpOffset;

import org.jetbrains.annotations.NotNull;

public final class UserIntentMappersKt {
    @NotNull
    public static final UserIntent$UserAdInteractionExt.Size toSizeProto(@NotNull DeviceSizeDp deviceSizeDp) {
        Intrinsics.checkNotNullParameter(deviceSizeDp, "<this>");
        UserIntent$UserAdInteractionExt.Size.Builder newBuilder = UserIntent$UserAdInteractionExt.Size.newBuilder();
        newBuilder.setWidthDp(deviceSizeDp.widthDp());
        newBuilder.setHeightDp(deviceSizeDp.heightDp());
        UserIntent$UserAdInteractionExt.Size build = newBuilder.build();
        Intrinsics.checkNotNullExpressionValue(build, "newBuilder().apply {\n   \u2026 = heightDp\n    }.build()");
        return build;
    }

    @NotNull
    public static final UserIntent$UserAdInteractionExt.Size toAdSizeProto(@NotNull AdSizeDp adSizeDp) {
        Intrinsics.checkNotNullParameter(adSizeDp, "<this>");
        UserIntent$UserAdInteractionExt.Size.Builder newBuilder = UserIntent$UserAdInteractionExt.Size.newBuilder();
        newBuilder.setWidthDp(adSizeDp.widthDp());
        newBuilder.setHeightDp(adSizeDp.heightDp());
        UserIntent$UserAdInteractionExt.Size build = newBuilder.build();
        Intrinsics.checkNotNullExpressionValue(build, "newBuilder().apply {\n   …eenHeightDp\n    }.build()");
        return build;
    }

    @NotNull
    public static final UserIntent$UserAdInteractionExt.Position toPositionProto(@NotNull DpOffset dpOffset) {
        Intrinsics.checkNotNullParameter(dpOffset, "<this>");
        UserIntent$UserAdInteractionExt.Position.Builder newBuilder = UserIntent$UserAdInteractionExt.Position.newBuilder();
        newBuilder.setTopLeftXDp(dpOffset.topLeftXDp());
        newBuilder.setTopLeftYDp(dpOffset.topLeftYDp());
        UserIntent$UserAdInteractionExt.Position build = newBuilder.build();
        Intrinsics.checkNotNullExpressionValue(build, "newBuilder().apply {\n   … topLeftYDp\n    }.build()");
        return build;
    }

    @NotNull
    public static final UserIntent$UserAdInteractionExt.Button.Type toButtonProto(@NotNull ButtonType buttonType) {
        // A null argument throws here, before the switch is reached.
        Intrinsics.checkNotNullParameter(buttonType, "<this>");
        switch (buttonType) {
            case NONE:
                return UserIntent$UserAdInteractionExt.Button.Type.NONE;
            case CLOSE:
                return UserIntent$UserAdInteractionExt.Button.Type.CLOSE;
            case SKIP:
                return UserIntent$UserAdInteractionExt.Button.Type.SKIP;
            // The only case whose constant name differs between the two enums: SKIP_DEC maps to
            // DEC_SKIP, so keep this pairing when renaming either side.
            case SKIP_DEC:
                return UserIntent$UserAdInteractionExt.Button.Type.DEC_SKIP;
            case MUTE:
                return UserIntent$UserAdInteractionExt.Button.Type.MUTE;
            case UNMUTE:
                return UserIntent$UserAdInteractionExt.Button.Type.UNMUTE;
            case CTA:
                return UserIntent$UserAdInteractionExt.Button.Type.CTA;
            case REPLAY:
                return UserIntent$UserAdInteractionExt.Button.Type.REPLAY;
            // Reached by any ButtonType constant without its own case above; every new constant
            // needs a matching case here, or this throws at runtime.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
