package api.music.download.fragment;

/** What the host does with a found song; {@code source} names the search that found it. */
public interface DownloadAndPlayListener {

    void download(String source, String title, String artistName, String downloadUrl, String image, String durationstr);

    void play(String source, String title, String artistName, String downloadUrl, String image);

    void eventResult(String source, String eventName, String value);
}
