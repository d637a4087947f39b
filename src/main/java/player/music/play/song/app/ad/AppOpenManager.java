/*
 * A singleton that observes the whole process lifecycle and, each time the app reaches ON_START,
 * opens AppOpenDialogActivity if an interstitial is ready. That activity calls back into
 * showAdIfReady when it is destroyed. Readiness is checked again there, so an ad that stops being
 * ready during the dialog is not shown.
 */
package player.music.play.song.app.ad;

import ads.InterstitialAdController;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.safedk.android.utils.Logger;

import player.music.play.song.app.MusicApplication;

public class AppOpenManager implements LifecycleObserver {

    /**
     * Created eagerly when the class loads, so the lifecycle observer is registered the first time
     * the class is touched.
     */
    public static AppOpenManager instance = new AppOpenManager();

    private AppOpenManager() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        showAppOpenAd();
    }

    public final void showAppOpenAd() {

        if (InterstitialAdController.getInstance().isAdReady()) {
            Context context = MusicApplication.getInstance();
            Intent intent = new Intent(context, AppOpenDialogActivity.class);
            // NEW_TASK is required because the context is the application, not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safeStartActivity(context, intent);
        }
    }

    public void showAdIfReady() {
        if (InterstitialAdController.getInstance().isAdReady()) {
            InterstitialAdController.getInstance().showAd();
        }
    }

    public static AppOpenManager getInstance() {
        return instance;
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void safeStartActivity(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;

        context.startActivity(intent);
    }
}
