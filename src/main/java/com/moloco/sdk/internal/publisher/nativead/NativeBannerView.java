/*
 * A NativeBanner view that contains a BannerAdController and passes most of its work to it. The
 * constructor builds the controller with a NativeAdCreator, which makes the renderer, and
 * NativeShowListenerFunction.INSTANCE, which adapts the show listener. It adds the controller as a
 * full-size child and keeps the requirements from NativeParams. Loading, the loaded and shown
 * state, and the show listener are all read from or set on the controller. destroy tears the
 * controller down and detaches it.
 */
package com.moloco.sdk.internal.publisher.nativead;

import kotlin.jvm.internal.Intrinsics;

import VvvivNM.IIiVIJMIIJI_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import androidx.compose.runtime.internal.StabilityInferred;

import com.moloco.sdk.internal.publisher.BannerAdController;
import com.moloco.sdk.internal.services.ForegroundListener;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements;
import com.moloco.sdk.publisher.NativeBanner;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererResult;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The only constructor takes many arguments besides Context, so the view can only be created in
 * code; the annotation silences Android lint's warning about this.
 */
@SuppressLint("ViewConstructor")
public final class NativeBannerView extends NativeBanner {
    @NotNull
    public final BannerAdController<NativeAdShowListener> adView;
    @NotNull
    public final NativeAdOrtbRequestRequirements.Requirements requirements;

    public NativeBannerView(@NotNull final Context context, @NotNull final ForegroundListener appLifecycleTrackerService, @NotNull final CustomUserEventBuilderService customUserEventBuilderService, @NotNull final String adUnitId, final boolean adLoadTestMode, @NotNull final NativeParams nativeParams, @NotNull final AdRenderer viewVisibilityTracker, @NotNull final AdRendererResult externalLinkHandler) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appLifecycleTrackerService, "appLifecycleTrackerService");
        Intrinsics.checkNotNullParameter(customUserEventBuilderService, "customUserEventBuilderService");
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(nativeParams, "nativeParams");
        Intrinsics.checkNotNullParameter(viewVisibilityTracker, "viewVisibilityTracker");
        Intrinsics.checkNotNullParameter(externalLinkHandler, "externalLinkHandler");
        // The controller is parameterized on NativeAdShowListener, which matches the type that
        // NativeAdCreator renders for and NativeShowListenerFunction produces.
        BannerAdController<NativeAdShowListener> bannerAdController =
                new BannerAdController<>(
                        context,
                        appLifecycleTrackerService,
                        customUserEventBuilderService,
                        adUnitId,
                        adLoadTestMode,
                        externalLinkHandler,
                        new NativeAdCreator(nativeParams, viewVisibilityTracker), NativeShowListenerFunction.INSTANCE);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the controller fills this banner in both
        // width and height.
        addView(bannerAdController, -1, -1);
        // This field keeps the instance that was just added, so destroy later removes exactly that
        // child.
        adView = bannerAdController;
        // The requirements are stored once, so getNativeAdOrtbRequestRequirements always returns
        // the object given at construction.
        requirements = nativeParams.getRequirements();
    }

    @Override
    public void destroy() {
        // The controller is destroyed while it is still attached, and only then removed from the
        // view hierarchy.
        adView.destroy();
        removeView(adView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is first reported to DetectTouchUtils under the "com.moloco" tag. The return
        // value still comes from super, so this report does not change how touches are handled.
        DetectTouchUtils.viewOnTouch("com.moloco", this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    @Nullable
    public BannerAdShowListener getAdShowListener() {
        // The listener is stored in the controller, so whatever setAdShowListener last set is
        // returned here, including null.
        return adView.getAdShowListener();
    }

    @Override
    @NotNull
    public NativeAdOrtbRequestRequirements.Requirements getNativeAdOrtbRequestRequirements() {
        return requirements;
    }

    @Override
    public boolean isLoaded() {
        return adView.isLoaded();
    }

    @Override
    @NotNull
    public IIiVIJMIIJI_2<Boolean> isViewShown() {
        // The controller's value is returned unchanged.
        return adView.isViewShown();
    }

    @Override
    public void load(@NotNull String bidResponseJson, @Nullable AdLoad.Listener adLoadListener) {
        Intrinsics.checkNotNullParameter(bidResponseJson, "bidResponseJson");
        // The JSON must be non-null, while a null listener is passed on as is.
        adView.load(bidResponseJson, adLoadListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean shouldHide = (1 == 0);
        if (shouldHide) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setAdShowListener(@Nullable BannerAdShowListener listener) {
        adView.setAdShowListener(listener);
    }

    /**
     * Bundles the view provider, the link handler and the ORTB requirements that a banner variant
     * needs. NativeBannerFactory builds one per banner, and NativeAdCreator and NativeBannerView
     * read from it.
     */
    @StabilityInferred(parameters = 0)
    public static final class NativeParams {

        @NotNull
        public final NativeAdViewProvider nativeAdViewProvider;
        @NotNull
        public final AdRendererResult externalLinkHandler;
        @NotNull
        public final NativeAdOrtbRequestRequirements.Requirements requirements;


        /**
         * The constructor parameter nativeAdOrtbRequestRequirements is stored in the field named
         * requirements.
         */
        public NativeParams(@NotNull NativeAdViewProvider nativeAdViewProvider, @NotNull AdRendererResult externalLinkHandler, @NotNull NativeAdOrtbRequestRequirements.Requirements nativeAdOrtbRequestRequirements) {
            Intrinsics.checkNotNullParameter(nativeAdViewProvider, "nativeAdViewProvider");
            Intrinsics.checkNotNullParameter(externalLinkHandler, "externalLinkHandler");
            Intrinsics.checkNotNullParameter(nativeAdOrtbRequestRequirements, "nativeAdOrtbRequestRequirements");
            this.nativeAdViewProvider = nativeAdViewProvider;
            this.externalLinkHandler = externalLinkHandler;
            this.requirements = nativeAdOrtbRequestRequirements;
        }

        @NotNull
        public final NativeAdViewProvider getNativeAdViewProvider() {
            return this.nativeAdViewProvider;
        }

        @NotNull
        public final NativeAdOrtbRequestRequirements.Requirements getRequirements() {
            return this.requirements;
        }
    }
}
