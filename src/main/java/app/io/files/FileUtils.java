/*
 * Static helpers for checking ancestry and listing a directory in sorted order.
 */
package app.io.files;

import androidx.annotation.Nullable;

import app.io.filter.FileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileUtils {

    /**
     * Walks up from file through getParentFile until null and is true if any step, including file
     * itself, equals ancestor. The comparison is File.equals on paths, so a relative path and an
     * absolute path to the same place do not match.
     */
    public static boolean isAncestor(File file, File ancestor) {
        if (ancestor.exists() && ancestor.isDirectory()) {
            while (file != null) {
                if (file.equals(ancestor)) return true;
                file = file.getParentFile();
            }
        }
        return false;
    }

    @Nullable
    public static File getParentOrNull(File file) {
        if (file.getParent() == null) return null;
        return file.getParentFile();
    }

    public static List<File> listSorted(File dir, FileFilter filter) {
        // listFiles returns null when dir is not a readable directory; that case gives an empty
        // list.
        File[] children = dir.listFiles(filter::accept);
        if (children == null) return new ArrayList<>();
        List<File> list = Arrays.asList(children);
        // Arrays.asList gives a fixed-size list backed by the array, which is sorted in place.
        Collections.sort(list, new FileNameComparator());
        return list;
    }
}
