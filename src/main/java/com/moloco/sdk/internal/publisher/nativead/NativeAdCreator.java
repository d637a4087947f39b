/*
 * Builds the native-ad renderer for a bid, as a four-argument function object. The constructor
 * captures the native params and an AdRenderer. Each invoke call first rejects null arguments. It
 * then hands the context, the event builder service, the bid's response, the params' view
 * provider, the captured AdRenderer and the link handler to
 * AdRendererFactory.createNativeAdRenderer. NativeBannerView gives an instance of this class to
 * its BannerAdController.
 */
package com.moloco.sdk.internal.publisher.nativead;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function4;

import android.content.Context;

import com.moloco.sdk.internal.ortb.model.OrtbBid;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderResult;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererResult;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService;

import org.jetbrains.annotations.NotNull;

public final class NativeAdCreator extends Lambda<AdRenderResult<NativeAdShowListener>> implements Function4<Context, CustomUserEventBuilderService, OrtbBid, AdRendererResult, AdRenderResult<NativeAdShowListener>> {
    public final NativeBannerView.NativeParams nativeParams;
    public final AdRenderer viewVisibilityTracker;

    public NativeAdCreator(NativeBannerView.NativeParams nativeParams, AdRenderer viewVisibilityTracker) {
        // The arity of 4 passed to Lambda matches the four parameters of Function4.invoke.
        super(4);
        this.nativeParams = nativeParams;
        this.viewVisibilityTracker = viewVisibilityTracker;
    }

    @Override
    @NotNull
    public final AdRenderResult<NativeAdShowListener> invoke(@NotNull Context context, @NotNull CustomUserEventBuilderService customUserEventBuilderService, @NotNull OrtbBid bid, @NotNull AdRendererResult externalLinkHandler) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null service fails here, and the exception message names it customUsrEvtSrv.
        Intrinsics.checkNotNullParameter(customUserEventBuilderService, "customUsrEvtSrv");
        Intrinsics.checkNotNullParameter(bid, "bid");
        Intrinsics.checkNotNullParameter(externalLinkHandler, "externalLinkHandler");
        // Only the bid's response reaches the factory, not the whole OrtbBid, and the view
        // provider is read from nativeParams on every call.
        return AdRendererFactory.createNativeAdRenderer(context, customUserEventBuilderService, bid.getBidResponse(), nativeParams.getNativeAdViewProvider(), viewVisibilityTracker, externalLinkHandler, null, 64, null);
    }
}
