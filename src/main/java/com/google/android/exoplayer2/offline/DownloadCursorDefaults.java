/*
 * Derives cursor position queries and moves from only three cursor calls: getCount, getPosition
 * and moveToPosition. Each position check handles an empty cursor explicitly. Every move only
 * computes a target index and passes it on, leaving bounds handling to moveToPosition.
 */
package com.google.android.exoplayer2.offline;

public final class DownloadCursorDefaults {

    public static boolean isLast(DownloadCursor cursor) {
        int count = cursor.getCount();
        // The count check matters on an empty cursor. If count is 0 and position is -1, then count
        // - 1 is -1 and matches the position, but count != 0 makes the result false.
        return cursor.getPosition() == count - 1 && count != 0;
    }

    public static boolean isBeforeFirst(DownloadCursor cursor) {
        int count = cursor.getCount();
        // An empty cursor counts as before-first whatever its position.
        if (count == 0) {
            return true;
        }

        return cursor.getPosition() == -1;
    }

    public static boolean isAfterLast(DownloadCursor cursor) {
        int count = cursor.getCount();
        if (count == 0) {
            return true;
        }

        // After-last means the position is one past the final index. With 3 rows, that is position
        // 3.
        return cursor.getPosition() == cursor.getCount();
    }

    public static boolean isFirst(DownloadCursor cursor) {
        return cursor.getPosition() == 0 && cursor.getCount() != 0;
    }

    public static boolean moveToFirst(DownloadCursor cursor) {
        return cursor.moveToPosition(0);
    }

    public static boolean moveToNext(DownloadCursor cursor) {
        return cursor.moveToPosition(cursor.getPosition() + 1);
    }

    public static boolean moveToPrevious(DownloadCursor cursor) {
        // From position 0 this requests -1. Whether that is allowed is left to moveToPosition.
        return cursor.moveToPosition(cursor.getPosition() - 1);
    }

    public static boolean moveToLast(DownloadCursor cursor) {
        // On an empty cursor this requests position -1.
        return cursor.moveToPosition(cursor.getCount() - 1);
    }
}
