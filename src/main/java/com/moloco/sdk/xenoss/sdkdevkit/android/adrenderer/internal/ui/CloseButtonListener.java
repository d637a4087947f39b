/*
 * Callback contract for close-button events: onButtonChanged receives a full interaction record
 * with type, offset and size, while onButtonClicked receives only the button type.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService;

import org.jetbrains.annotations.NotNull;

public interface CloseButtonListener {
    void onButtonChanged(@NotNull CustomUserEventBuilderService.ButtonModels.AdInteractionTypes adInteractionType);
    void onButtonClicked(@NotNull CustomUserEventBuilderService.ButtonModels.AdInteractionTypes.ButtonType buttonType);
}
