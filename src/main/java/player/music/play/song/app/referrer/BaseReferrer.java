package player.music.play.song.app.referrer;

/**
 * An app promoted through the remote config (fields as in the config JSON): opened through
 * {@link #webappurl} when set, else through its store page ({@link #getPkg(boolean)}).
 */
public class BaseReferrer {

    public String webappurl;
    public String pkg;
    public String referrer;

    /** The package name, with the install referrer appended when asked for and set. */
    public String getPkg(boolean withReferrer) {
        if (withReferrer && referrer != null && !referrer.isEmpty() && pkg != null && !pkg.isEmpty()) {
            return pkg + "&referrer=" + referrer;
        }
        return pkg;
    }

    /** Nothing to open. */
    public boolean isInvalid() {
        return (webappurl == null || webappurl.isEmpty()) && (pkg == null || pkg.isEmpty());
    }
}
