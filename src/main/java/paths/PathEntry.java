package paths;

/** One step of the folder browser's breadcrumb: a folder's name and the path up to it. */
public class PathEntry {

    private final String name;
    private final String path;

    public PathEntry(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
