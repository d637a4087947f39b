/*
 * Creates NativeBanner instances in three variants, one per native ad view provider. Every method
 * checks its six reference arguments for null. It then takes ORTB request requirements from
 * RepeatMode and wraps them in a NativeParams, together with a provider and the link handler.
 * Last, it constructs a NativeBannerView. The link handler goes both into NativeParams and
 * directly to the view, and isSdkTest becomes the view's adLoadTestMode flag.
 */
package com.moloco.sdk.internal.publisher.nativead;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.DefaultNativeAdViewProvider;
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.LinkNativeAdViewProvider;
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.StandardNativeAdViewProvider;
import com.moloco.sdk.internal.services.ForegroundListener;
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements;
import com.moloco.sdk.publisher.NativeBanner;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererResult;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService;

import org.jetbrains.annotations.NotNull;

public final class NativeBannerFactory {
    /**
     * Uses a StandardNativeAdViewProvider and the requirements from RepeatMode.getRequirements().
     */
    @NotNull
    public static final NativeBanner createStandardNativeBanner(@NotNull Context context, @NotNull ForegroundListener appLifecycleTrackerService, @NotNull CustomUserEventBuilderService customUserEventBuilderService, @NotNull String adUnitId, boolean isSdkTest, @NotNull AdRenderer viewVisibilityTracker, @NotNull AdRendererResult externalLinkHandler) {
        // All null checks run before any object is built, so a null argument throws without
        // creating a view or provider.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appLifecycleTrackerService, "appLifecycleTrackerService");
        Intrinsics.checkNotNullParameter(customUserEventBuilderService, "customUserEventBuilderService");
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(viewVisibilityTracker, "viewVisibilityTracker");
        Intrinsics.checkNotNullParameter(externalLinkHandler, "externalLinkHandler");
        // This calls getRequirements(), not getRequirementsWithDefaultProvider(), which
        // createDefaultNativeBanner uses, despite the local variable's name.
        NativeAdOrtbRequestRequirements.Requirements requirementsWithDefaultProvider = RepeatMode.getRequirements();
        // The provider is created per banner, so banners do not share a provider instance.
        return new NativeBannerView(context, appLifecycleTrackerService, customUserEventBuilderService, adUnitId, isSdkTest, new NativeBannerView.NativeParams(new StandardNativeAdViewProvider(), externalLinkHandler, requirementsWithDefaultProvider), viewVisibilityTracker, externalLinkHandler);
    }

    /**
     * Uses a LinkNativeAdViewProvider, the only one of the three variants whose provider receives
     * the link handler.
     */
    @NotNull
    public static final NativeBanner createLinkNativeBanner(@NotNull Context context, @NotNull ForegroundListener appLifecycleTrackerService, @NotNull CustomUserEventBuilderService customUserEventBuilderService, @NotNull String adUnitId, boolean isSdkTest, @NotNull AdRenderer viewVisibilityTracker, @NotNull AdRendererResult externalLinkHandler) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appLifecycleTrackerService, "appLifecycleTrackerService");
        Intrinsics.checkNotNullParameter(customUserEventBuilderService, "customUserEventBuilderService");
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(viewVisibilityTracker, "viewVisibilityTracker");
        Intrinsics.checkNotNullParameter(externalLinkHandler, "externalLinkHandler");
        // These requirements come from the link-provider variant and are returned later by the
        // view's getNativeAdOrtbRequestRequirements.
        NativeAdOrtbRequestRequirements.Requirements requirementsWithLinkProvider = RepeatMode.getRequirementsWithLinkProvider();
        // The same externalLinkHandler instance is passed three times: to the provider, to
        // NativeParams and to NativeBannerView.
        return new NativeBannerView(context, appLifecycleTrackerService, customUserEventBuilderService, adUnitId, isSdkTest, new NativeBannerView.NativeParams(new LinkNativeAdViewProvider(externalLinkHandler), externalLinkHandler, requirementsWithLinkProvider), viewVisibilityTracker, externalLinkHandler);
    }

    /**
     * Uses a DefaultNativeAdViewProvider, paired with the requirements from the default-provider
     * variant.
     */
    @NotNull
    public static final NativeBanner createDefaultNativeBanner(@NotNull Context context, @NotNull ForegroundListener appLifecycleTrackerService, @NotNull CustomUserEventBuilderService customUserEventBuilderService, @NotNull String adUnitId, boolean isSdkTest, @NotNull AdRenderer viewVisibilityTracker, @NotNull AdRendererResult externalLinkHandler) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appLifecycleTrackerService, "appLifecycleTrackerService");
        Intrinsics.checkNotNullParameter(customUserEventBuilderService, "customUserEventBuilderService");
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(viewVisibilityTracker, "viewVisibilityTracker");
        Intrinsics.checkNotNullParameter(externalLinkHandler, "externalLinkHandler");
        // Of the three methods, only this one calls getRequirementsWithDefaultProvider.
        NativeAdOrtbRequestRequirements.Requirements requirementsWithDefaultProvider = RepeatMode.getRequirementsWithDefaultProvider();
        // Apart from the provider and the requirements, construction is the same as in the other
        // two methods.
        return new NativeBannerView(context, appLifecycleTrackerService, customUserEventBuilderService, adUnitId, isSdkTest, new NativeBannerView.NativeParams(new DefaultNativeAdViewProvider(), externalLinkHandler, requirementsWithDefaultProvider), viewVisibilityTracker, externalLinkHandler);
    }
}
