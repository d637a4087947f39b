/*
 * Sends app usage events to Flurry and, for some events, also to Firebase Analytics. Every event
 * name and parameter key is fetched at call time from StringLookup.get. Parameters go to Flurry as
 * a String map and to Firebase as a Bundle. The Firebase handle is a static field set by
 * initFirebase, so that call has to run before any method that logs to Firebase. Each logging
 * method catches and prints any exception, so a failing lookup or SDK call never reaches the
 * caller, and methods that log to both services send the Flurry event first.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import StringTable.StringLookup;

public class AnalyticsLogger {
    /**
     * Stays null until initFirebase runs. A Firebase-logging method called before that throws a
     * NullPointerException inside its try block; the exception is only printed, and the Flurry
     * event sent just before it has already gone out.
     */
    public static FirebaseAnalytics firebaseAnalytics;

    // Simple Flurry events
    public static void logPlaylistTabShown() {
        // The try block covers both the name lookup and the SDK call, so an exception from either
        // is handled the same way.
        try {
            // The event name is looked up on each call rather than stored, so every call pays for
            // one StringLookup.get before Flurry is reached.
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            // The exception is only printed and not rethrown, so callers get no sign that the
            // event was lost.
            e.printStackTrace();
        }
    }

    public static void logAlbumsTabShown() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Flurry + Firebase with no params
    public static void logOnlineSearchEntryShown() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            // A fresh empty Bundle gives Firebase an event with no parameters, matching the
            // parameterless Flurry call above; Firebase gets its own name lookup rather than
            // reusing the Flurry one.
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logPreviousSongClicked() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Flurry only with param
    public static void logRepeatModeChanged(String param) {
        try {
            Map<String, String> params = new HashMap<>();
            // The caller's value goes in unchanged; HashMap accepts a null value, so a null param
            // reaches Flurry as a null entry.
            params.put(StringLookup.get("", ""), param);
            // This overload of FlurryAgent.logEvent sends the map as event parameters; the map is
            // built fresh each call and not kept afterwards.
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Flurry + Firebase with params
    public static void logOnlineSongDownload(String param1, String param2) {
        try {
            Map<String, String> params = new HashMap<>();
            // Both keys come from separate lookups; if they ever return the same key, the HashMap
            // keeps only param2 under it.
            params.put(StringLookup.get("", ""), param1);
            params.put(StringLookup.get("", ""), param2);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);

            // The Bundle repeats the same two values for Firebase, each under its own lookup, so
            // the Flurry and Firebase keys can differ if the lookups return different strings.
            Bundle bundle = new Bundle();
            bundle.putString(StringLookup.get("", ""), param1);
            bundle.putString(StringLookup.get("", ""), param2);
            // Reached only if the Flurry call above did not throw; an exception there skips this
            // Firebase event as well.
            firebaseAnalytics.logEvent(StringLookup.get("", ""), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logRatingSubmitted(String value) {
        try {
            Map<String, String> params = new HashMap<>();
            // The rating value is passed as given, with no range or format check here.
            params.put(StringLookup.get("", ""), value);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logOnlineSongPlay(String param1, String param2) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param1);
            params.put(StringLookup.get("", ""), param2);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);

            Bundle bundle = new Bundle();
            bundle.putString(StringLookup.get("", ""), param1);
            bundle.putString(StringLookup.get("", ""), param2);
            firebaseAnalytics.logEvent(StringLookup.get("", ""), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs to Flurry only, with no parameters.
     */
    public static void logFlurryOnly4() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logSearchScreenShown() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One value is sent to both services; Flurry gets it first in a map, then Firebase in a Bundle
     * under a separately looked-up key.
     */
    public static void logOnlineSearchTabSelected(String param) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);

            Bundle bundle = new Bundle();
            bundle.putString(StringLookup.get("", ""), param);
            firebaseAnalytics.logEvent(StringLookup.get("", ""), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as the other dual-service events with no parameters: a Flurry event, then an
     * empty-Bundle Firebase event.
     */
    public static void logOnlineSearchOpened() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logScanMusicClicked() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Firebase is involved here, so initFirebase must already have run.
     */
    public static void logDownloadCompleted() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logMiniPlayerPlay() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logDownloadedSongPlay() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logRatingDialogShown() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logRatingDialogClosed() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry only; the single parameter is sent under one looked-up key.
     */
    public static void logPlayQueueOpened(String param) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logSongPlayStarted(String fileName, String duration) {
        try {
            // TextUtils.isEmpty is true for both null and "", so either case swaps in a looked-up
            // default before the map is built. For example, a null fileName is logged as that
            // default, not as a null entry.
            if (TextUtils.isEmpty(fileName)) {
                fileName = StringLookup.get("", "");
            }
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), fileName);
            // Unlike fileName, duration is not checked; a null or empty duration is sent as is.
            params.put(StringLookup.get("", ""), duration);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logSleepTimerOpened() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logDownloadStarted() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two parameters are sent to Flurry only; nothing here reaches Firebase.
     */
    public static void logBannerAdEvent(String param1, String param2) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param1);
            params.put(StringLookup.get("", ""), param2);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logEqualizerOpened(String param) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logThemeOpened() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logAlbumArtPickerOpened() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logSongsTabShown() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both services receive an event with no parameters, Flurry first.
     */
    public static void logDownloadDeleteClicked() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logDownloadListShown() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a parameterless event to Flurry and then to Firebase.
     */
    public static void logFlurryAndFirebase8() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logRingtoneSet(String param) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event name is built from a looked-up base plus the caller's prefix, so one method can
     * produce a family of event names.
     */
    public static void logPrefixedFlurryParamsAndFirebase(String prefix, String param1, String param2) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param1);
            params.put(StringLookup.get("", ""), param2);
            // The prefix is appended after the looked-up base. For example, with base B and prefix
            // "_home", Flurry receives event B_home. A null prefix becomes the text "null" under
            // Java string concatenation.
            FlurryAgent.logEvent(StringLookup.get("", "") + prefix, params);

            Bundle bundle = new Bundle();
            bundle.putString(StringLookup.get("", ""), param1);
            bundle.putString(StringLookup.get("", ""), param2);
            // The Firebase name is built the same way but from its own lookup, so it matches the
            // Flurry name only if both lookups return the same base.
            firebaseAnalytics.logEvent(StringLookup.get("", "") + prefix, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logOnlineSearchScreenShown() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry only, no parameters.
     */
    public static void logMiniPlayerPause() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logDownloadFailed() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single parameter is sent without checks, under one looked-up key.
     */
    public static void logShuffleChanged(String param) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-parameter form of the prefixed event. The prefix is appended to a looked-up base for
     * both services, and the one value is sent in both the map and the Bundle.
     */
    public static void logPrefixedEvent(String prefix, String param) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param);
            FlurryAgent.logEvent(StringLookup.get("", "") + prefix, params);

            Bundle bundle = new Bundle();
            bundle.putString(StringLookup.get("", ""), param);
            // Skipped if the Flurry call or the Bundle setup above threw, because the shared try
            // block jumps straight to the catch.
            firebaseAnalytics.logEvent(StringLookup.get("", "") + prefix, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logOnlineSearchSubmitted() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFoldersTabShown() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry only; the value is passed through unchanged.
     */
    public static void logEqualizerSwitched(String param) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logSingersTabShown() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs to Flurry only, with no parameters.
     */
    public static void logFlurryOnly17() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackEditMusicInfo() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry only; no file details are attached to the event.
     */
    public static void trackFileInfo() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A parameterless Flurry event followed by a parameterless Firebase event.
     */
    public static void logDownloadEntryShown() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Initialize Firebase
    public static void initFirebase(Context context) {
        // Unlike the logging methods, this call has no try block, so any exception from
        // FirebaseAnalytics.getInstance reaches the caller. Calling it again just replaces the
        // stored handle with the instance returned for the new context.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }
}
