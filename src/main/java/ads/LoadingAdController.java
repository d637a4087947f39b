/*
 * Runs a confirm-then-load dialog for the rewarded ad held by AdLoaderHolder. showDialog builds a
 * MaterialDialog whose spinner starts hidden. The positive button registers this object as the
 * holder's listener, then either shows the ready ad or switches to a spinner, arms a 10-second
 * timeout and reloads. Holder callbacks move three flags: a load shows the ad, display marks
 * success and dismisses, and an error or the timeout cancels. Dismissal runs onDismissed, which
 * detaches from the holder, clears pending timeouts, reports success or error to
 * LoadingAdListener, then drops it.
 */
package ads;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;

import play.music.mp3.music.player.R;

import StringTable.StringLookup;

public class LoadingAdController implements AdLoaderHolder.Listener {

    public AdLoaderHolder adManager;

    public LoadingAdListener listener;

    /**
     * Non-null from showDialog until onDismissed clears it; showDialog uses it to avoid opening a
     * second dialog.
     */
    public MaterialDialog dialog;

    public Handler handler;

    /**
     * Set when the ad is displayed, not merely loaded. It decides success in onDismissed and stops
     * onAdLoaded from showing the ad again.
     */
    public boolean adLoaded = false;
    public boolean adClosed = false;
    /**
     * Set by cancelLoading. onDismissed checks adLoaded first, so a displayed ad wins over a later
     * error.
     */
    public boolean errored = false;

    public LoadingAdController(AdLoaderHolder adManager, LoadingAdListener listener) {
        this.adManager = adManager;
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 10 * 1000 = 10,000 ms. If no callback clears the handler first, the load is treated as
     * failed.
     */
    public final void scheduleTimeout() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelLoading();
            }
        }, 10 * 1000);
    }

    public final void clearHandler() {
        // A null token removes every pending post on this instance's own handler, which here means
        // the timeout.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Detaches from the holder first so that late callbacks no longer reach this controller.
     * errored is set even when there is no dialog; when there is one, the dismiss below leads
     * onDismissed to report onError.
     */
    public final void cancelLoading() {
        clearHandler();
        AdLoaderHolder.getInstance().setListener(null);
        errored = true;

        if (dialog == null) {
            return;
        }

        ToastUtils.showShort(StringLookup.lookup("", ""));

        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Clearing dialog first makes later holder callbacks skip the dialog. Outcomes: a displayed ad
     * reports onAdLoadedSuccess, a timeout or error reports onError, and a plain negative-button
     * close reports nothing.
     */
    public final void onDismissed() {
        dialog = null;
        clearHandler();
        AdLoaderHolder.getInstance().setListener(null);
        if (listener != null) {
            if (adLoaded) {
                listener.onAdLoadedSuccess();
            } else if(errored) {
                listener.onError();
            }
        }
        listener = null;
    }

    /**
     * Needs a live dialog. It shows the spinner, blocks back-cancel, clears both buttons so the
     * user cannot act mid-load, then arms the timeout.
     */
    public final void showConfirmContent() {


        dialog.getProgressBar().setVisibility(View.VISIBLE);
        dialog.setCancelable(false);
        dialog.setContent(StringLookup.lookup("", ""));
        dialog.setActionButton(DialogAction.POSITIVE, null);
        dialog.setActionButton(DialogAction.NEGATIVE, null);

        scheduleTimeout();
    }

    /**
     * Cancels the timeout before showing the ad, so the timeout cannot fire while the ad is up. If
     * the dialog is already gone, the ad is not shown.
     */
    public final void hideProgress() {
        clearHandler();
        if (dialog == null) {
            return;
        }
        dialog.getProgressBar().setVisibility(View.GONE);

        adManager.showAd();
    }

    /**
     * autoDismiss(false) keeps the buttons from closing the dialog on their own: the negative
     * button dismisses it explicitly, and the positive one leaves it open while loading.
     */
    public void showDialog(Activity activity) {
        if (dialog != null) {
            return;
        }
        dialog = new MaterialDialog.Builder(activity).title(StringLookup.lookup("", ""))
                .iconRes(R.drawable.crown)
                .autoDismiss(false).progress(true, 0)
                .positiveColorRes(R.color.purple)
                .positiveText(StringLookup.lookup("", ""))
                .negativeText(StringLookup.lookup("", "")).negativeColor(Color.GRAY)
                .content(StringLookup.lookup("", ""))
                .contentColorRes(R.color.purple).dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onDismissed();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Registered before isReady and reload so that no callback triggered by
                        // the reload is missed.
                        adManager.setListener(LoadingAdController.this);
                        if (adManager.isReady()) {
                            adManager.showAd();
                        } else {
                            showConfirmContent();
                            adManager.reload();
                        }
                    }
                }).show();

        // The indeterminate progress bar exists only once the dialog is built and shown, so it is
        // hidden here until showConfirmContent reveals it.
        dialog.getProgressBar().setVisibility(View.GONE);
    }

    @Override
    public void onAdDisplayed() {
        // Set before dismiss so that onDismissed sees it and reports success.
        adLoaded = true;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onAdClosed() {
        // True only when the ad closes without having been displayed. The dialog then stays open
        // with no spinner, detached from the holder, with only a negative button for the user to
        // close it.
        adClosed = !adLoaded;
        if (adClosed && dialog != null) {
            AdLoaderHolder.getInstance().setListener(null);
            dialog.getProgressBar().setVisibility(View.GONE);
            dialog.setCancelable(false);
            dialog.setContent(StringLookup.lookup("", ""));
            dialog.setActionButton(DialogAction.POSITIVE, null);
            dialog.setActionButton(DialogAction.NEGATIVE, StringLookup.lookup("", ""));
        } else if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public void onAdLoaded() {
        // Stops a load that arrives after the ad was displayed from showing it a second time.
        if (!adLoaded) {
            hideProgress();
        }
    }

    @Override
    public void onError() {
        // A load error follows the same path as the timeout.
        cancelLoading();
    }

    public interface LoadingAdListener {

        void onAdLoadedSuccess();

        void onError();
    }
}
