package analytics;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

/**
 * Applies the language the user picked: {@link #setLocale(Activity, Locale)} switches the screen's
 * and the application's resources to the locale, and every screen created afterwards takes it too.
 * The callers keep the choice (SettingsStore.setLanguageName); MainActivity applies it again at start.
 */
public class LocaleManager implements Application.ActivityLifecycleCallbacks {

    private static final LocaleManager instance = new LocaleManager();

    private Locale locale;
    private Application application;

    public static LocaleManager getInstance() {
        return instance;
    }

    public void setLocale(Activity activity, Locale locale) {
        this.locale = locale;
        updateResources(activity.getResources());
        Application app = activity.getApplication();
        updateResources(app.getResources());
        if (application != app) {
            app.registerActivityLifecycleCallbacks(this);
            application = app;
        }
    }

    private void updateResources(Resources resources) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // Runs inside each new screen's onCreate, before its layout is inflated.
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        updateResources(activity.getResources());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
