/*
 * Keeps one process-wide MaxRewardedAd and passes its callbacks to two optional listeners: the
 * Listener used by LoadingAdController and the AdManager.AdDialogListener used by AdLoadingDialog.
 * Every loadAd overload creates the ad on first use and starts a load when none is ready. The two
 * wider overloads then open a dialog that shows the ad or waits for it. After an ad is hidden it
 * reloads at once, so the next caller may find one ready.
 */
package ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.bean.MusicDownBean;

import StringTable.StringLookup;

/**
 * Holds the rewarded ad. LoadingAdController (theme unlock) listens through {@link Listener},
 * AdLoadingDialog (download) through {@link AdManager.AdDialogListener}.
 */
public class AdLoaderHolder implements MaxRewardedAdListener {

    /**
     * Created when the class loads; getInstance returns this object.
     */
    public static AdLoaderHolder instance = new AdLoaderHolder();
    /**
     * Null until the first loadAd(Activity); isReady and reload both check for that.
     */
    public MaxRewardedAd rewardedAd;
    public Listener listener;
    /**
     * Set directly by its users, as there is no setter. It hears load, reward, close and error,
     * but not display.
     */
    public AdManager.AdDialogListener dialogListener;

    public interface Listener {
        void onAdDisplayed();

        void onAdClosed();

        void onAdLoaded();

        void onError();
    }

    public static AdLoaderHolder getInstance() {
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return rewardedAd != null && rewardedAd.isReady();
    }

    /**
     * Does nothing when the ad is missing or not ready.
     */
    public void showAd() {
        if (isReady()) {
            rewardedAd.showAd();
        }
    }

    public void reload() {
        if (rewardedAd != null) {
            rewardedAd.loadAd();
        }
    }

    public void loadAd(Activity activity) {
        if (rewardedAd == null) {
            // Built only once, with this holder as its listener; later activities reuse it.
            rewardedAd = MaxRewardedAd.getInstance(StringLookup.lookup("", ""), MusicApplication.appLovinSdk, activity);
            rewardedAd.setListener(this);
        }
        // Loads only when no ad is already waiting.
        if (!rewardedAd.isReady()) {
            rewardedAd.loadAd();
        }
    }

    // theme unlock: asks first, then shows the ad or waits for it
    public void loadAd(Activity activity, LoadingAdController.LoadingAdListener adListener) {
        // Loading starts before the dialog opens, so the dialog either finds the ad ready or is
        // told later through onAdLoaded.
        loadAd(activity);
        new LoadingAdController(this, adListener).showDialog(activity);
    }

    // download: the same for one song, through AdManager
    public void loadAd(Activity activity, MusicDownBean musicDownBean, AdLoadingDialog.LoadCallback callback) {
        loadAd(activity);
        // The dialog gets AdManager's instance, not this holder.
        new AdLoadingDialog(AdManager.getInstance(), musicDownBean, callback).showDialog(activity);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (listener != null) listener.onAdLoaded();
        if (dialogListener != null) dialogListener.onAdLoaded();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (listener != null) listener.onAdDisplayed();
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // Only the download dialog learns of the reward; Listener has no reward callback.
        if (dialogListener != null) dialogListener.onRewarded();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (listener != null) listener.onAdClosed();
        if (dialogListener != null) dialogListener.onAdClosed();
        // Queues the next ad after both listeners are told of the close.
        rewardedAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Load failures and display failures both reach the listeners as onError.
        if (listener != null) listener.onError();
        if (dialogListener != null) dialogListener.onError();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (listener != null) listener.onError();
        if (dialogListener != null) dialogListener.onError();
    }
}
