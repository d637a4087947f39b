/*
 * Looks up promotion groups by name and filters each group's items down to those that can be
 * opened.
 */
package player.music.play.song.app.referrer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The promotions of the remote config, grouped by placement name. */
public class ReferrerStream {

    public Map<String, Group> general;

    public Group getGeneral(String name) {
        // A missing map and an unknown name both give null.
        return general == null ? null : general.get(name);
    }

    public static class Group {

        public List<ReferrerItem> items;

        public List<ReferrerItem> getValidItems() {
            // Built afresh on each call. Null items, and items with neither a URL nor a package,
            // are dropped; a null items list gives an empty list.
            List<ReferrerItem> valid = new ArrayList<>();
            if (items != null) {
                for (ReferrerItem item : items) {
                    if (item != null && !item.isInvalid()) {
                        valid.add(item);
                    }
                }
            }
            return valid;
        }

        /** No item to show. */
        public boolean isInvalid() {
            return getValidItems().isEmpty();
        }
    }
}
