// Stand-in for material-dialogs 0.9.x (com.afollestad.material-dialogs:core). The real library is served but
// needs the old support libraries, which cannot run beside AndroidX here. This is an android.app.AlertDialog
// (title, icon) holding a content text, an optional ProgressBar and its own positive/negative buttons, with
// the Builder members the app calls.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * The library's MaterialDialog is a plain Dialog. This stub is an AlertDialog instead, so its
 * title and icon go through AlertDialog.
 */
public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    /** Receives both button presses; override the ones of interest. */
    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    private final Builder builder;
    private final TextView content;
    private final ProgressBar progressBar;
    private final TextView progressLabel;
    private final TextView progressMinMax;
    private final Button positiveButton;
    private final Button negativeButton;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        int padding = dp(24);

        if (builder.title != null) setTitle(colored(builder.title, builder.titleColor));
        if (builder.iconRes != 0) setIcon(builder.iconRes);
        setCancelable(builder.cancelable);
        setOnDismissListener(builder.dismissListener);
        setOnShowListener(builder.showListener);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding / 2, padding, dp(8));

        content = new TextView(context);
        content.setGravity(builder.contentGravity.gravity);
        if (builder.contentColor != null) content.setTextColor(builder.contentColor);
        setContent(builder.content);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        if (builder.progressMax >= 0) {
            progressBar = builder.indeterminate ? new ProgressBar(context)
                    : new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(builder.indeterminate);
            if (!builder.indeterminate) progressBar.setMax(builder.progressMax);
            if (builder.widgetColor != null) {
                ColorStateList tint = ColorStateList.valueOf(builder.widgetColor);
                progressBar.setProgressTintList(tint);
                progressBar.setIndeterminateTintList(tint);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    builder.indeterminate ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = padding / 2;
            root.addView(progressBar, params);
        } else {
            progressBar = null;
        }

        if (progressBar != null && builder.showMinMax) {
            LinearLayout row = new LinearLayout(context);
            // The labels are set once, to 0% and 0/max. The library's dialog updates them through
            // its own setProgress, which this stub lacks, so here they keep these values even
            // while the bar moves.
            progressLabel = new TextView(context);
            progressLabel.setText("0%");
            progressMinMax = new TextView(context);
            progressMinMax.setText("0/" + builder.progressMax);
            row.addView(progressLabel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            row.addView(progressMinMax);
            root.addView(row);
        } else {
            progressLabel = null;
            progressMinMax = null;
        }

        // This stub has only a negative and a positive button. The library also offers a neutral
        // button with its own callback.
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(android.view.Gravity.END);
        negativeButton = newButton(context, DialogAction.NEGATIVE, builder.negativeColor);
        positiveButton = newButton(context, DialogAction.POSITIVE, builder.positiveColor);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding / 2;
        root.addView(buttons, buttonParams);
        setActionButton(DialogAction.POSITIVE, builder.positiveText);
        setActionButton(DialogAction.NEGATIVE, builder.negativeText);
        if (builder.negativeFocus) negativeButton.requestFocus();

        setView(root);
    }

    private Button newButton(Context context, DialogAction which, Integer color) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        if (color != null) button.setTextColor(color);
        button.setOnClickListener(v -> onButton(which));
        return button;
    }

    private void onButton(DialogAction which) {
        if (builder.callback != null) {
            if (which == DialogAction.POSITIVE) builder.callback.onPositive(this);
            else builder.callback.onNegative(this);
        }
        SingleButtonCallback callback = which == DialogAction.POSITIVE ? builder.onPositive : builder.onNegative;
        if (callback != null) callback.onClick(this, which);
        if (builder.autoDismiss) dismiss();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                builder.context.getResources().getDisplayMetrics());
    }

    private static CharSequence colored(CharSequence text, Integer color) {
        if (color == null) return text;
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The progress bar asked for with Builder.progress, else null. */
    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final int getMaxProgress() {
        return progressBar == null ? -1 : progressBar.getMax();
    }

    public final void setContent(CharSequence text) {
        content.setText(text);
        content.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    /** Sets a button's text; a null text hides the button. */
    public final void setActionButton(DialogAction which, CharSequence text) {
        Button button = which == DialogAction.POSITIVE ? positiveButton : negativeButton;
        button.setText(text);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private Integer titleColor;
        private CharSequence content;
        private Integer contentColor;
        private GravityEnum contentGravity = GravityEnum.START;
        private int iconRes;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private Integer positiveColor;
        private Integer negativeColor;
        private Integer widgetColor;
        private boolean negativeFocus;
        private boolean autoDismiss = true;
        private boolean cancelable = true;
        private boolean indeterminate;
        private int progressMax = -1;
        private boolean showMinMax;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private ButtonCallback callback;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnShowListener showListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder content(@NonNull CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder contentColorRes(int colorRes) {
            this.contentColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder contentGravity(@NonNull GravityEnum gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder positiveText(@NonNull CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(@NonNull CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.positiveColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            return negativeColor(ContextCompat.getColor(context, colorRes));
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        /** Colour of the progress bar. */
        public Builder widgetColor(int color) {
            this.widgetColor = color;
            return this;
        }

        /** This dialog draws no dividers; the colour is accepted and unused. */
        public Builder dividerColorRes(int colorRes) {
            return this;
        }

        public Builder negativeFocus(boolean focus) {
            this.negativeFocus = focus;
            return this;
        }

        /** Whether pressing a button also dismisses the dialog (true by default). */
        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            return progress(indeterminate, max, false);
        }

        /** Adds a progress bar: a spinner when indeterminate, else a bar of max steps, with labels if showMinMax. */
        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            this.indeterminate = indeterminate;
            this.progressMax = max;
            this.showMinMax = showMinMax;
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder callback(@NonNull ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder dismissListener(@NonNull DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder showListener(@NonNull DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
