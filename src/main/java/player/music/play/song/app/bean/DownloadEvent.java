package player.music.play.song.app.bean;

/** Posted on the tag bus as a download changes state. */
public class DownloadEvent {

    public int status;
    public int progress;
    public long bytesSinceLastProgress;
    public MusicDownBean bean;
}
