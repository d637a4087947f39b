/*
 * Shows a web page in a WebView and lets that page call back into the activity through a
 * JavaScript bridge. initView enables JavaScript, registers this activity as the bridge object
 * under a looked-up name, and loads a URL built from looked-up parts, the stored device id and a
 * value read from secure settings. Page script may call close to end the screen, or openBrowser to
 * hand a link to another app. openBrowser pins the intent to the package picked by
 * getBrowserPackage when Build.MANUFACTURER matches a looked-up name.
 */
package player.music.play.song.app.ui.main.activity;

import analytics.SettingsStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.framework.base.BaseFrameworkActivity;
import com.framework.base.BaseViewModel;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.databinding.ActivityAdActrivityBinding;

import StringTable.StringLookup;

public class AdActivity extends BaseFrameworkActivity<ActivityAdActrivityBinding, BaseViewModel> {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webView.setWebViewClient(new WebViewClient());
        // Page script can reach only the methods marked @JavascriptInterface: close, openBrowser
        // and openWebview.
        binding.webView.addJavascriptInterface(this, StringLookup.lookup("", ""));


        try {
            String deviceId = SettingsStore.deviceId;
            String androidId = Settings.Secure.getString(getContentResolver(), StringLookup.lookup("", ""));
            // The URL is a prefix, the device id, a separator and the settings value joined in
            // that order; a null id or value is joined as the text "null".
            binding.webView.loadUrl(StringLookup.lookup("", "") + deviceId + StringLookup.lookup("", "") + androidId);
        } catch (Throwable e) {
            // A failure while reading the ids or loading the page is only logged, and the activity
            // stays open.
            Log.e(StringLookup.lookup("", ""), e.getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_actrivity;
    }

    @JavascriptInterface
    public void close() {
        // Bridge methods run on a WebView background thread, not the UI thread.
        finish();
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        try {
            Intent intent;
            // A URL with the looked-up prefix is parsed as a full intent URI; any other URL
            // becomes an intent with a looked-up action and the URL as its data.
            if (url.startsWith(StringLookup.lookup("", ""))) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } else {
                intent = new Intent(StringLookup.lookup("", ""), Uri.parse(url));
            }

            if (intent != null) {
                //特定厂商适配
                if (isTargetManufacturer()) {
                    // getBrowserPackage can return null, and setPackage(null) then leaves the
                    // intent unpinned.
                    intent.setPackage(getBrowserPackage());
                }
                intent.addCategory(StringLookup.lookup("", ""));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                //这里去掉任何组件，交给系统分配
                intent.setComponent(null);
                intent.setSelector(null);
                // setFlags replaces every flag the parsed URI carried with NEW_TASK alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Any exception, such as a malformed URI or no matching activity, is swallowed, so the
            // page gets no sign of failure.
            safedkStartActivity(this, intent);
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void openWebview(String url) {

    }

    /**
     * Returns the default handler for a looked-up action and URI unless it equals a looked-up
     * name. Otherwise it scans each matching activity, keeping the last system package and the
     * last non-system package, and prefers a looked-up package if a non-system app has it.
     * Example: matches [sysA (system), appB, appC] with no preferred package give systemPkg sysA
     * and packageName appC, so appC is returned. If nothing matches, the value from the default
     * lookup, possibly null, is returned.
     */
    public static String getBrowserPackage() {
        List<String> installApp = new ArrayList<>();
        Context context = MusicApplication.getInstance().getApplicationContext();
        Intent intent = new Intent(StringLookup.lookup("", ""), Uri.parse(StringLookup.lookup("", "")));
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String pkg = null;
        if (null != resolveInfo && null != resolveInfo.activityInfo) {
            pkg = resolveInfo.activityInfo.packageName;
        }
        if (null != pkg && !pkg.equals(StringLookup.lookup("", ""))) {
            return pkg;
        } else {
            String packageName = null;
            String systemPkg = null;
            List<ResolveInfo> resolveInfos = context.getPackageManager()
                    .queryIntentActivities(intent, 0);
            for (ResolveInfo item : resolveInfos) {
                if ((item.activityInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    systemPkg = item.activityInfo.packageName;
                } else {
                    packageName = item.activityInfo.packageName;
                    installApp.add(packageName);
                }
            }
            if (installApp.contains(StringLookup.lookup("", ""))) {
                pkg = StringLookup.lookup("", "");
            } else {
                if (null != systemPkg) {
                    pkg = systemPkg;
                }
                if (null != packageName) {
                    pkg = packageName;
                }
            }
            return pkg;
        }
    }

    public static boolean isTargetManufacturer() {
        // Compares the device maker with a looked-up name, ignoring case.
        return StringLookup.lookup("", "").equalsIgnoreCase(Build.MANUFACTURER);
    }

    // 记录调用后再启动，intent 为空时直接返回
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
