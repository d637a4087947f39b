package api.music.download;

/** A song found on the music server (read with Gson: field names as in its JSON). */
public class OnlineSong {
    public String title;
    public String artist;
    public String url;
    public String image;
    public String duration;
}
