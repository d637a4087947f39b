package api.music.download;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import play.music.mp3.music.player.R;

/** Entry point of the online-music module: where its server is, and the search there. */
public class MusicApi {
    private static final MusicApi INSTANCE = new MusicApi();

    private Context context;
    private final OkHttpClient client = new OkHttpClient();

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

    /** The server's songs from the given source whose title or artist matches the query. */
    public List<OnlineSong> search(String query, String source) throws IOException {
        HttpUrl url = HttpUrl.get(baseUrl()).newBuilder().addPathSegments("api/search")
                .addQueryParameter("q", query).addQueryParameter("source", source).build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            Page page = new Gson().fromJson(response.body().charStream(), Page.class);
            return page == null || page.items == null ? new ArrayList<>() : page.items;
        }
    }

    static class Page {
        List<OnlineSong> items;
    }
}
