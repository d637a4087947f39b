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

    public static void finishAll() {
        for (Activity activity : getActivities()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
