package app.io.filter;

import java.io.File;
import java.util.regex.Pattern;

/** Accepts a file whose whole name matches the pattern; a directory passes unless directories are filtered too. */
public class PatternFilter implements FileFilter {

    private final Pattern pattern;
    private final boolean filterDirectories;

    public PatternFilter(Pattern pattern, boolean filterDirectories) {
        this.pattern = pattern;
        this.filterDirectories = filterDirectories;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() && !filterDirectories || pattern.matcher(file.getName()).matches();
    }
}
