/*
 * Builds an immutable one-entry map; Map.ofEntries rejects null keys or values.
 */
package app.util;

import java.util.AbstractMap;
import java.util.Map;

public final class MapUtils {

    public static Map mapOf(Object key, Object value) {
        return Map.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry(key, value)});
    }
}
