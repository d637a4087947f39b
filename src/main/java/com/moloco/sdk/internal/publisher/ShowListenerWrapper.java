/*
 * Adapts an interstitial show listener to the general AdShowListener interface and forwards each
 * of the four show callbacks, unchanged, to an adapted delegate.
 */
package com.moloco.sdk.internal.publisher;

import kotlin.jvm.internal.Intrinsics;

import com.moloco.sdk.publisher.AdShowListener;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;

import org.jetbrains.annotations.NotNull;

public final class ShowListenerWrapper implements InterstitialAdShowListener, AdShowListener {
    /**
     * Set once in the constructor; every callback goes through it.
     */
    public final AdShowListener delegate;

    public ShowListenerWrapper(InterstitialAdShowListener interstitialAdShowListener) {
        // The listener, possibly null, is handed to ShowListenerAdapter.adapt, and only the
        // adapted result is kept.
        this.delegate = ShowListenerAdapter.adapt(interstitialAdShowListener);
    }

    @Override
    public void onAdClicked(@NotNull MolocoAd molocoAd) {
        // Each callback rejects a null argument with an exception before the delegate sees it.
        Intrinsics.checkNotNullParameter(molocoAd, "molocoAd");
        this.delegate.onAdClicked(molocoAd);
    }

    @Override
    public void onAdHidden(@NotNull MolocoAd molocoAd) {
        Intrinsics.checkNotNullParameter(molocoAd, "molocoAd");
        this.delegate.onAdHidden(molocoAd);
    }

    @Override
    public void onAdShowFailed(@NotNull MolocoAdError molocoAdError) {
        Intrinsics.checkNotNullParameter(molocoAdError, "molocoAdError");
        this.delegate.onAdShowFailed(molocoAdError);
    }

    @Override
    public void onAdShowSuccess(@NotNull MolocoAd molocoAd) {
        Intrinsics.checkNotNullParameter(molocoAd, "molocoAd");
        this.delegate.onAdShowSuccess(molocoAd);
    }
}
