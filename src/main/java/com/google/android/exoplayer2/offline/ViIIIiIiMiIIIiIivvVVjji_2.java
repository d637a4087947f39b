package com.google.android.exoplayer2.offline;

public final class ViIIIiIiMiIIIiIivvVVjji_2 {

    /**
     * The count check matters: an empty cursor sits at -1, and -1 == 0 - 1 would otherwise report
     * true.
     */
    public static boolean IJIIINlVvvIvVVIKIi(DownloadCursor cursor) {
        int count = cursor.getCount();
        return cursor.getPosition() == count - 1 && count != 0;
    }

    /**
     * An empty cursor always counts as before the first entry, whatever its position.
     */
    public static boolean ViIIIiIiMiIIIiIivvVVjji(DownloadCursor cursor) {
        int count = cursor.getCount();
        if (count == 0) {
            return true;
        }

        return cursor.getPosition() == -1;
    }

    /**
     * Past the end means the position equals the count, for example 3 in a three-entry cursor.
     */
    public static boolean mVvnjiIIIiIi(DownloadCursor cursor) {
        int count = cursor.getCount();
        if (count == 0) {
            return true;
        }

        return cursor.getPosition() == cursor.getCount();
    }

    /**
     * An empty cursor returns false even when its position is 0.
     */
    public static boolean JJnvllKMvj(DownloadCursor cursor) {
        return cursor.getPosition() == 0 && cursor.getCount() != 0;
    }

    public static boolean JjIivVViIv(DownloadCursor cursor) {
        return cursor.moveToPosition(0);
    }

    public static boolean JjJmnIiIIIiIivVV(DownloadCursor cursor) {
        return cursor.moveToPosition(cursor.getPosition() + 1);
    }

    public static boolean mLIIiLiiI(DownloadCursor cursor) {
        return cursor.moveToPosition(cursor.getPosition() - 1);
    }

    public static boolean MlkiLiIIIiIinVvVL(DownloadCursor cursor) {
        // On an empty cursor this asks for position -1.
        return cursor.moveToPosition(cursor.getCount() - 1);
    }
}
