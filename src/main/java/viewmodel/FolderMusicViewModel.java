package viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.framework.base.BaseViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.MusicDatabase;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import player.music.play.song.app.bean.MusicInfo;

/** The folder browser's songs: those of the files it lists, to play them from the one picked. */
public class FolderMusicViewModel extends BaseViewModel {

    public MutableLiveData<List<MusicInfo>> musicLiveData = new MutableLiveData<>();

    /** Posts the songs of the folder's audio files (paths, in the browser's order) to musicLiveData. */
    public void loadFolder(String folder, List<String> paths) {
        load(musicLiveData, () -> songsOf(paths));
    }

    public void load(MutableLiveData<List<MusicInfo>> target, Callable<List<MusicInfo>> songs) {
        disposables.add(Observable.fromCallable(songs)
                .subscribeOn(Schedulers.io())
                .subscribe(target::postValue, Throwable::printStackTrace));
    }

    /** A file's library song, or, for a file the library doesn't hold (too short, not scanned yet), one made from the file. */
    public static List<MusicInfo> songsOf(List<String> paths) {
        List<MusicInfo> songs = new ArrayList<>();
        for (String path : paths) {
            List<MusicInfo> found = MusicDatabase.getInstance().getMusicByPathOrId(path);
            if (found.isEmpty()) {
                File file = new File(path);
                MusicInfo info = new MusicInfo();
                String name = file.getName();
                info.setName(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
                info.setPath(path);
                info.setParentPath(file.getParent());
                found.add(info);
            }
            songs.addAll(found);
        }
        return songs;
    }
}
