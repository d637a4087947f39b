// Stand-in for the popup-window helper library the app calls as popup.PopupBuilder (an EasyPopup-like
// builder; no registry serves it). A Builder collects context, content view and touch flags; the built
// PopupBuilder wraps an android.widget.PopupWindow and shows it next to an anchor view.
package popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupBuilder {

    /** show()'s yGravity for a popup above the anchor (2, below, is PopupWindow's own drop-down place). */
    private static final int ABOVE = 1;
    /** show()'s xGravity for a popup centred on the anchor (3, left edges aligned, is the drop-down place). */
    private static final int CENTER = 0;

    private final PopupWindow window;

    private PopupBuilder(Builder builder) {
        Context context = builder.context != null ? builder.context : builder.contentView.getContext();
        window = new PopupWindow(context);
        window.setContentView(builder.contentView);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(builder.focusable);
        window.setOutsideTouchable(builder.outsideTouchable);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static Builder getInstance() {
        return new Builder();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder create() {
        return new Builder();
    }

    /**
     * Shows the popup beside anchor: yGravity 1 above / 2 below it, xGravity 0 centred on it / 3 with left
     * edges aligned, then moved by (x, y).
     */
    public void show(View anchor, int yGravity, int xGravity, int x, int y) {
        View content = window.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int xOff = x;
        int yOff = y;
        if (yGravity == ABOVE) yOff -= anchor.getHeight() + content.getMeasuredHeight();
        if (xGravity == CENTER) xOff += (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        window.showAsDropDown(anchor, xOff, yOff, Gravity.NO_GRAVITY);
    }

    public void showAt(View anchor, int yGravity, int xGravity, int x, int y) {
        show(anchor, yGravity, xGravity, x, y);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public void showAsDropDown(View anchor) {
        window.showAsDropDown(anchor);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        window.dismiss();
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private boolean focusable;
        private boolean outsideTouchable;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContext(Context context) {
            return context(context);
        }

        public Builder with(Context context) {
            return context(context);
        }

        public Builder attach(Activity activity) {
            return context(activity);
        }

        public Builder setActivity(Activity activity) {
            return context(activity);
        }

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setContentView(View contentView) {
            return contentView(contentView);
        }

        public Builder setView(View contentView) {
            return contentView(contentView);
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            return focusable(focusable);
        }

        /** Whether a touch outside the popup dismisses it. */
        public Builder outsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            return outsideTouchable(cancelable);
        }

        public PopupBuilder build() {
            return new PopupBuilder(this);
        }

        public PopupBuilder create() {
            return build();
        }
    }
}
