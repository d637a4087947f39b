package helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;

/** Lays the main screen's tabs under a see-through status bar (alpha 0..255 shades it black). */
public class TabHelper {

    public static void setupTabs(Activity activity, int statusBarAlpha, View offsetView) {
        BarUtils.setStatusBarColor(activity, Color.argb(statusBarAlpha, 0, 0, 0));
        BarUtils.addMarginTopEqualStatusBarHeight(offsetView);
    }
}
