/*
 * Starts a page load for a URL and reports through a PageCallback.
 */
package app.pages.loader;

import android.content.Context;

import java.util.Map;

public interface PageFetcher {
    <T> void load(Context context, String url, Map<String, String> headers, Map<String, String> config, PageCallback<T> callback, boolean fusion);
}
