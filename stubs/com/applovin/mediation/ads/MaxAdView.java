// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service that is not rebuilt:
// every ad load answers "no ad", nothing is shown, nothing goes to the network.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

// A banner or MREC slot: an empty RelativeLayout that shows nothing.
public class MaxAdView extends RelativeLayout {

    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, sdk, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, AppLovinSdk sdk, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    // No ad is ever shown, so no revenue is ever reported.
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    public void setExtraParameter(String key, String value) {
    }

    public void setPlacement(String placement) {
    }

    // No ad: the listener hears onAdLoadFailed on the main thread.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, MaxError.NO_FILL);
        });
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
        listener = null;
    }
}
