package api.music.download;

import android.content.Context;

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
}
