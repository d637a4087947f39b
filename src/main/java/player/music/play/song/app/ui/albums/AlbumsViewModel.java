package player.music.play.song.app.ui.albums;

import app.database.MusicDatabase;

import androidx.lifecycle.MutableLiveData;

import com.framework.base.BaseViewModel;

import java.util.List;

import player.music.play.song.app.bean.AlbumInfo;

import reactive.Observable;
import reactive.ObservableEmitter;

public class AlbumsViewModel extends BaseViewModel {

    public MutableLiveData<List<AlbumInfo>> albumsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<AlbumInfo>> folderAlbumsLiveData = new MutableLiveData<>();
    public MusicDatabase albumRepository;

    public AlbumsViewModel() {
        albumRepository = MusicDatabase.getInstance();
    }

    private void postFolderAlbums(ObservableEmitter<Object> emitter) throws Exception {
        List<AlbumInfo> data = albumRepository.getAllAlbums();
        folderAlbumsLiveData.postValue(data);
    }

    private void postAlbums(ObservableEmitter<Object> emitter) throws Exception {
        List<AlbumInfo> data = albumRepository.getAllAlbums();
        albumsLiveData.postValue(data);
    }


    public void loadAlbums() {
        compositeDisposable.add(Observable.create(emitter -> postAlbums(emitter))
                .subscribeOn(schedulers.IoScheduler.getScheduler())
                .subscribe());
    }

    public void loadFolderAlbums() {
        compositeDisposable.add(Observable.create(emitter -> postFolderAlbums(emitter))
                .subscribeOn(schedulers.IoScheduler.getScheduler())
                .subscribe());
    }

    public void publishAlbums(List<AlbumInfo> albumInfoList) {
        compositeDisposable.add(Observable.create(emitter -> postAlbumList(albumInfoList, emitter))
                .subscribeOn(schedulers.IoScheduler.getScheduler())
                .subscribe());
    }

    private void postAlbumList(List albumInfoList, ObservableEmitter<Object> emitter) throws Exception {
        albumsLiveData.postValue(albumInfoList);
    }
}
