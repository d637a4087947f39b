/*
 * Starts external activities from a URL or from a package name. Both open methods build an
 * implicit intent and hand it to startActivitySafe, which logs the call and invokes
 * Context.startActivity. Both open methods catch the failures this raises.
 */
package app.util2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;

import StringTable.StringLookup;

public class ActivityLauncher {

    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(StringLookup.get("", ""), Uri.parse(url));
            // NEW_TASK lets the activity start from a context that is not an Activity, such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafe(context,intent);
        } catch (Exception e) {
        }
    }

    public static void openInPackage(Context context, String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            // The first attempt is restricted to one package by setPackage; if no activity there
            // handles it, startActivity throws ActivityNotFoundException and the catch below
            // retries.
            try {
                Intent intent = new Intent(StringLookup.get("", ""));
                intent.setPackage(StringLookup.get("", ""));
                intent.setData(Uri.parse(StringLookup.get("", "") + packageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafe(context, intent);
            } catch (ActivityNotFoundException ex) {
                try {
                    // The fallback sends the same package-derived data URI without a target
                    // package, so any matching app may handle it; failures here are only printed.
                    startActivitySafe(context,new Intent(StringLookup.get("", ""), Uri.parse(StringLookup.get("", "") + packageName)));
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

	 public static void startActivitySafe(Context ctx, Intent intent){
		 Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		 // A null intent is ignored, but a null context throws on the next line and is left to the
		 // caller's catch.
		 if (intent == null){return;}
		 ctx.startActivity(intent);
		}

}
