package base;

import android.app.Application;

/** The application base class MusicApplication extends: the app's process-wide Android Application. */
public class BidTokenApi extends Application {
}
