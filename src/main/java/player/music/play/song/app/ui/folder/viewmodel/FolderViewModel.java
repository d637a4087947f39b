/*
 * Builds the list of folders for the folder screen and publishes it through a LiveData, with one
 * header entry ahead of the real folders. setFolders takes a list from the caller, while loadData
 * reads every folder from the music database. Both build the header from the directory string
 * resource with a count of -1, append the folders after it, and post the result from the RxJava io
 * scheduler. Each subscription is kept in the inherited disposables set.
 */
package player.music.play.song.app.ui.folder.viewmodel;

import app.database.MusicDatabase;

import androidx.lifecycle.MediatorLiveData;

import com.framework.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import play.music.mp3.music.player.R;

import player.music.play.song.app.bean.FolderInfo;

import StringTable.StringLookup;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

public class FolderViewModel extends BaseViewModel {

    /**
     * Holds the list with the header first; it is only written with postValue from a background
     * thread, never set synchronously here.
     */
    public final MediatorLiveData<List<FolderInfo>> folders = new MediatorLiveData<>();
    public MusicDatabase folderRepository = MusicDatabase.getInstance();

    public void setFolders(List<FolderInfo> folderList) {
        disposables.add(
                Observable
                        .create(emitter -> {
                            List<FolderInfo> folderInfos = new ArrayList<>();
                            FolderInfo folderInfo = new FolderInfo();
                            folderInfo.setName(context.getString(R.string.directory));
                            // The count of -1 sets this entry apart from real folders, whose
                            // counts come from the caller or the database.
                            folderInfo.setCount(-1);
                            folderInfo.setPath(StringLookup.lookup("", ""));
                            folderInfos.add(folderInfo);
                            // The caller's order is kept after the header, and an empty list
                            // leaves only the header.
                            folderInfos.addAll(folderList);
                            folders.postValue(folderInfos);
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe()
        );
    }

    public void loadData() {
        disposables.add(
                Observable
                        .create(emitter -> {
                            List<FolderInfo> folderInfos = new ArrayList<>();
                            //查询所有数据
                            List<FolderInfo> allFolders = folderRepository.getAllFolders();
                            FolderInfo folderInfo = new FolderInfo();
                            folderInfo.setName(context.getString(R.string.directory));
                            folderInfo.setCount(-1);
                            folderInfo.setPath(StringLookup.lookup("", ""));
                            folderInfos.add(folderInfo);
                            folderInfos.addAll(allFolders);
                            // The emitter never signals completion or a value; observers get the
                            // list only through the LiveData.
                            folders.postValue(folderInfos);
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe()
        );
    }

}
