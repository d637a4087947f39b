/*
 * A shared, stateless function object that turns a BidTokenResult into a NativeAdShowListener by
 * calling NativeAdShowListenerFactory.asShowListener. NativeBannerView passes INSTANCE to
 * BannerAdController, so the controller can wrap the listeners it creates.
 */
package com.moloco.sdk.internal.publisher.nativead;

import kotlin.jvm.internal.Intrinsics;
import IIIVvLjmNmkiJ.VKjILiIiNijIIII_2;

import kotlin.jvm.functions.Function1;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.BidTokenResult;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener;

import org.jetbrains.annotations.NotNull;

public final class NativeShowListenerFunction extends VKjILiIiNijIIII_2 implements Function1<BidTokenResult, NativeAdShowListener> {
    /**
     * The class has no fields, so one shared instance serves every banner.
     */
    public static final NativeShowListenerFunction INSTANCE = new NativeShowListenerFunction();

    public NativeShowListenerFunction() {
        super(1, NativeAdShowListenerFactory.class, "createNativeBannerAdShowListener", "createNativeBannerAdShowListener(Lcom/moloco/sdk/xenoss/sdkdevkit/android/adrenderer/VastAdShowListener;)Lcom/moloco/sdk/xenoss/sdkdevkit/android/adrenderer/NativeAdShowListener;", 1);
    }

    @Override
    @NotNull
    public final NativeAdShowListener invoke(@NotNull BidTokenResult p0) {
        // A null argument fails here, before any adapter is created.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return NativeAdShowListenerFactory.asShowListener(p0);
    }
}
