/*
 * Turns an optional ORTB ad into an AdRenderer by handing the conversion to BidTokenService, and
 * uses its default renderer when there is no ad or no conversion result.
 */
package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.internal.BidTokenService;
import com.moloco.sdk.internal.ortb.model.OrtbAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdRendererConverter extends Lambda<AdRenderer>
        implements Function1<OrtbAd, AdRenderer> {
    public static final AdRendererConverter INSTANCE = new AdRendererConverter();

    public AdRendererConverter() {
        // Arity 1 matches Function1.
        super(1);
    }

    // Falls back to the default renderer when the ad is missing or cannot be converted
    @Override
    @NotNull
    public final AdRenderer invoke(@Nullable OrtbAd ortbAd) {
        AdRenderer adRenderer;
        // The assignment runs only when ortbAd is non-null, so toAdRenderer is never called with
        // null; a null return from it also selects the default.
        return (ortbAd == null || (adRenderer = BidTokenService.toAdRenderer(ortbAd)) == null)
                ? BidTokenService.defaultAdRenderer() : adRenderer;
    }
}
