package scanner;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.database.MusicDatabase;

import player.music.play.song.app.bean.MusicInfo;

import viewmodel.FolderMusicViewModel;

/** The songs that the folder browser's row menu acts on: to play or queue, or to delete, show or add to a playlist. */
public class RepeatMode extends FolderMusicViewModel {

    public MutableLiveData<List<MusicInfo>> playLiveData = new MutableLiveData<>();
    public MutableLiveData<List<MusicInfo>> deleteLiveData = new MutableLiveData<>();

    /**
     * Posts to playLiveData the songs of path: a listed file's song; for a folder, its listed files' songs,
     * or for a folder none of them lies in, the library's songs of that folder.
     */
    public void addPaths(String path, List<String> filePaths) {
        List<String> paths = new ArrayList<>();
        for (String filePath : filePaths) {
            if (filePath.equals(path) || path.equals(new File(filePath).getParent())) {
                paths.add(filePath);
            }
        }
        load(playLiveData, () -> paths.isEmpty() && new File(path).isDirectory()
                ? MusicDatabase.getInstance().getMusicByQuery(path) : songsOf(paths));
    }

    /** Posts to deleteLiveData the library's song of the file. */
    public void deleteFile(String path) {
        load(deleteLiveData, () -> MusicDatabase.getInstance().getMusicByPathOrId(path));
    }
}
