/*
 * Loads native ads through an AppLovin MAX loader and places each loaded ad view into a
 * FrameLayout. loadInto stores the target container and starts a load. onNativeAdLoaded destroys
 * the previously held ad, keeps the new one and swaps it into the container. A click destroys the
 * held ad and empties the container. The revenue callback copies the paid ad's details into a
 * Bundle.
 */
package ads;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import player.music.play.song.app.MusicApplication;

import StringTable.StringLookup;

public class NativeAdController extends MaxNativeAdListener implements MaxAdRevenueListener {

    public MaxNativeAdLoader loader;
    public FrameLayout container;
    /**
     * Holds the most recently loaded ad, so it can be destroyed when it is replaced or clicked.
     */
    public MaxAd currentAd;                 // track loaded ad

    public NativeAdController(Context context) {
        loader = new MaxNativeAdLoader(
                StringLookup.lookup("", ""),
                MusicApplication.appLovinSdk,
                context);

        loader.setNativeAdListener(this);
        loader.setRevenueListener(this);
    }

    public void loadInto(FrameLayout container) {
        // Stored before loadAd, because the result arrives later in onNativeAdLoaded, which reads
        // this field.
        this.container = container;
        loader.loadAd();
    }

    // =========================
    // Revenue tracking
    // =========================
    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Reads the paid ad's revenue, network, unit id, format and placement. The unit id and
        // placement are joined into one string value below.
        double revenue = ad.getRevenue();
        String adNetwork = ad.getNetworkName();
        String adUnitId = ad.getAdUnitId();
        MaxAdFormat adFormat = ad.getFormat();
        String placement = ad.getPlacement();

        Bundle params = new Bundle();
        params.putString(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
        params.putString(StringLookup.lookup("", ""), adNetwork);
        params.putString(StringLookup.lookup("", ""), adFormat.getLabel());
        params.putString(StringLookup.lookup("", ""), adUnitId + StringLookup.lookup("", "") + placement);
        params.putString(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
        params.putDouble(StringLookup.lookup("", ""), revenue);
    }

    // =========================
    // Ad loaded
    // =========================
    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        if (currentAd != null) {
            // The old ad is destroyed before its reference is overwritten, since it can't be
            // reached afterwards.
            loader.destroy(currentAd); // clean previous ad
        }
        currentAd = ad;

        // If loadInto was never called, the ad is kept in currentAd but not displayed.
        if (container != null) {
            container.removeAllViews();
            container.addView(nativeAdView);
        }
    }

    // =========================
    // Ad clicked: destroy and clear the container
    // =========================
    @Override
    public void onNativeAdClicked(MaxAd ad) {
        // A click destroys the held ad and empties the container, leaving it blank until the next
        // load.
        if (currentAd != null) {
            loader.destroy(currentAd);
        }
        if (container != null) {
            container.removeAllViews();
        }

    }

    // =========================
    // Ad failed
    // =========================
    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // A failed load is only printed; no retry is made.
        System.out.println(StringLookup.lookup("", "") + error.toString());
    }


}
