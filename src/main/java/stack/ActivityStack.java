package stack;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's live activities in creation order; BaseFrameworkActivity adds and removes them. */
public class ActivityStack {

    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /** A copy, so callers may finish activities while iterating. */
    public static List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    /**
     * Finishes every activity under the newest one: the screen that asks stays (ThemeViewModel's
     * closeOtherActivities keeps the theme screen open while the screens under it close).
     */
    public static void finishAll() {
        List<Activity> list = getActivities();
        for (int i = 0; i < list.size() - 1; i++) {
            if (!list.get(i).isFinishing()) {
                list.get(i).finish();
            }
        }
    }
}
