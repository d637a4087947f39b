package org.schabi.newpipe.extractor.services.youtube.dashmanifestcreators;


import java.util.AbstractMap;
import java.util.Map;

/**
 * Builds a map holding a single entry.
 */
public final class MapUtils {
    public static Map singletonMap(Object key, Object value) {
        return Map.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<Object, Object>(key, value)});
    }
}
