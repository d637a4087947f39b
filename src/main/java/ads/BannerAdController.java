/*
 * Shows one adaptive-height AppLovin MAX banner in a container the caller supplies, through a
 * single shared instance. loadAd builds the MaxAdView, attaches it and starts the request. The SDK
 * then calls onAdLoaded, which shows the banner through showAd, or onAdLoadFailed or onAdClicked,
 * which collapse it through hideAd. showAd and hideAd act only on the adView and container fields
 * that loadAd stores.
 */
package ads;

import analytics.AnalyticsLogger;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import player.music.play.song.app.MusicApplication;

import StringTable.StringLookup;

public class BannerAdController implements MaxAdViewAdListener, MaxAdRevenueListener {

    /**
     * Created eagerly; getInstance returns this same object, so every caller shares one adView and
     * container.
     */
    public static BannerAdController instance = new BannerAdController();
    public MaxAdView adView;
    public ViewGroup container;

    public final void showAd() {

        // Either field still being null, before loadAd or after a failed setup, makes this a
        // no-op.
        if (container == null) return;
        if (adView == null) return;


        container.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();


        AnalyticsLogger.logBannerAdEvent(StringLookup.lookup("", ""), adView.toString());

    }

    public void hideAd() {

        if (adView == null) return;

        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();


        if (container != null) {
            // This detaches adView from the container, so showing a banner again takes a fresh
            // loadAd.
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }


    }

    public void loadAd(Activity activity, ViewGroup container) {


        try {

            String bannerAdUnitId = StringLookup.lookup("", "");


            adView = new MaxAdView(bannerAdUnitId, MusicApplication.appLovinSdk, activity);
            adView.setListener(this);
            // Height is in dp for the screen, then converted to pixels: 50 dp at 3x density gives
            // 150 px; width fills the parent.
            int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
            int heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp);
            adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
            adView.setExtraParameter(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
            // The view is attached before loading so onAdLoaded only has to make it visible;
            // container is stored only once addView succeeds.
            container.addView(adView);
            this.container = container;
            adView.setRevenueListener(this);
            adView.loadAd();



        } catch (Exception ignored) {
        }

    }


    @Override
    public void onAdLoaded(MaxAd maxAd) {
        showAd();

        AnalyticsLogger.logBannerAdEvent(StringLookup.lookup("", ""), "");
    }


    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {

        hideAd();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

        hideAd();

    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

        if (adView != null) {
            // The destroyed view stays in the field; only loadAd replaces it.
            adView.destroy();
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {

    }


    public static BannerAdController getInstance() {
        return instance;
    }


}
