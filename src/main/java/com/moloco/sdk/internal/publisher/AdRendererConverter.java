package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.internal.BidTokenService;
import com.moloco.sdk.internal.ortb.model.OrtbAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One shared instance, used as a one-argument function from OrtbAd to AdRenderer.
 */
public final class AdRendererConverter extends IIIVvLjmNmkiJ.JiIIIiIinklIliIIIiIiJIIkv_2<AdRenderer>
        implements JlIimNiK.imVvvVViJlNlnIiK_2<OrtbAd, AdRenderer> {
    public static final AdRendererConverter INSTANCE = new AdRendererConverter();

    public AdRendererConverter() {
        super(1);
    }

    // Falls back to the default renderer when the ad is missing or cannot be converted
    @Override
    @NotNull
    public final AdRenderer invoke(@Nullable OrtbAd ortbAd) {
        AdRenderer adRenderer;
        // toAdRenderer runs only for a non-null ad, and only once; its result is kept in
        // adRenderer for the return.
        return (ortbAd == null || (adRenderer = BidTokenService.toAdRenderer(ortbAd)) == null)
                ? BidTokenService.defaultAdRenderer() : adRenderer;
    }
}
