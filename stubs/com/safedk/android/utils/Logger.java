// Stand-in for SafeDK's Logger (com.safedk.android.utils), code that AppLovin's build plugin generates into
// an app; no registry serves it. The app's calls to it are trace lines; they do nothing here.
package com.safedk.android.utils;

public class Logger {

    public static void d(String... messages) {
    }
}
