/*
 * Keeps one shared MAX interstitial that is preloaded and shown only when it is already ready, and
 * reports each successful load to an optional callback instead of queueing a show. loadAd builds
 * the ad on its first call and later only reloads when nothing is ready; this instance serves as
 * both ad and revenue listener. After an ad is hidden or fails to display it reloads at once, and
 * after a failed load it retries with exponential backoff, so a ready ad is usually waiting for
 * the next showAd.
 */
package ads;

import analytics.AnalyticsLogger;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

import player.music.play.song.app.MusicApplication;

import StringTable.StringLookup;

public class InterstitialAdLoader implements MaxAdListener,
        MaxAdRevenueListener {

    public MaxInterstitialAd interstitialAd;
    public static InterstitialAdLoader instance = new InterstitialAdLoader();
    public int retryAttempts;
    /**
     * Optional and may be null; it is set by the caller and notified after every successful load,
     * reloads included.
     */
    public InterstitialLoadCallback loadListener;

    public interface InterstitialLoadCallback {
        void onAdLoaded();
    }

    public final boolean isAdReady() {
        if (interstitialAd == null) return false;
        return interstitialAd.isReady();
    }

    public static InterstitialAdLoader getInstance() {
        return instance;
    }

    /**
     * Does nothing when no ad is ready; no load is started here.
     */
    public void showAd() {
        if (isAdReady()) {
            interstitialAd.showAd();
        }
    }

    public void loadAd(Activity activity) {
        if (interstitialAd == null) {
            interstitialAd = new MaxInterstitialAd(StringLookup.lookup("", ""), MusicApplication.appLovinSdk, activity);
            interstitialAd.setListener(this);
            interstitialAd.setRevenueListener(this);
            interstitialAd.loadAd();
        } else {
            if (!interstitialAd.isReady()) {
                interstitialAd.loadAd();
            }
        }
    }


    @Override
    public void onAdLoaded(MaxAd ad) {

        AnalyticsLogger.logPrefixedEvent(StringLookup.lookup("",""),
                StringLookup.lookup("",""));

        retryAttempts = 0;
        if (loadListener != null) {
            // Lets the caller react to readiness, for example by calling showAd.
            loadListener.onAdLoaded();
        }
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        try{
            interstitialAd.loadAd();
        }catch (Exception e){

        }

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        AnalyticsLogger.logPrefixedEvent(StringLookup.lookup("",""),
                StringLookup.lookup("",""));

    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

        try{
            // A failed display leaves no ad shown, so a fresh one is requested straight away.
            interstitialAd.loadAd();
        }catch (Exception e){

        }


    }

    @Override
    public void onAdLoadFailed(final String adUnitId, MaxError error) {
        AnalyticsLogger.logPrefixedEvent(StringLookup.lookup("",""),
                StringLookup.lookup("",""));

        retryAttempts++;
        // With retryAttempts at 2 the delay is 2^2 = 4 s; the exponent is capped at 6, so the
        // longest wait is 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempts)));

        // Posted on the calling thread's Looper, because a Handler built with no argument binds to
        // it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    interstitialAd.loadAd();
                }catch (Exception e){

                }

            }
        }, delayMillis);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {

    }
}
