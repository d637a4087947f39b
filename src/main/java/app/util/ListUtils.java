package app.util;

import lists.Lists;

import java.util.List;

public final class ListUtils {

    public static List listOf(Object o) {
        return Lists.asList(new Object[]{o});
    }
}
