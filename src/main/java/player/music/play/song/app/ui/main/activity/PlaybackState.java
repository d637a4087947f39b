package player.music.play.song.app.ui.main.activity;

/** Whether the player service (MusicPlayerService, bound by the application at start) is connected. */
public class PlaybackState {

    private static volatile boolean serviceBound;

    public static boolean isServiceBound() {
        return serviceBound;
    }

    public static void setServiceBound(boolean bound) {
        serviceBound = bound;
    }
}
