package app.util;

import java.util.AbstractMap;
import java.util.Map;

public final class MapUtils {

    public static Map mapOf(Object o, Object o1) {
        return Map.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry(o, o1)});
    }
}
