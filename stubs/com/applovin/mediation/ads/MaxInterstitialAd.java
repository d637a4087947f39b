// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service that is not rebuilt:
// every ad load answers "no ad", nothing is shown, nothing goes to the network.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {

    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    // No ad is ever shown, so no revenue is ever reported.
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    // No ad: the listener hears onAdLoadFailed on the main thread.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, MaxError.NO_FILL);
        });
    }

    public boolean isReady() {
        return false;
    }

    // Never ready, so there is nothing to show.
    public void showAd() {
    }
}
