package event;

import com.lzx.starrysky.SongInfo;

/**
 * Stand-in for the playback-stage event of the StarrySky music library, which no package registry
 * serves: the stage the player entered (see the constants) and the song it concerns. The app reads the
 * stage under several names.
 */
public class AdEventData {

    public static final String SWITCH = "switch";
    public static final String BUFFERING = "buffering";
    public static final String PLAYING = "playing";
    public static final String PAUSED = "paused";
    public static final String IDLE = "idle";
    public static final String ERROR = "error";

    private final String stage;
    private final SongInfo songInfo;

    public AdEventData(String stage, SongInfo songInfo) {
        this.stage = stage;
        this.songInfo = songInfo;
    }

    public String getStage() {
        return stage;
    }

    public String getType() {
        return stage;
    }

    public String getStatus() {
        return stage;
    }

    public String getAction() {
        return stage;
    }

    public SongInfo getSongInfo() {
        return songInfo;
    }

    /** The mini bar marks an event it has dealt with; nothing else reads the mark, so none is kept. */
    public void markHandled() {
    }
}
