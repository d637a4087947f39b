/*
 * Entry screen that requests one permission chosen by API level, loads an open ad once the SDK
 * flag is set and moves on to MainActivity. After a grant it either runs a scan through its own
 * ScanLocationMediaViewModel, whose scanComplete or noMusicFound emission reaches
 * navigateObserver, or it skips the scan. Both paths then check MusicApplication.playerReady: when
 * it is true, MainActivity starts and this screen finishes; otherwise startMainObserver waits for
 * a true value.
 */
package player.music.play.song.app.ui.main.activity;

import ads.AdManager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.framework.base.BaseFrameworkActivity;

import permission.PermissionRequester;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.databinding.ActivitySplashActrivityBinding;
import player.music.play.song.app.ui.main.viewmodel.MainViewModel;
import player.music.play.song.app.ui.main.viewmodel.ScanLocationMediaViewModel;
import player.music.play.song.app.ui.main.viewmodel.SplashViewModel;

import StringTable.StringLookup;

public class SplashActivity extends BaseFrameworkActivity<ActivitySplashActrivityBinding, SplashViewModel> {

    /**
     * Static, so it outlives this activity. It is set only in navigateObserver, which means only
     * after a scan outcome and not on the path that skips the scan.
     */
    public static boolean splashShown = false;

    /**
     * Created with new in initView, so its state belongs to this activity instance.
     */
    public ScanLocationMediaViewModel scanViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_actrivity;
    }

    /**
     * Shared by scanComplete and noMusicFound, so whichever fires first navigates. Before
     * finishing it removes itself from both, so the other cannot start MainActivity again.
     */
    public Observer navigateObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {

            splashShown = true;

            if (MusicApplication.playerReady.getValue()) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                scanViewModel.scanComplete.removeObserver(this);
                scanViewModel.noMusicFound.removeObserver(this);
                finish();
            } else {
                // When the player is not ready, startMainObserver takes over the navigation. In
                // this branch this observer stays attached to the scan LiveData.
                MusicApplication.playerReady.observe(SplashActivity.this, startMainObserver);
            }
        }
    };

    /**
     * False values are ignored. On the first true it starts MainActivity and removes itself, so a
     * later true cannot launch it a second time.
     */
    public Observer startMainObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean ready) {
            if (ready) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                MusicApplication.playerReady.removeObserver(this);
                finish();
            }
        }
    };

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        scanViewModel = new ScanLocationMediaViewModel();

        scanViewModel.scanComplete.observe(this, navigateObserver);
        scanViewModel.noMusicFound.observe(this, navigateObserver);

        // A null value counts as not initialized. In that case onInitReady loads the ad once the
        // LiveData reports true.
        if (MusicApplication.sdkInitialized.getValue() == null ? false : MusicApplication.sdkInitialized.getValue())
            AdManager.getInstance().loadOpenAd(this);
        else
            MusicApplication.sdkInitialized.observe(this, this::onInitReady);

        // TIRAMISU is API 33. Devices at or above it request one decoded permission name, older
        // devices a different one.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{StringLookup.decode("", "")}
                : new String[]{StringLookup.decode("", "")};

        new PermissionRequester(this)
                .request(permissions)
                .subscribe(this::onPermissionResult);


    }

    /**
     * On the scan path, navigation waits for the scan outcome through navigateObserver. A denial
     * shows a toast and closes this screen without opening MainActivity.
     */
    private void onPermissionResult(Boolean granted) throws Exception {

        if (granted) {
            if (new MainViewModel().shouldScan()) {
                scanViewModel.startScanning();
            } else if (MusicApplication.playerReady.getValue()) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                MusicApplication.playerReady.observe(this, startMainObserver);
            }
        } else {
            Toast.makeText(this, R.string.open_permission, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * False values do nothing, and the observer stays registered for later values.
     */
    private void onInitReady(Boolean isReady) {
        if (isReady)
            AdManager.getInstance().loadOpenAd(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches startMainObserver from the app-wide playerReady LiveData when this screen is
        // destroyed.
        MusicApplication.playerReady.removeObserver(startMainObserver);
    }
}
