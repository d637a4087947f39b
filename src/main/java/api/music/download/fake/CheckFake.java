package api.music.download.fake;

import android.content.Context;

/** The online module's check behind the remote config's gate. (Issue 8 completes it.) */
public class CheckFake {
    public static boolean checkFake(Context context, String countries, int level) {
        return false;
    }
}
