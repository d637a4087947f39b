/*
 * Builds interstitial ads for the publisher API. The main factory checks each argument for null
 * and then wraps an InterstitialAdImpl around a ViewUtils. That ViewUtils combines the caller's
 * context, lifecycle listener, event builder, ad unit id and link handler with the shared
 * persistent transport and the AdRendererConverter singleton. A second entry point supplies an
 * empty AdManager when the caller leaves one out, and a helper wraps show listeners in
 * ShowListenerWrapper.
 */
package com.moloco.sdk.internal.publisher;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.moloco.sdk.internal.services.ForegroundListener;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererResult;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterstitialAdFactory {
    @NotNull
    public static final InterstitialAd createInterstitialAd(
            @NotNull Context context,
            @NotNull ForegroundListener appLifecycleTrackerService,
            @NotNull CustomUserEventBuilderService customUserEventBuilderService,
            @NotNull String adUnitId,
            @NotNull AdRendererResult externalLinkHandler,
            @NotNull AdManager<InterstitialAdShowListener> adDataHolder) {
        // Each check throws on a null argument, naming the parameter, before any object is built.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appLifecycleTrackerService, "appLifecycleTrackerService");
        Intrinsics.checkNotNullParameter(customUserEventBuilderService, "customUserEventBuilderService");
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(externalLinkHandler, "externalLinkHandler");
        Intrinsics.checkNotNullParameter(adDataHolder, "adDataHolder");
        return new InterstitialAdImpl(new ViewUtils<>(
                context,
                appLifecycleTrackerService,
                customUserEventBuilderService,
                adUnitId,
                PersistentTransportHolder.getInstance(),
                externalLinkHandler,
                AdRendererConverter.INSTANCE,
                adDataHolder));
    }

    /**
     * Takes a bit mask of the parameters the caller left out; only bit 0x20 is read here, so the
     * other arguments pass through as given.
     */
    public static InterstitialAd createInterstitialAd$default(
            Context context,
            ForegroundListener appLifecycleTrackerService,
            CustomUserEventBuilderService customUserEventBuilderService,
            String adUnitId,
            AdRendererResult externalLinkHandler,
            AdManager adDataHolder,
            int mask,
            Object marker) {
        // Bit 0x20 marks adDataHolder as left out by the caller
        if ((mask & 32) != 0) {
            // Mask 31 sets all five low bits, so each of the five null arguments is replaced by
            // that constructor's own default.
            adDataHolder = new AdManager<>(null, null, null, null, null, 31, null);
        }
        return createInterstitialAd(
                context, appLifecycleTrackerService, customUserEventBuilderService, adUnitId, externalLinkHandler,
                adDataHolder);
    }

    @NotNull
    public static final InterstitialAdShowListener wrapShowListener(@Nullable InterstitialAdShowListener interstitialAdShowListener) {
        // A null listener is passed to the wrapper as it is, and each call makes a new wrapper.
        return new ShowListenerWrapper(interstitialAdShowListener);
    }
}
