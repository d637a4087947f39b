package player.music.play.song.app.ui.main.viewmodel;

import com.framework.base.BaseViewModel;

import app.database.MusicDatabase;

/**
 * The main screen's view model. Its questions all ask one thing under the names the screens give it:
 * is the library still empty, so that a scan must come before the lists load.
 */
public class MainViewModel extends BaseViewModel {

    private boolean isLibraryEmpty() {
        return MusicDatabase.getInstance().isEmptyTable();
    }

    public boolean shouldScan() {
        return isLibraryEmpty();
    }

    public boolean isScanNeeded() {
        return isLibraryEmpty();
    }

    public boolean isCached() {
        return isLibraryEmpty();
    }

    public boolean isDataLoaded() {
        return isLibraryEmpty();
    }

    public boolean shouldSkipInitialLoad() {
        return isLibraryEmpty();
    }
}
