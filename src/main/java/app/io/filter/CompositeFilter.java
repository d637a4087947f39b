/*
 * Combines file filters with AND, stopping at the first one that rejects.
 */
package app.io.filter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Accepts a file that every one of its filters accepts. */
public class CompositeFilter implements FileFilter {

    private final ArrayList<FileFilter> filters;

    public CompositeFilter(List<FileFilter> filters) {
        // Copies the list, so later changes by the caller have no effect here; an empty list
        // accepts every file.
        this.filters = new ArrayList<>(filters);
    }

    @Override
    public boolean accept(File file) {
        for (FileFilter filter : filters) {
            if (!filter.accept(file)) {
                return false;
            }
        }
        return true;
    }
}
