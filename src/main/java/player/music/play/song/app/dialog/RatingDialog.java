/*
 * Rating prompt guarded by two entry points that store their state in SettingsStore. showDialog
 * caps how many times it appears. showIfEligible also requires that the user has not rated and
 * that more than a day has passed since the last showing. Both update their counters only after
 * show succeeds. Inside the dialog, the star bar records the chosen rating and restyles the bar,
 * submit card and tip text. Submit ignores zero stars, sends five stars to the store listing and
 * shows a toast for anything lower, and either way marks the user as rated.
 */
package player.music.play.song.app.dialog;

import analytics.AnalyticsLogger;
import analytics.SettingsStore;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.framework.dialog.BaseDialog;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;
import com.safedk.android.utils.Logger;
import com.willy.ratingbar.BaseRatingBar;

import play.music.mp3.music.player.R;

import player.music.play.song.app.databinding.DialogRatingLayoutBinding;

import StringTable.StringLookup;

/**
 * Rating Dialog
 */

public class RatingDialog extends BaseDialog<DialogRatingLayoutBinding> {

    /**
     * Last value from the star bar; 0 means no stars chosen, which submit treats as nothing to
     * send.
     */
    public float rating = 0;

    public static void showDialog(FragmentManager fragmentManager) {
        // Counts 0, 1 and 2 allow a showing; after the third showing the stored count is 3 and the
        // method returns immediately.
        if (SettingsStore.getRateDialogCount() >= 3)
            return;

        RatingDialog ratingDialog = new RatingDialog();
        try {
            ratingDialog.show(fragmentManager, RatingDialog.class.getName());
            AnalyticsLogger.logRatingDialogShown();
        } catch (Exception e) {
            return;
        }
        SettingsStore.setRateDialogCount(SettingsStore.getRateDialogCount() + 1);
    }

    // returns false only when the dialog was shown
    public static boolean showIfEligible(FragmentManager fragmentManager) {
        // Uses a counter separate from showDialog's, with the same limit of three.
        int shownCount = SettingsStore.getRateReminderCount();
        if (shownCount >= 3) {
            return true;
        }

        boolean rated = SettingsStore.isRated();
        if (rated) {
            return true;
        }

        long lastTimestamp = SettingsStore.getLastTimestamp();
        long sinceLastShown = System.currentTimeMillis() - lastTimestamp;
        // 1 * 1000 * 3600 * 24 = 86,400,000 ms, one day, and it fits in an int. The comparison is
        // strict, so exactly one day since the last showing is still too soon.
        if (sinceLastShown > 1 * 1000 * 3600 * 24) {
            RatingDialog ratingDialog = new RatingDialog();
            try {
                ratingDialog.show(fragmentManager, RatingDialog.class.getName());
                AnalyticsLogger.logRatingDialogShown();
            } catch (Exception e) {
                return true;
            }
            // The timestamp and count are stored only once show has succeeded, so the next
            // eligibility check measures from this showing.
            SettingsStore.setLastTimestamp(System.currentTimeMillis());
            SettingsStore.setRateReminderCount(SettingsStore.getRateReminderCount() + 1);
            return false;
        }
        return true;
    }

