/*
 * Drives the home-screen banner. A caller stores the MaxAdView and its container in the public
 * fields, and the listener callbacks then show the banner when an ad loads and hide it on a failed
 * load or a click. Showing makes both views visible, starts auto refresh and logs an event. Hiding
 * reverses this and also empties the container.
 */
package ads;

import analytics.AnalyticsLogger;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import StringTable.StringLookup;

public class HomeBannerAdManager implements MaxAdViewAdListener,
        MaxAdRevenueListener {

    public MaxAdView adView;
    public ViewGroup container;
    public static HomeBannerAdManager instance = new HomeBannerAdManager();


    public static HomeBannerAdManager getInstance() {
        return instance;
    }


    @Override
    public void onAdLoaded(MaxAd ad) {
        showBanner();
        AnalyticsLogger.logBannerAdEvent(StringLookup.lookup("",""),"");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {

        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // A click hides the banner and takes it out of its container.
        hideBanner();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdLoadFailed(final String adUnitId, MaxError error) {
        hideBanner();
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }


    public final void showBanner() {
        // Needs both fields set, because onAdLoaded calls this; a load that finishes before they
        // are set shows nothing.
        if (container == null) return;
        if (adView == null) return;

        container.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();
        AnalyticsLogger.logBannerAdEvent(StringLookup.lookup("",""),adView.toString());

    }

    public void hideBanner() {
        if (adView == null) return;
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
        if (container != null) {
            // This detaches the ad view itself, and showBanner does not add it back.
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }


}
