// Stand-in for Flurry Analytics' FlurryAgent (com.flurry.android:analytics, an analytics service that sends
// events to its server). Here the agent only writes the events it is given to the device log once built;
// nothing leaves the process.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";
    private static volatile boolean started;
    private static int logLevel = Log.WARN;

    private FlurryAgent() {
    }

    public static void logEvent(String eventId) {
        if (started) Log.println(logLevel, TAG, eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        if (started) Log.println(logLevel, TAG, eventId + " " + parameters);
    }

    public static class Builder {
        private int logLevel = Log.WARN;

        public Builder withDataSaleOptOut(boolean optOut) {
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withIncludeBackgroundSessionsInMetrics(boolean include) {
            return this;
        }

        public Builder withLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder withPerformanceMetrics(int performanceMetrics) {
            return this;
        }

        public void build(Context context, String apiKey) {
            FlurryAgent.logLevel = logLevel;
            started = true;
        }
    }
}
