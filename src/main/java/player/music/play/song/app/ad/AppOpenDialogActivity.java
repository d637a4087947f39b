/*
 * Shows a blank-titled splash dialog that closes itself after 2500 ms. When the dialog is torn
 * down, it asks AppOpenManager to show the interstitial if one is ready.
 */
package player.music.play.song.app.ad;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import play.music.mp3.music.player.R;

public class AppOpenDialogActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        setTitle("");
        setContentView(R.layout.dialog_app_open);

        new Handler(getMainLooper()).postDelayed(this::closeDialog, 2500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs whether the timer or the user closed the dialog, so the ad check follows
        // either way.
        AppOpenManager.getInstance().showAdIfReady();
    }

    private void closeDialog() {
        finish();
    }
}
