/*
 * Builds the default close button for an ad as a Compose composable. defaultAdCloseCountdownButton
 * fills in each argument whose bit is set in the i2 default mask, then passes everything to
 * CloseButtonComposables.countdownButton with button type CLOSE and returns the composable that
 * call produces. adCloseAfterCountdownIcon supplies the default icon style: a round close
 * drawable, with its colors and shape taken from CloseButtonDefaults. Both methods wrap their work
 * in a replaceable group and emit trace start and end events only while tracing is in progress.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import kotlin.jvm.functions.Function8;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.moloco.sdk.R;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultAdCloseCountdownButtonKt {
    @androidx.compose.runtime.Composable
    @NotNull
    public static final Function8<BoxScope, Integer, Boolean, Boolean, Function0<Unit>, Function1<? super CustomUserEventBuilderService.ButtonModels.AdInteractionTypes, Unit>, Composer, Integer, Unit> defaultAdCloseCountdownButton(@Nullable androidx.compose.ui.Alignment alignment, @Nullable PaddingValues paddingValues, long j, long j2, long j3, boolean z, @Nullable CloseIconStyle closeIconStyle, @Nullable Function0<Unit> clickCallback, @Nullable Composer composer, int i, int i2) {
        composer.startReplaceableGroup(-1613324928);
        // Each bit of i2 marks an argument the caller left out, and that argument then gets its
        // default. For example, i2 = 5 sets bits 1 and 4, so alignment becomes TopEnd and j
        // becomes the theme's primary color, while the passed padding is kept.
        Alignment topEnd = (i2 & 1) != 0 ? Alignment.Companion.getTopEnd() : alignment;
        PaddingValues padding = (i2 & 2) != 0 ? PaddingKt.PaddingValues_0680j_4(CloseButtonDefaults.contentPadding()) : paddingValues;
        long primary = (i2 & 4) != 0 ? MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).getPrimary_0d7_KjU() : j;
        long iconColor = (i2 & 8) != 0 ? CloseButtonDefaults.iconColor() : j2;
        long textColor = (i2 & 16) != 0 ? CloseButtonDefaults.textColor() : j3;
        boolean z2 = (i2 & 32) != 0 ? true : z;
        // A missing icon style is built by calling adCloseAfterCountdownIcon with mask 15, so all
        // four of its arguments take their defaults.
        CloseIconStyle closeIcon = (i2 & 64) != 0 ? adCloseAfterCountdownIcon((Painter) null, 0L, (Shape) null, 0L, composer, 0, 15) : closeIconStyle;
        // With bit 128 set, onClick is null whatever clickCallback holds.
        Function0<Unit> onClick = (i2 & 128) != 0 ? null : clickCallback;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1613324928, i, -1, "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.defaultAdCloseCountdownButton (DefaultAdCloseCountdownButton.kt:16)");
        }
        // The flag bits in i are repacked into countdownButton's layout. The last group is shifted
        // left by 3 because the button-type argument sits before onClick, and the constant
        // 12582912 fills the button-type slot.
        Function8<BoxScope, Integer, Boolean, Boolean, Function0<Unit>, Function1<? super CustomUserEventBuilderService.ButtonModels.AdInteractionTypes, Unit>, Composer, Integer, Unit> countdownButton = CloseButtonComposables.countdownButton(topEnd, padding, primary, iconColor, textColor, z2, closeIcon, CustomUserEventBuilderService.ButtonModels.AdInteractionTypes.ButtonType.CLOSE, onClick, composer, (i & 112) | 12582912 | (i & 14) | (i & 896) | (i & 7168) | (57344 & i) | (i & 458752) | (3670016 & i) | ((i << 3) & 234881024));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Must match the startReplaceableGroup above on every path, or the composer's group
        // structure goes out of balance.
        composer.endReplaceableGroup();
        return countdownButton;
    }

    @androidx.compose.runtime.Composable
    @NotNull
    public static final CloseIconStyle adCloseAfterCountdownIcon(@Nullable Painter painter, long j, @Nullable Shape shape, long j2, @Nullable Composer composer, int i, int i2) {
        composer.startReplaceableGroup(571957227);
        // The default painter is loaded from resources through the composer, so this call must run
        // during composition.
        Painter painterResource = (i2 & 1) != 0 ? PainterResources_androidKt.painterResource(R.drawable.ic_round_close_24, composer, 0) : painter;
        long iconColor = (i2 & 2) != 0 ? CloseButtonDefaults.iconColor() : j;
        Shape shape2 = (i2 & 4) != 0 ? CloseButtonDefaults.shape() : shape;
        long backgroundColor = (i2 & 8) != 0 ? CloseButtonDefaults.backgroundColor() : j2;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(571957227, i, -1, "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.adCloseAfterCountdownIcon (DefaultAdCloseCountdownButton.kt:38)");
        }
        // Uses the fixed content description "Close" for accessibility, whatever painter is
        // supplied.
        CloseIconStyle.Params params = new CloseIconStyle.Params(painterResource, "Close", iconColor, shape2, backgroundColor, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return params;
    }
}
