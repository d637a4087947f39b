package playback;

import android.content.Context;

/**
 * Stand-in for the start-up entry of the StarrySky music library, which no package registry serves:
 * brings up the one player (see MusicPlayer) and reports back. The app calls it under three names:
 * init(Context, InitCallback) at start, init() after the music library was refreshed, and dispose()
 * while the queue is empty.
 */
public final class DisposableHelper {

    public interface InitCallback {
        void onReady();

        void onError();
    }

    private DisposableHelper() {
    }

    /** Sets the player up (once; later calls keep it) and calls onReady. */
    public static void init(Context context, InitCallback callback) {
        MusicPlayer.getInstance().init(context);
        if (callback != null) {
            callback.onReady();
        }
    }

    /** Makes sure the player holds a MediaPlayer, so that its audio session exists again after dispose(). */
    public static void init() {
        MusicPlayer.getInstance().mediaPlayer();
    }

    /** Frees the player's MediaPlayer when its queue is empty and nothing plays. */
    public static void dispose() {
        MusicPlayer.getInstance().release();
    }
}
