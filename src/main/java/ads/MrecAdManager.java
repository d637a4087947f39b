/*
 * Loads and shows one 300 by 250 dp medium-rectangle AppLovin MAX ad in a container the caller
 * supplies, through a shared instance. loadAd builds the view only when none exists, clears the
 * container and starts the request. The SDK's onAdLoaded then shows it with auto-refresh and posts
 * an RxBus event, while a click tears it down through destroyAd. destroyAd nulls adView, and that
 * is what lets the next loadAd create a new ad.
 */
package ads;

import android.app.Activity;
import android.view.Gravity;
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

import com.hwangjr.rxbus.RxBus;

import player.music.play.song.app.MusicApplication;

import StringTable.StringLookup;

public class MrecAdManager implements MaxAdViewAdListener, MaxAdRevenueListener {

    public static MrecAdManager instance = new MrecAdManager();
    public MaxAdView adView;
    public ViewGroup container;

    public final void showAd() {

        if (adView == null) return;
        // Both fields must be set by loadAd before the view can be shown.
        if (container == null) return;


        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();
    }

    public void destroyAd() {

        if (adView == null) return;
        // With no stored container nothing is torn down and adView stays set, which keeps loadAd
        // from rebuilding.
        if (container == null) return;

        container.removeAllViews();

        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
        adView.destroy();

        // Clearing the field reopens the guard in loadAd so a new ad can be made.
        adView = null;

    }

    public void loadAd(Activity activity, ViewGroup container) {

        if (activity == null) return;
        if (container == null) return;

        // An existing view means an ad is loading or showing, so repeated calls don't stack views;
        // only destroyAd clears it.
        if (adView != null) return;


        try {

            String bannerAdUnitId = StringLookup.lookup("", "");
            adView = new MaxAdView(bannerAdUnitId, MaxAdFormat.MREC, MusicApplication.appLovinSdk, activity);
            adView.setListener(this);


            // The fixed MREC size is converted from dp: at 2x density 300 by 250 dp becomes 600 by
            // 500 px.
            int width = AppLovinSdkUtils.dpToPx(activity, 300);
            int height = AppLovinSdkUtils.dpToPx(activity, 250);

            adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));


            this.container = container;
            // Clearing first leaves the MREC as the container's only child.
            this.container.removeAllViews();


            adView.setGravity(Gravity.CENTER);

            container.addView(adView);


            adView.setPlacement(StringLookup.lookup("", ""));
            adView.setRevenueListener(this);
            adView.loadAd();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        showAd();

        // Tells RxBus subscribers that the ad loaded; the tag comes from StringLookup.
        RxBus.get().post(StringLookup.lookup("", ""), "");
    }


    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        try {


            // Caught here so a failure during teardown doesn't escape the SDK callback.
            this.destroyAd();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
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

    public static MrecAdManager getInstance() {
        return instance;
    }


}
