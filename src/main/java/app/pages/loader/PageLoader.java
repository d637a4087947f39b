/*
 * Loads a page for a URL and reports it through a PageCallback, sometimes twice. With fusion on, a
 * cached copy from PageCache may be delivered first. The fetch then runs through a scheduled
 * chain, and its text is compared with that copy to decide whether to store it and call back
 * again.
 */
package app.pages.loader;

import JMvJiLJiJjmJJj.llJjKIJNmVvJJJjM_2;

import VilIikm.JJnvllKMvj_2;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import cache.PageCache;
import viIIIiIinVvVVvINJmvVVlK.VKKvVViVvII_2;

public class PageLoader implements PageFetcher {

    @Override
    public <T> void load(Context context, String url, Map<String, String> params, Map<String, String> headers, PageCallback<T> callback, boolean fusion) {
        // Read before any delivery, so the later comparison uses the same copy that may already
        // have been sent.
        String cache = PageCache.getInstance().get(url);

        // Deliver the cached page right away when it holds the expected listing markup
        boolean cacheDelivered = fusion && !TextUtils.isEmpty(cache) && cache.contains("box-stnd-10pad-20marg play-lrg-list");
        if (cacheDelivered) {
            callback.onSuccess((T) new llJjKIJNmVvJJJjM_2(cache));
        }
        VKKvVViVvII_2.just(url)
                .map(url1 -> {
                    llJjKIJNmVvJJJjM_2 html = JJnvllKMvj_2.mVvnjiIIIiIi(url1).get().MJjvVVmiJlM();
                    return html;
                })
                .subscribeOn(kkMm.mVvnjiIIIiIi_2.JJnvllKMvj())
                .observeOn(iLLlmkKIIJII.mVvnjiIIIiIi_2.ViIIIiIiMiIIIiIivvVVjji())
                .subscribe(html -> {
                    String j = html.toString();
                    if (TextUtils.isEmpty(j)) {
                        callback.onFailure(new RuntimeException("data error"));
                    } else {
                        if (fusion) {
                            // Page unchanged since its cached copy was delivered: no new callback
                            if (!j.equals(cache)) {
                                // Changed text, e.g. cache A fetched as B: store B, then deliver
                                // it as a second callback.
                                PageCache.getInstance().put(url, j);
                            } else if (cacheDelivered) {
                                return;
                            }
                        }
                        // Reached without fusion, when the text changed, or when it matches a
                        // cached copy that was never delivered.
                        callback.onSuccess((T) html);
                    }
                }, e -> callback.onFailure(new RuntimeException(e.toString())));
    }
}
