package app.media.observer;

import playback.DisposableHelper;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import player.music.play.song.app.ui.main.viewmodel.ScanLocationMediaViewModel;

import com.hwangjr.rxbus.RxBus;
import StringTable.StringLookup;

/**
 * Content observer that starts a media scan when the observed content changes.
 */
public class MediaStoreObserver extends ContentObserver {

    public ScanLocationMediaViewModel viewModel;

    /**
     * Creates a media store observer with the specified handler.
     * @param handler Handler for processing content change callbacks
     */
    public MediaStoreObserver(Handler handler) {
        super(handler);
        viewModel = new ScanLocationMediaViewModel();
        viewModel.setCallback(MediaStoreObserver::refreshLibrary);
    }

    /**
     * Posts four events through the event bus, then calls DisposableHelper.init().
     * Registered as the view model's callback.
     */
    public static void refreshLibrary() {
        RxBus.get().post(StringLookup.of("", ""), "");
        RxBus.get().post(StringLookup.of("", ""), "");
        RxBus.get().post(StringLookup.of("", ""), "");
        RxBus.get().post(StringLookup.of("", ""), "");
        DisposableHelper.init();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (!viewModel.isScanning()) {
            viewModel.startScan();
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
    }
}
