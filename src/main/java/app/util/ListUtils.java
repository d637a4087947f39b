/*
 * Builds a fixed-size, one-element raw list around the given object.
 */
package app.util;

import java.util.Arrays;

import java.util.List;

public final class ListUtils {

    public static List listOf(Object o) {
        return Arrays.asList(new Object[]{o});
    }
}
