/*
 * Gates the app's ad placements behind flags in MusicApplication.config. In each gated method
 * showAd acts as a master switch, then one or two placement flags must also be on before the call
 * is passed to the controller singleton for that placement. One lazily created instance holds a
 * main-looper Handler, which closes the open-ad loading dialog after a delay. Closing that dialog
 * shows the interstitial held by InterstitialAdController. The last four methods skip the flags
 * and forward straight to AdLoaderHolder's rewarded ad.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.ad.AppOpenManager;
import player.music.play.song.app.ui.main.activity.MainActivity;

public class AdManager {

    /**
     * Volatile so that a thread reading the field in getInstance sees a fully built instance, not
     * a half-initialised one.
     */
    public static volatile AdManager adManager;

    public Handler handler;

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating one.
     */
    public static AdManager getInstance() {
        if (adManager == null) {
            synchronized (AdManager.class) {
                if (adManager == null) {
                    adManager = new AdManager();
                }
            }
        }
        return adManager;
    }


    public AdManager() {
        // Bound to the main looper so the delayed dismiss runs on the UI thread, where dialogs
        // must be touched.
        handler = new Handler(Looper.getMainLooper());
    }

    public void destroyMrecAd() {
        if (!MusicApplication.config.showAd) {
            return;
        }
        if (!MusicApplication.config.mrecAd) {
            return;
        }
        MrecAdManager.getInstance().destroyAd();
    }


    public void enableAppOpenAd() {
        if (!MusicApplication.config.showAd) {
            return;
        }
        if (!MusicApplication.config.appOpen) {
            return;
        }
        // The returned instance is discarded, so this call matters only for what fetching or
        // creating the AppOpenManager singleton does.
        AppOpenManager.getInstance();
    }


    /**
     * Static, so the guard is shared by all callers; while it is true, showOpenAdWithLoading
     * returns at once.
     */
    public static boolean openAdShowing = false;

    public void showOpenAdWithLoading(Activity activity) {
        if (!MusicApplication.config.showAd) {
            return;
        }
        if (!MusicApplication.config.openAd) {
            return;
        }
        if (openAdShowing) {
            return;
        }


        // Set before the dialog appears, so a second call made while it is on screen does nothing.
        openAdShowing = true;

        LoadingDialog dialog = new LoadingDialog(activity, R.style.loadingdialog);
        dialog.setCancelable(false);
        // The interstitial is shown when the dialog goes away, which here happens through the
        // timed dismiss below because the dialog cannot be cancelled.
        dialog.setOnDismissListener(dismissedDialog -> {
            InterstitialAdController.getInstance().showAd();

        });

        // Waits 4000 ms when the interstitial is not loaded yet, to give it time to arrive. If it
        // is already ready the wait is 2000 ms, so the ad follows the dialog after two seconds.
        long delay = 4000;
        if (InterstitialAdController.getInstance().isAdReady()) {
            delay = 2000;
        }

        // show can throw if the activity's window is already gone; the dismiss is still scheduled
        // either way.
        try {
            dialog.show();
        } catch (Exception e) {
            //ignore exception
        }

        handler.postDelayed(() -> {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                //ignore
            }
        }, delay);
    }


    public void hideHomeBanner() {
        if (!MusicApplication.config.showAd) {
            return;
        }
        if (!MusicApplication.config.bannerAd) {
            return;
        }
        if (!MusicApplication.config.homeBannerAd) {
            return;
        }
        HomeBannerAdManager.getInstance().hideBanner();
    }

    /**
     * Uses BannerAdController, the same controller that showBannerIn loads into under the same
     * three flags.
     */
    public void hideDownBanner() {
        if (!MusicApplication.config.showAd) {
            return;
        }
        if (!MusicApplication.config.bannerAd) {
            return;
        }
        if (!MusicApplication.config.downBannerAd) {
            return;
        }
        BannerAdController.getInstance().hideAd();
    }


    public void loadBackAd(Activity activity) {
        if (!MusicApplication.config.showAd) {
            return;
        }
        if (!MusicApplication.config.backAd) {
            return;
        }
        InterstitialAdLoader.getInstance().loadAd(activity);
    }

    public void loadRewardAd(Activity activity) {
        if (!MusicApplication.config.showAd) {
            return;
        }
        if (!MusicApplication.config.rewardAd) {
            return;
        }
        AdLoaderHolder.getInstance().loadAd(activity);
    }

    /**
     * Shows the ad that loadBackAd fetched into InterstitialAdLoader.
     */
    public void showBackAdOnExit() {
        if (!MusicApplication.config.showAd) {
            return;
        }
        if (!MusicApplication.config.backAd) {
            return;
        }
        InterstitialAdLoader.getInstance().showAd();
    }


    /**
     * True only when all four checks pass. For example, with every flag on but shouldShowReward
     * returning false, the result is false.
     */
    public boolean canShowDownMusicAd() {
        if (!MusicApplication.config.showAd) {
            return false;
        }

        if (!MusicApplication.config.rewardAd) {
            return false;
        }

        if (!MusicApplication.config.downMusicAd) {
            return false;
        }

        if (!MainActivity.shouldShowReward()) {
            return false;
        }

        return true;
    }

    /**
     * Same flags as hideDownBanner, but it acts on BannerAdManager, the controller that
     * showDownBannerIn loads.
     */
    public void hideDownBottomBanner() {
        if (!MusicApplication.config.showAd) {
            return;
        }
        if (!MusicApplication.config.bannerAd) {
            return;
        }
        if (!MusicApplication.config.downBannerAd) {
            return;
        }
        BannerAdManager.getInstance().hideAd();
    }

    /**
     * Shows the same InterstitialAdLoader ad as showBackAdOnExit, but it is gated by downBackAd
     * instead of backAd.
     */
    public void showDownBackAd() {
        if (!MusicApplication.config.showAd) {
            return;
        }
        if (!MusicApplication.config.downBackAd) {
            return;
        }
        InterstitialAdLoader.getInstance().showAd();
    }


    /**
     * Loads the InterstitialAdController ad that showOpenAdWithLoading shows when its dialog
     * closes.
     */
    public void loadOpenAd(Activity activity) {
        if (!MusicApplication.config.showAd) {
            return;
        }
        if (!MusicApplication.config.openAd) {
            return;
        }
        InterstitialAdController.getInstance().loadAd(activity);
    }

    public void showBannerIn(Activity activity, ViewGroup contentView) {
        if (!MusicApplication.config.showAd) {
            return;
        }
        if (!MusicApplication.config.bannerAd) {
            return;
        }
        if (!MusicApplication.config.downBannerAd) {
            return;
        }

        BannerAdController.getInstance().loadAd(activity, contentView);
    }

    /**
     * Pairs with destroyMrecAd, which is gated by the same two flags.
     */
    public void showMrecAd(Activity activity, FrameLayout container) {
        if (!MusicApplication.config.showAd) {
            return;
        }
        if (!MusicApplication.config.mrecAd) {
            return;
        }

        MrecAdManager.getInstance().loadAd(activity, container);
    }

    public void loadCompletedAd(Activity activity) {
        if (!MusicApplication.config.showAd) {
            return;
        }
        if (!MusicApplication.config.completedAd) {
            return;
        }
        InterstitialAdManager.getInstance().loadAd(activity);
    }

    public void showCompletedAdIfReady() {
        if (!MusicApplication.config.showAd) {
            return;
        }
        if (!MusicApplication.config.completedAd) {
            return;
        }

        // consumeShow runs before the check, so every call that gets past the flags goes through
        // it, even when shouldShowAd then blocks the ad.
        InterstitialAdManager.consumeShow();
        if (!InterstitialAdManager.shouldShowAd()) {
            return;
        }
        InterstitialAdManager.getInstance().showAd();
    }


    public void showDownBannerIn(Activity activity, ViewGroup contentView) {
        if (!MusicApplication.config.showAd) {
            return;
        }
        if (!MusicApplication.config.bannerAd) {
            return;
        }
        if (!MusicApplication.config.downBannerAd) {
            return;
        }

        BannerAdManager.getInstance().loadAd(activity, contentView);
    }

    // The rewarded ad that AdLoadingDialog waits for is held by AdLoaderHolder.
    public interface AdDialogListener {
        void onRewarded();

        void onAdClosed();

        void onAdLoaded();

        void onError();
    }

    /**
     * Writes the listener directly into AdLoaderHolder and replaces any earlier one; this method
     * and the three below it ignore the config flags.
     */
    public void setListener(AdDialogListener listener) {
        AdLoaderHolder.getInstance().dialogListener = listener;
    }

    public boolean isReady() {
        return AdLoaderHolder.getInstance().isReady();
    }

    public void show() {
        AdLoaderHolder.getInstance().showAd();
    }

    public void load() {
        AdLoaderHolder.getInstance().reload();
    }


}
