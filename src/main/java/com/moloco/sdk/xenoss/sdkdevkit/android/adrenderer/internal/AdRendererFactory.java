/*
 * Builds an ad renderer from the ad markup, render options, user-event builder service and link
 * handler, returning a new AdRendererImpl as an AdRenderResult of RenderedAd.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import android.content.Context;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderOptions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderResult;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RenderedAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService;

import org.jetbrains.annotations.NotNull;

public final class AdRendererFactory {

    /**
     * Each call constructs a fresh renderer, passing every argument through unchanged and in the
     * same order.
     */
    @NotNull
    public static final AdRenderResult<RenderedAd> create(@NotNull Context context, @NotNull CustomUserEventBuilderService customUserEventBuilderService, @NotNull String adm, @NotNull AdRenderOptions options, @NotNull AdRendererResult externalLinkHandler) {
        return new AdRendererImpl(context, customUserEventBuilderService, adm, options, externalLinkHandler);
    }
}
