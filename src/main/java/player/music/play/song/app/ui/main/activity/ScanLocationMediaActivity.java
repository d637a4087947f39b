/*
 * Lets the user pick one of three scan durations, asks for permission, runs a media scan through
 * ScanLocationMediaViewModel and closes the screen when the view model reports an outcome. Control
 * goes from the start button to the permission request, then to onScanPermissionResult, which
 * starts the animation and calls startScan three seconds later. Results come back through the
 * noMusicFound, scanError and scanComplete LiveData wired in initView, and each handler ends with
 * finish().
 */
package player.music.play.song.app.ui.main.activity;

import com.hwangjr.rxbus.RxBus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.framework.ioc.MultiClick;
import com.framework.ioc.OnClick;

import ads.AdManager;

import permission.PermissionRequester;

import play.music.mp3.music.player.R;

import player.music.play.song.app.base.BaseActivity;
import player.music.play.song.app.databinding.ActivityScanLocationMediaBinding;
import player.music.play.song.app.ui.main.viewmodel.ScanLocationMediaViewModel;

import StringTable.StringLookup;

public class ScanLocationMediaActivity extends BaseActivity<ActivityScanLocationMediaBinding, ScanLocationMediaViewModel> {

    /**
     * The Boolean value is not read, so any emission posts five RxBus events whose tags come from
     * StringLookup, resets the scan view, shows a toast and closes the screen.
     */
    private void handleNoMusicFound(Boolean noMusicFound) {
        RxBus.get().post(StringLookup.decode("", ""), "");
        RxBus.get().post(StringLookup.decode("", ""), "");
        RxBus.get().post(StringLookup.decode("", ""), "");
        RxBus.get().post(StringLookup.decode("", ""), "");
        RxBus.get().post(StringLookup.decode("", ""), "");

        binding.scanView.reset();
        showToast(getString(R.string.no_music_here));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_location_media;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        binding.topBar.setRightSortVisibility(View.GONE);
        binding.topBar.setSongsSortVisibility(View.GONE);

        // The activity is the lifecycle owner, so these observers detach on their own when it is
        // destroyed. Whichever outcome emits first calls finish().
        viewModel.noMusicFound.observe(this, this::handleNoMusicFound);
        viewModel.scanError.observe(this, this::handleScanError);
        viewModel.scanComplete.observe(this, this::handleScanComplete);

        // Locale.getLanguage returns a code such as "en". Only a match with the one decoded code
        // swaps in the return_right drawable.
        String language = getResources().getConfiguration().locale.getLanguage();

        // mirrored back arrow for the matching language
        if (TextUtils.equals(language, StringLookup.decode("", ""))) {
            binding.topBar.getIvLeft().setImageResource(R.drawable.return_right);
        }

    }

    private void handleScanComplete(Boolean complete) {
        RxBus.get().post(StringLookup.decode("", ""), "");

        RxBus.get().post(StringLookup.decode("", ""), "");

        RxBus.get().post(StringLookup.decode("", ""), "");

        RxBus.get().post(StringLookup.decode("", ""), "");
        RxBus.get().post(StringLookup.decode("", ""), "");


        binding.scanView.reset();
        showToast(getString(R.string.scan_complete));
        finish();
    }

    /**
     * Each value from the permission subscription arrives here. If permission is denied nothing
     * happens and the screen stays open. If it is granted, the animation starts at once and
     * startScan runs 3000 ms later on the view's UI thread, so the animation leads the scan by
     * three seconds.
     */
    private void onScanPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            binding.scanView.startScanAnimation();

            binding.scanView.postDelayed(this::startScan, 3000L);
        }
    }

    /**
     * Unlike the other two outcomes, this one posts no RxBus events and does not reset the scan
     * view.
     */
    private void handleScanError(Boolean error) {
        showToast(getString(R.string.scan_error));
        finish();
    }

    /**
     * Serves the three duration options and the start button. A view has one id, so at most one
     * branch runs per click.
     */
    @MultiClick
    @OnClick({R.id.select1Layout, R.id.select2Layout, R.id.select3Layout, R.id.startScanText})
    public void onClick(View view) {

        int id = view.getId();

        // Each option marks its own image checked and the other two unchecked, so only one shows
        // as checked. It also passes its duration in milliseconds to the view model: 30_000,
        // 60_000 or 90_000.
        if (id == R.id.select1Layout) {
            binding.select1Image.setImageResource(R.drawable.checked);
            binding.select2Image.setImageResource(R.drawable.check);
            binding.select3Image.setImageResource(R.drawable.check);
            viewModel.setScanDuration(30_000L); // 30 seconds
        }

        if (id == R.id.select2Layout) {
            binding.select2Image.setImageResource(R.drawable.checked);
            binding.select1Image.setImageResource(R.drawable.check);
            binding.select3Image.setImageResource(R.drawable.check);
            viewModel.setScanDuration(60_000L); // 1 minute
        }

        if (id == R.id.select3Layout) {
            binding.select3Image.setImageResource(R.drawable.checked);
            binding.select1Image.setImageResource(R.drawable.check);
            binding.select2Image.setImageResource(R.drawable.check);
            viewModel.setScanDuration(90_000L); // 1.5 minutes
        }

        if (id == R.id.startScanText) {
            // Don't start scan if already scanning
            if (viewModel.isScanning()) {
                showToast(getString(R.string.scanning));
                return;
            }

            // Both decoded permission names are requested together, and each emitted Boolean goes
            // to onScanPermissionResult.
            new PermissionRequester(this)
                    .request(StringLookup.decode("", ""),
                            StringLookup.decode("", ""))
                    .subscribe(this::onScanPermissionResult);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown, so the back ad is requested whenever this screen is
        // destroyed, including through the finish() calls above.
        AdManager.getInstance().showBackAdOnExit();
    }

    /**
     * Target of the postDelayed call, so it runs on the main thread.
     */
    private void startScan() {
        viewModel.startScanning();
    }
}
