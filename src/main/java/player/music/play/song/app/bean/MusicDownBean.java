package player.music.play.song.app.bean;

/** A download task (stored as JSON): the song, where it goes, and its state (1 running, 2 done, 3 failed). */
public class MusicDownBean {

    public String title;
    public String artistName;
    public String downloadUrl;
    public String image;
    public String durationstr;
    public String location;
    public String fileName;
    public int downloadStats;
    public int progress;
    public long soFarBytes;
    public long totalBytes;
}