    @Override
    public void initViews() {
        // Binds onClick to the close and submit views. setCancelable(false) below leaves those two
        // views as the only ways out.
        ViewInject.init(this);
        // not be canceled
        setCancelable(false);
        binding.ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar baseRatingBar, float newRating, boolean fromUser) {
                // Stored before any restyling, so submit sees the newest value even if a branch
                // below throws.
                rating = newRating;
                // The value is compared exactly against 0 to 5. A fractional rating, if the bar
                // produces one, matches no branch and only updates the field. The zero case keeps
                // the current filled drawable, while 1 to 5 each set their own drawable.
                if (newRating == 0) {
                    binding.submitCardLayout.setCardBackgroundColor
                            (Color.parseColor(StringLookup.lookup("", "")));
                    binding.submitText.setText(StringLookup.lookup("", ""));
                    binding.tipsText.setTextColor(Color.parseColor(StringLookup.lookup("", "")));
                    binding.tipsText.setText(StringLookup.lookup("", ""));
                }
                if (newRating == 1) {
                    baseRatingBar.setFilledDrawableRes(R.drawable.rating_red);
                    binding.submitCardLayout.setCardBackgroundColor
                            (Color.parseColor(StringLookup.lookup("", "")));
                    binding.submitText.setText(StringLookup.lookup("", ""));
                    binding.tipsText.setTextColor(Color.parseColor(StringLookup.lookup("", "")));
                    binding.tipsText.setText(StringLookup.lookup("", ""));
                }
                if (newRating == 2) {
                    baseRatingBar.setFilledDrawableRes(R.drawable.rating_puple);
                    binding.submitCardLayout.setCardBackgroundColor
                            (Color.parseColor(StringLookup.lookup("", "")));
                    binding.submitText.setText(StringLookup.lookup("", ""));
                    binding.tipsText.setTextColor(Color.parseColor(StringLookup.lookup("", "")));
                    binding.tipsText.setText(StringLookup.lookup("", ""));
                }
                if (newRating == 3) {
                    baseRatingBar.setFilledDrawableRes(R.drawable.rating_blue);
                    binding.submitCardLayout.setCardBackgroundColor
                            (Color.parseColor(StringLookup.lookup("", "")));
                    binding.submitText.setText(StringLookup.lookup("", ""));
                    binding.tipsText.setTextColor(Color.parseColor(StringLookup.lookup("", "")));
                    binding.tipsText.setText(StringLookup.lookup("", ""));
                }
                if (newRating == 4) {
                    baseRatingBar.setFilledDrawableRes(R.drawable.rating_yellow);
                    binding.submitCardLayout.setCardBackgroundColor
                            (Color.parseColor(StringLookup.lookup("", "")));
                    binding.submitText.setText(StringLookup.lookup("", ""));
                    binding.tipsText.setTextColor(Color.parseColor(StringLookup.lookup("", "")));
                    binding.tipsText.setText(StringLookup.lookup("", ""));
                }
                if (newRating == 5) {
                    baseRatingBar.setFilledDrawableRes(R.drawable.rating_green);
                    binding.submitCardLayout.setCardBackgroundColor
                            (Color.parseColor(StringLookup.lookup("", "")));
                    binding.submitText.setText(StringLookup.lookup("", ""));
                    binding.tipsText.setTextColor(Color.parseColor(StringLookup.lookup("", "")));
                    binding.tipsText.setText(StringLookup.lookup("", ""));
                }
            }
        });
    }

    /**
     * Tries the first intent, limited by setPackage to a single app, and falls back to a second
     * intent with no package restriction if nothing resolves. If neither resolves, nothing
     * happens. An ActivityNotFoundException is swallowed, so submit still goes on to mark the user
     * as rated and close the dialog.
     */
    public void openAppStore() {
        try {
            Context context = getContext();
            Intent marketIntent = new Intent(StringLookup.lookup("", ""));
            String packagePath = StringLookup.lookup("", "") + getContext().getPackageName();
            marketIntent.setData(Uri.parse(packagePath));
            marketIntent.setPackage(StringLookup.lookup("", ""));
            if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
                // Only this first route adds FLAG_ACTIVITY_NEW_TASK; the fallback intent is
                // started without it.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafely(context, marketIntent);
            } else {
                Intent intent = new Intent(StringLookup.lookup("", ""));
                String detailPath = StringLookup.lookup("", "") + getContext().getPackageName();
                intent.setData(Uri.parse(detailPath));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    startActivitySafely(context, intent);
                }
            }
        } catch (ActivityNotFoundException anfe) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rating_layout;
    }

    @OnClick({R.id.closeImage, R.id.submitText})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImage: {
                AnalyticsLogger.logRatingDialogClosed();
                dismissAllowingStateLoss();
                break;
            }
            case R.id.submitText: {
                // Submitting with no stars does nothing and leaves the dialog open.
                if (0f == rating)
                    return;
                // Only exactly five stars leads to the store; 1 to 4 get the toast instead.
                if (rating == 5) {
                    openAppStore();
                } else {
                    Toast.makeText(getContext(), R.string.try_best_better, Toast.LENGTH_SHORT).show();
                }
                AnalyticsLogger.logRatingSubmitted(rating + "");
                // Set for any submitted score, which makes showIfEligible return early from now
                // on. Closing with the close button does not set it.
                SettingsStore.setRated(true);
                dismissAllowingStateLoss();
                break;
            }
        }
    }

    /**
     * A null intent is ignored. Otherwise the intent goes straight to context.startActivity, and a
     * failure there propagates to the caller, as openAppStore expects.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
