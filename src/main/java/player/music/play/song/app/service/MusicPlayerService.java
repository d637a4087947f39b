package player.music.play.song.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The service the application binds at start (MusicApplication.onCreate). The player itself lives in
 * the process (playback.AdSdkFacade.getPlayer()); this only keeps the process bound while the app runs.
 */
public class MusicPlayerService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
