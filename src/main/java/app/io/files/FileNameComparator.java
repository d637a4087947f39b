/*
 * Sorts directories ahead of files, then by name ignoring case. Pairs that are neither, such as
 * missing paths, fall through to the name comparison.
 */
package app.io.files;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator implements Comparator<File> {

    @Override
    public int compare(File f1, File f2) {
        if (f1 == f2) return 0;
        if (f1.isDirectory() && f2.isFile()) return -1;
        if (f1.isFile() && f2.isDirectory()) return 1;
        return f1.getName().compareToIgnoreCase(f2.getName());
    }
}
