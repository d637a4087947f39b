/*
 * Turns Compose pixel positions and sizes into dp-based button models by dividing by the system
 * display density. createButtonState combines a layout's offset within the root and its size with
 * a button type into one interaction record, and hasSize reports whether such a record has a
 * positive width and height.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.unit.IntSize;

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class DpConverter {

    @NotNull
    public static final DpConverter INSTANCE = new DpConverter();

    @NotNull
    public final CustomUserEventBuilderService.ButtonModels.DpOffset offsetToDp(long j) {
        // The float pixel coordinates are cast to int before conversion, which drops the fraction:
        // x = 10.9 px is converted as 10 px.
        return new CustomUserEventBuilderService.ButtonModels.DpOffset(pxToDp((int) Offset.getX_impl(j)), pxToDp((int) Offset.getY_impl(j)));
    }

    @NotNull
    public final CustomUserEventBuilderService.ButtonModels.DeviceSizeDp coordinatesToDpSize(@NotNull LayoutCoordinates layoutCoordinates) {
        Intrinsics.checkNotNullParameter(layoutCoordinates, "<this>");
        return new CustomUserEventBuilderService.ButtonModels.DeviceSizeDp(pxToDp(IntSize.getWidth_impl(layoutCoordinates.getSize_YbymL2g())), pxToDp(IntSize.getHeight_impl(layoutCoordinates.getSize_YbymL2g())));
    }

    @NotNull
    public final CustomUserEventBuilderService.ButtonModels.DpOffset coordinatesToDpOffset(@NotNull LayoutCoordinates layoutCoordinates) {
        Intrinsics.checkNotNullParameter(layoutCoordinates, "<this>");
        // The offset is measured against the root layout, not the parent, so nested buttons report
        // their absolute position.
        return new CustomUserEventBuilderService.ButtonModels.DpOffset(pxToDp((int) Offset.getX_impl(LayoutCoordinatesKt.positionInRoot(layoutCoordinates))), pxToDp((int) Offset.getY_impl(LayoutCoordinatesKt.positionInRoot(layoutCoordinates))));
    }

    @NotNull
    public final CustomUserEventBuilderService.ButtonModels.AdInteractionTypes createButtonState(@NotNull LayoutCoordinates layoutCoordinates, @NotNull CustomUserEventBuilderService.ButtonModels.AdInteractionTypes.ButtonType buttonType) {
        Intrinsics.checkNotNullParameter(layoutCoordinates, "<this>");
        Intrinsics.checkNotNullParameter(buttonType, "buttonType");
        return new CustomUserEventBuilderService.ButtonModels.AdInteractionTypes(buttonType, coordinatesToDpOffset(layoutCoordinates), coordinatesToDpSize(layoutCoordinates));
    }

    // Converts pixels to dp using the system display density.
    public final float pxToDp(int i) {
        // The division is done in float, so fractions are kept: at density 2.75, 330 px gives
        // 120.0 dp and 100 px gives about 36.36 dp.
        return i / Resources.getSystem().getDisplayMetrics().density;
    }

    public final boolean hasSize(@NotNull CustomUserEventBuilderService.ButtonModels.AdInteractionTypes adInteractionTypes) {
        Intrinsics.checkNotNullParameter(adInteractionTypes, "<this>");
        // Both dimensions must be strictly positive, so a 0 × 50 dp button that has not yet been
        // laid out returns false.
        return adInteractionTypes.getSize().getWidth() > 0.0F && adInteractionTypes.getSize().getHeight() > 0.0F;
    }
}
