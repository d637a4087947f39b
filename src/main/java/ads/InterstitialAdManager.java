/*
 * Keeps one shared MAX interstitial along with a static countdown, showsRemaining, which callers
 * decrease with consumeShow and check with shouldShowAd to pace how often ads appear. Each loadAd
 * call builds a new ad object for the given Activity, registers this instance as its ad listener
 * and starts a load. When an ad is hidden, the countdown is refilled from the app config and the
 * next ad is loaded; failed displays reload at once and failed loads retry with exponential
 * backoff. Successful loads reset the backoff and notify the optional loadListener.
 */
package ads;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

import analytics.AnalyticsLogger;

import player.music.play.song.app.MusicApplication;

import StringTable.StringLookup;

public class InterstitialAdManager implements MaxAdListener,
        MaxAdRevenueListener {

    public MaxInterstitialAd interstitialAd;
    public static InterstitialAdManager instance = new InterstitialAdManager();
    public int retryAttempts;
    public InterstitialLoadListener loadListener;

    /**
     * Starts at 3 until the first ad is hidden; after that it is refilled from the config value.
     */
    public static int showsRemaining = 3;

    public interface InterstitialLoadListener {
        void onAdLoaded();
    }

    public final boolean isAdReady() {
        if (interstitialAd == null) return false;
        return interstitialAd.isReady();
    }

    public static InterstitialAdManager getInstance() {
        return instance;
    }

    public void showAd() {
        if (isAdReady()) {
            interstitialAd.showAd();
        }
    }

    public void loadAd(Activity activity) {
        // Replaces any earlier ad object, so the listener and readiness checks apply only to the
        // newest one.
        interstitialAd = new MaxInterstitialAd(StringLookup.lookup("", ""), MusicApplication.appLovinSdk, activity);
        interstitialAd.setListener(this);
        try{
            if (!interstitialAd.isReady()) {
                interstitialAd.loadAd();
            }
        }catch (Exception e){

        }

    }

    public static void consumeShow() {
        // Has no lower bound and can go negative, which shouldShowAd still treats as due.
        showsRemaining -= 1;
    }

    public static boolean shouldShowAd() {
        // Becomes true once the countdown reaches zero; starting from 3, that takes three
        // consumeShow calls.
        return showsRemaining <= 0;
    }


    @Override
    public void onAdLoaded(MaxAd ad) {

        AnalyticsLogger.logPrefixedEvent(StringLookup.lookup("",""),
                StringLookup.lookup("",""));

        retryAttempts = 0;
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        try{
            // The countdown is refilled before the reload so pacing starts again from the
            // configured count after each ad is shown.
            showsRemaining=MusicApplication.config.completedpop;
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
            // A failed display leaves no ad shown, so a replacement is loaded at once and the
            // countdown is not refilled.
            interstitialAd.loadAd();
        }catch (Exception e){

        }


    }

    @Override
    public void onAdLoadFailed(final String adUnitId, MaxError error) {
        AnalyticsLogger.logPrefixedEvent(StringLookup.lookup("",""),
                StringLookup.lookup("",""));

        retryAttempts++;
        // The exponent is capped at 6: the first failure waits 2 s, the fourth waits 16 s, and any
        // failure from the sixth on waits 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempts)));

        // The retry runs on the Looper of the thread that reported the failure.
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
