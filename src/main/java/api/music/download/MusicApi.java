package api.music.download;

import android.content.Context;

import play.music.mp3.music.player.R;

/** Entry point of the online-music module. (Issue 8 completes it.) */
public class MusicApi {
    private static final MusicApi INSTANCE = new MusicApi();

    private Context context;

    public static MusicApi getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The music server's address: the system property {@code music.server.url} where set, else the
     * {@code music_server_url} setting (this machine; see README: the replacement server in stubs/).
     */
    public String baseUrl() {
        return System.getProperty("music.server.url", context.getString(R.string.music_server_url));
    }
}
