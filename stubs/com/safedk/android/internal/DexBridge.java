// Stand-in for SafeDK's DexBridge (com.safedk.android.internal), code that AppLovin's build plugin generates
// into an app; no registry serves it. The app's start hook does nothing here.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {

    public static void appClassOnCreateBefore(Context context) {
    }
}
