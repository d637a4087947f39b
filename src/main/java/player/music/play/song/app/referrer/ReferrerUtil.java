/*
 * Collects the icon URLs of the configured single promotions and the logo URLs of every valid item
 * in each promotion group, then asks Glide to preload each non-empty one. MusicApplication.config
 * must be set before the call, since it is read without a null check.
 */
package player.music.play.song.app.referrer;

import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.constants.Config;

/** Loads the images of the config's promotions into Glide's cache ahead of their screens. */
public class ReferrerUtil {

    public static void preloadImage() {
        Config config = MusicApplication.config;
        List<String> urls = new ArrayList<>();
        addIcon(urls, config.booste);
        addIcon(urls, config.side_down);
        if (config.ad != null) {
            for (SpecialReferrer ad : config.ad) {
                addIcon(urls, ad);
            }
        }
        ReferrerStream stream = config.getUseReferrer();
        if (stream != null && stream.general != null) {
            for (ReferrerStream.Group group : stream.general.values()) {
                // Null groups in the map are skipped; getValidItems already drops null and
                // unusable items.
                if (group == null) {
                    continue;
                }
                for (ReferrerItem item : group.getValidItems()) {
                    urls.add(item.logourl);
                }
            }
        }
        for (String url : urls) {
            // Null and empty URLs, such as an item without a logo, are skipped here rather than
            // when collected.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(MusicApplication.getInstance()).load(url).preload();
            }
        }
    }

    private static void addIcon(List<String> urls, SpecialReferrer referrer) {
        if (referrer != null) {
            urls.add(referrer.icon);
        }
    }
}
