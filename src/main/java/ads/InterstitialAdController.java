/*
 * Keeps one shared AppLovin MAX interstitial and shows it on request, putting off the show until
 * the next load finishes when no ad is ready yet. loadAd creates the ad on its first call and
 * registers this object as both ad and revenue listener; later calls only reload when nothing is
 * ready. showAd either shows at once or sets showWhenLoaded, which onAdLoaded reads so it can show
 * as soon as a load completes. Failed loads retry with exponential backoff, and each hidden ad
 * triggers a reload so the next show can be immediate.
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

public class InterstitialAdController implements MaxAdListener,
        MaxAdRevenueListener {

    public MaxInterstitialAd interstitialAd;
    public static InterstitialAdController instance = new InterstitialAdController();
    public int retryAttempts;

    /**
     * Set when showAd finds no ready ad and cleared when an ad is actually shown, so one pending
     * request leads to at most one show.
     */
    public boolean showWhenLoaded = false;

    public boolean isAdReady() {
        if (interstitialAd == null) return false;
        return interstitialAd.isReady();
    }

    public static InterstitialAdController getInstance() {
        return instance;
    }

    public void showAd() {
        if (isAdReady()) {
            showWhenLoaded = false;
            interstitialAd.showAd();
        } else if (interstitialAd != null && !interstitialAd.isReady()){
            interstitialAd.loadAd();
            showWhenLoaded = true;
        } else {
            // No ad object exists yet because loadAd was never called, so only the request is
            // recorded and nothing loads until loadAd creates the ad.
            showWhenLoaded = true;
        }
    }

    public void loadAd(Activity activity) {
        if (interstitialAd == null) {
            // Created once; every later call reuses this object and the Activity it was built
            // with.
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

        // Resets the backoff so the next failure starts again from the shortest delay.
        retryAttempts = 0;
        // Carries out a show request that was made while the ad was still loading.
        if (showWhenLoaded) {
            showAd();
        }
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        if (interstitialAd != null) {
            // Preloads the next ad as soon as the current one is dismissed.
            interstitialAd.loadAd();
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

    }

    @Override
    public void onAdLoadFailed(final String adUnitId, MaxError error) {
        AnalyticsLogger.logPrefixedEvent(StringLookup.lookup("",""),
                StringLookup.lookup("",""));

        retryAttempts++;
        // The delay doubles with each failure and its exponent stops at 6, so attempt 1 waits 2 s,
        // attempt 3 waits 8 s, and attempt 6 and later wait 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempts)));

        // A Handler built without a Looper binds to the calling thread's Looper, so the retry runs
        // on the thread that delivered the failure.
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
