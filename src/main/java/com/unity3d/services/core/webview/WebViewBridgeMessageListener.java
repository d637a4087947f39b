/*
 * Receives messages posted from JavaScript in a WebView and hands each one, with its view, source
 * origin, main-frame flag and reply proxy, to the bridge's onHandleInvocation. The public
 * constructor first chains to the private one, which stores the bridge. It then logs the
 * construction and registers the instance with CreativeInfoManager. onPostMessage dereferences the
 * bridge without a check, so it must be non-null whenever a message arrives.
 */
package com.unity3d.services.core.webview;

import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.analytics.events.base.StatsEvent;
import com.safedk.android.utils.Logger;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

public final class WebViewBridgeMessageListener implements WebViewCompat.WebMessageListener {
    /**
     * Public and not final, so it can be replaced. onPostMessage reads it at each message, so
     * later messages go to the new bridge.
     */
    public WebViewBridgeInterface bridge;

    public WebViewBridgeMessageListener(WebViewBridgeInterface bridge) {
        // The chained constructor runs before the log and the registration, so the bridge is
        // already stored when they happen. The null event argument is not read.
        this(bridge, null);
        Logger.d("UnityCore|SafeDK: Execution> Lcom/unity3d/services/core/webview/ViIIIiIiMiIIIiIivvVVjji;-><init>(Lcom/unity3d/services/core/webview/bridge/WebViewBridgeInterface;)V");
        // Registers this listener under the "com.unity3d.services.core" label.
        CreativeInfoManager.onWebviewInterfaceConstruction("com.unity3d.services.core",this);
    }

    private WebViewBridgeMessageListener(WebViewBridgeInterface bridge, StatsEvent event) {
        Logger.d("UnityCore|SafeDK: Execution> Lcom/unity3d/services/core/webview/ViIIIiIiMiIIIiIivvVVjji;-><init>(Lcom/unity3d/services/core/webview/bridge/WebViewBridgeInterface;)V");
        if ("UnityCore|SafeDK: Execution> Lcom/unity3d/services/core/webview/ViIIIiIiMiIIIiIivvVVjji;-><init>(Lcom/unity3d/services/core/webview/bridge/WebViewBridgeInterface;)V"
                == null) {
            return;
        }
        this.bridge = bridge;
    }

    @Override
    public final void onPostMessage(@NonNull WebView view, @NonNull WebMessageCompat message,
                                    @NonNull Uri sourceOrigin, boolean isMainFrame,
                                    @NonNull JavaScriptReplyProxy replyProxy) {
        // Any reply to the page must go through replyProxy inside the bridge, since this method
        // returns nothing.
        this.bridge.onHandleInvocation(view, message, sourceOrigin, isMainFrame, replyProxy);
    }
}
