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
    public static FirebaseAnalytics firebaseAnalytics;

    // Simple Flurry events
    public static void logFlurryOnly1() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryOnly2() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Flurry + Firebase with no params
    public static void logFlurryAndFirebase1() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryOnly3() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Flurry only with param
    public static void logFlurryParam1(String param) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Flurry + Firebase with params
    public static void logFlurryParamsAndFirebase1(String param1, String param2) {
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

    public static void logFlurryParam2(String value) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), value);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryParamsAndFirebase2(String param1, String param2) {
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

    public static void logFlurryOnly4() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryOnly5() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logParamAndFirebase(String param) {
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

    public static void logFlurryAndFirebase2() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryOnly6() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryAndFirebase3() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryOnly7() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryAndFirebase4() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryOnly8() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryOnly9() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryParam3(String param) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryParamsDefault(String param1, String param2) {
        try {
            if (TextUtils.isEmpty(param1)) {
                param1 = StringLookup.get("", "");
            }
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param1);
            params.put(StringLookup.get("", ""), param2);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryOnly10() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryAndFirebase5() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryParams3(String param1, String param2) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param1);
            params.put(StringLookup.get("", ""), param2);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryParam4(String param) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryOnly11() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryOnly12() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryOnly13() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryAndFirebase6() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryAndFirebase7() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryAndFirebase8() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryParam5(String param) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logPrefixedFlurryParamsAndFirebase(String prefix, String param1, String param2) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param1);
            params.put(StringLookup.get("", ""), param2);
            FlurryAgent.logEvent(StringLookup.get("", "") + prefix, params);

            Bundle bundle = new Bundle();
            bundle.putString(StringLookup.get("", ""), param1);
            bundle.putString(StringLookup.get("", ""), param2);
            firebaseAnalytics.logEvent(StringLookup.get("", "") + prefix, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryAndFirebase9() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryOnly14() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryAndFirebase10() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryParam6(String param) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logPrefixedEvent(String prefix, String param) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param);
            FlurryAgent.logEvent(StringLookup.get("", "") + prefix, params);

            Bundle bundle = new Bundle();
            bundle.putString(StringLookup.get("", ""), param);
            firebaseAnalytics.logEvent(StringLookup.get("", "") + prefix, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryAndFirebase11() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
            firebaseAnalytics.logEvent(StringLookup.get("", ""), new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryOnly15() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryParam7(String param) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(StringLookup.get("", ""), param);
            FlurryAgent.logEvent(StringLookup.get("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFlurryOnly16() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    public static void trackFileInfo() {
        try {
            FlurryAgent.logEvent(StringLookup.get("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }
}
