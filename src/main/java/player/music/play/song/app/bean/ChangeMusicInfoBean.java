package player.music.play.song.app.bean;

/** Posted after a song's tags were edited: its path and the new title, artist and album. */
public class ChangeMusicInfoBean {

    public String path;
    public String finalSongName;
    public String finalArtist;
    public String finalAlbum;

    public ChangeMusicInfoBean(String path, String finalSongName, String finalArtist, String finalAlbum) {
        this.path = path;
        this.finalSongName = finalSongName;
        this.finalArtist = finalArtist;
        this.finalAlbum = finalAlbum;
    }

    public String getPath() {
        return path;
    }

    public String getFinalSongName() {
        return finalSongName;
    }

    public String getFinalArtist() {
        return finalArtist;
    }
}
