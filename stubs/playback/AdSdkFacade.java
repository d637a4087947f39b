package playback;

/**
 * Stand-in for the static entry of the StarrySky music library, which no package registry serves: every
 * accessor returns the one player (see MusicPlayer), under the names the app calls it by. The app calls
 * a no-argument "ensure" method before each access; the player is made on first use, so those have
 * nothing to do.
 */
public final class AdSdkFacade {

    private AdSdkFacade() {
    }

    public static void init() {
    }

    public static void ensureInit() {
    }

    public static void ensureInitialized() {
    }

    public static void ensureReady() {
    }

    public static void ensureSdkReady() {
    }

    public static void ensurePlayer() {
    }

    public static void ensurePlayerReady() {
    }

    public static void prepare() {
    }

    public static void reset() {
    }

    public static void fakeCheck() {
    }

    public static void pauseAds() {
    }

    public static MusicPlayer getPlayer() {
        return MusicPlayer.getInstance();
    }

    public static MusicPlayer player() {
        return getPlayer();
    }

    public static MusicPlayer playerQueue() {
        return getPlayer();
    }

    public static MusicPlayer playerControl() {
        return getPlayer();
    }

    public static MusicPlayer getService() {
        return getPlayer();
    }

    public static MusicPlayer getMusicManager() {
        return getPlayer();
    }

    public static MusicPlayer getCache() {
        return getPlayer();
    }

    public static MusicPlayer getInstance() {
        return getPlayer();
    }

    public static MusicPlayer getAdManager() {
        return getPlayer();
    }

    public static MusicPlayer getBidTokenService() {
        return getPlayer();
    }
}
