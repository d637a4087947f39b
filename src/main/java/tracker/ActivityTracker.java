/*
 * Holds the last reported activity in a single shared instance through a weak reference, so the
 * tracker never keeps a finished activity in memory.
 */
package tracker;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Remembers the last resumed activity; BaseFrameworkActivity reports to it. */
public class ActivityTracker {

    private static final ActivityTracker instance = new ActivityTracker();

    private WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static ActivityTracker getInstance() {
        return instance;
    }

    public void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    public void remove(Activity activity) {
        // Only clears when the leaving activity is the one held; a newer activity that was already
        // set is kept.
        if (topActivity.get() == activity) {
            topActivity = new WeakReference<>(null);
        }
    }

    public Activity getTopActivity() {
        return topActivity.get();
    }
}
