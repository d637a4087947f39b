/*
 * Offers a rewarded ad before a song download, and reports the outcome to a LoadCallback once its
 * dialog closes. showDialog builds the dialog. Its positive button registers this object as the
 * AdManager listener, then either shows an ad that is already loaded or switches to a waiting
 * state guarded by a 10-second timeout. The ad callbacks set the rewarded and errored flags and
 * dismiss or reshape the dialog. Every dismissal runs finish, which reads those flags to pick
 * success, error or no report at all.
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

import player.music.play.song.app.bean.MusicDownBean;

import StringTable.StringLookup;

public class AdLoadingDialog implements AdManager.AdDialogListener {

    public AdManager controller;
    public MusicDownBean musicBean;

    public MaterialDialog dialog;
    public LoadCallback callback;

    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread, where the dialog
     * may be touched.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set only by onRewarded. In finish it takes precedence over errored, so a reward always
     * reports success.
     */
    public boolean rewarded = false;
    public boolean waitingForAd = false;
    /**
     * Set by failDialog before it dismisses, so finish reports onError when no reward was granted.
     */
    public boolean errored = false;

    public AdLoadingDialog(AdManager controller, MusicDownBean musicBean,
                           LoadCallback callback) {
        this.controller = controller;
        this.musicBean  = musicBean;
        this.callback   = callback;
    }

    public void showDialog(Activity activity) {
        // Stops a second dialog while one is live. finish clears the field, so a later call can
        // build a new one.
        if (dialog != null) return;

        String title = musicBean.title;


        // autoDismiss(false) stops the buttons from closing the dialog themselves, which lets the
        // positive button turn it into the waiting state. progress(true, 0) creates the
        // indeterminate bar that stays hidden until waiting starts.
        dialog = new MaterialDialog.Builder(activity)
                .title(StringLookup.lookup("", ""))
                .iconRes(R.drawable.crown)
                .autoDismiss(false)
                .progress(true, 0).positiveColorRes(R.color.purple)
                .positiveText(StringLookup.lookup("", ""))
                .negativeText(StringLookup.lookup("", ""))
                .negativeColor(Color.GRAY)
                .content(StringLookup.lookup("", "") + title)
                .contentColorRes(R.color.purple)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Whichever path closes the dialog (negative button, reward, failure or
                        // timeout), finish runs here and reports once.
                        finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The listener is registered before isReady and load, so callbacks raised
                        // by a fast load still reach this dialog.
                        controller.setListener(AdLoadingDialog.this);
                        if (controller.isReady()) {
                            // Ad already loaded
                            controller.show();
                        } else {
                            // start loading without dismissing the dialog
                            showWaiting();
                            controller.load();
                        }
                    }
                })
                .show();

        // The bar exists only because of progress(true, 0); it stays hidden until showWaiting.
        dialog.getProgressBar().setVisibility(View.GONE);
    }

    /* keep dialog open & start 10-s guard */
    public final void showWaiting() {
        dialog.getProgressBar().setVisibility(View.VISIBLE);
        // Back presses and outside touches can't close the dialog while it waits, and the buttons
        // are removed so the load can't be started twice.
        dialog.setCancelable(false);
        dialog.setContent(StringLookup.lookup("", ""));
        dialog.setActionButton(DialogAction.POSITIVE, null);
        dialog.setActionButton(DialogAction.NEGATIVE, null);

        // fail if the ad does not arrive within 10 s
        scheduleTimeout();
    }

    @Override
    public void onRewarded() {
        // The dismissal leads to finish, which sees rewarded and calls onSuccess.
        rewarded = true;
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onAdClosed() {
        // If the ad closed without a reward, the listener is cleared so later ad events are
        // ignored, and the dialog offers only a Close button.
        waitingForAd = !rewarded;
        if (waitingForAd && dialog != null) {
            AdManager.getInstance().setListener(null);
            dialog.getProgressBar().setVisibility(View.GONE);
            dialog.setCancelable(false);
            dialog.setContent(StringLookup.lookup("", ""));
            dialog.setActionButton(DialogAction.POSITIVE, null);
            // Close dismisses through the negative callback. With neither flag set, finish reports
            // nothing to the callback.
            dialog.setActionButton(DialogAction.NEGATIVE, StringLookup.lookup("", "")); // Close button
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onAdLoaded() {
        // only show the ad while no reward has been granted yet
        if (!rewarded) hideProgressBar();
    }

    public final void hideProgressBar() {
        // Cancels the 10-second timeout, so it can't fail the dialog after the ad has arrived.
        cancelPending();
        // A null dialog means finish already ran, so the ad is not shown.
        if (dialog == null) return;
        dialog.getProgressBar().setVisibility(View.GONE);
        controller.show();
    }

    @Override
    public void onError() {
        failDialog();
    }

    /* ---------- helpers ---------- */

    public final void failDialog() {
        cancelPending();
        AdManager.getInstance().setListener(null);
        // Set before the dismiss below, so the dismiss listener's finish sees the error.
        errored = true;                       // mark for finish()

        if (dialog == null) return;
        ToastUtils.showShort(StringLookup.lookup("", ""));
        // Exceptions from dismiss, for example when the activity is gone, are swallowed.
        try { if (dialog.isShowing()) dialog.dismiss(); } catch (Exception ignored) { }
    }

    public final void finish() {
        // Cleared first, so late callbacks such as onAdLoaded or onRewarded find no dialog and do
        // nothing.
        dialog = null;
        cancelPending();
        AdManager.getInstance().setListener(null);

        if (callback != null) {
            if (rewarded) {
                callback.onSuccess();
            } else if (errored) {
                callback.onError();
            }
        }
        // Dropping the callback makes any later finish call report nothing.
        callback = null;
    }


    public final void scheduleTimeout() {
        // After 10,000 ms with no load result, the dialog is failed and reports onError through
        // finish.
        handler.postDelayed(new Runnable() {
            @Override public void run() { failDialog(); }
        }, 10_000L);
    }

    /**
     * A null token removes every pending callback on this handler, which here is the timeout.
     */
    public final void cancelPending() { handler.removeCallbacksAndMessages(null); }
    public interface LoadCallback { void onSuccess(); void onError(); }
}
