/*
 * Loads the album list from the music database on an RxJava IO thread and posts it to one of two
 * LiveData streams, so observers can tell a plain load from a refresh. A caller-supplied list can
 * also be republished. Each subscription goes into the inherited disposables.
 */
package player.music.play.song.app.ui.albums;

import app.database.MusicDatabase;

import androidx.lifecycle.MutableLiveData;

import com.framework.base.BaseViewModel;

import java.util.List;

import player.music.play.song.app.bean.AlbumInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class AlbumsViewModel extends BaseViewModel {

    /**
     * Fed by loadAlbums and publishAlbums. postValue is needed because the producers run on the IO
     * scheduler, not the main thread.
     */
    public MutableLiveData<List<AlbumInfo>> albumsLiveData = new MutableLiveData<>();
    /**
     * Fed only by refreshAlbums, so a refresh can be observed separately from a normal load.
     */
    public MutableLiveData<List<AlbumInfo>> refreshedAlbumsLiveData = new MutableLiveData<>();
    public MusicDatabase albumRepository;

    public AlbumsViewModel() {
        albumRepository = MusicDatabase.getInstance();
    }

    /**
     * The emitter is never signalled. The Observable only moves the query off the main thread, so
     * subscribers get no onNext or onComplete.
     */
    private void postRefreshedAlbums(ObservableEmitter<Object> emitter) throws Exception {
        List<AlbumInfo> data = albumRepository.getAllAlbums();
        refreshedAlbumsLiveData.postValue(data);
    }

    private void postAlbums(ObservableEmitter<Object> emitter) throws Exception {
        List<AlbumInfo> data = albumRepository.getAllAlbums();
        albumsLiveData.postValue(data);
    }


    public void loadAlbums() {
        disposables.add(Observable.create(emitter -> postAlbums(emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe());
    }

    public void refreshAlbums() {
        disposables.add(Observable.create(emitter -> postRefreshedAlbums(emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe());
    }

    /**
     * No database access here; the given list is posted from the IO thread as is.
     */
    public void publishAlbums(List<AlbumInfo> albumInfoList) {
        disposables.add(Observable.create(emitter -> postAlbumList(albumInfoList, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe());
    }

    private void postAlbumList(List albumInfoList, ObservableEmitter<Object> emitter) throws Exception {
        albumsLiveData.postValue(albumInfoList);
    }
}
