package player.music.play.song.app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class PlayerServiceConnection implements ServiceConnection {

        public final MusicApplication app;

        public PlayerServiceConnection( MusicApplication app){
            this.app = app;
        }
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            player.music.play.song.app.ui.main.activity.PlaybackState.setServiceBound(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            player.music.play.song.app.ui.main.activity.PlaybackState.setServiceBound(false);
        }

    }
