/*
 * Reads the artist list from LocalLibrary on the io scheduler and publishes it through two
 * LiveData fields. loadSingers posts to loadedSingerList. refreshSingers and publishSingers both
 * feed singerListData, the latter with a list supplied by the caller instead of a repository read.
 * Each subscription is kept in disposables, and values arrive through postValue.
 */
package player.music.play.song.app.ui.singer.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.framework.base.BaseViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

import core.music.player.app.common.data.LocalLibrary;

import player.music.play.song.app.bean.SingerInfo;

public class SingerViewModel extends BaseViewModel {

    /**
     * Receives the results of both refreshSingers and publishSingers.
     */
    public MutableLiveData<List<SingerInfo>> singerListData;
    /**
     * Receives only the results of loadSingers.
     */
    public MutableLiveData<List<SingerInfo>> loadedSingerList;
    public LocalLibrary repository;

    public SingerViewModel() {
        singerListData = new MutableLiveData<>();
        loadedSingerList = new MutableLiveData<>();
        this.repository = LocalLibrary.getInstance();
    }

    private void postLoadedSingers(ObservableEmitter emitter) throws Exception {
        List<SingerInfo> list = repository.getAllSingers();
        loadedSingerList.postValue(list);
    }

    private void postSingers(ObservableEmitter emitter) throws Exception {
        List<SingerInfo> list = repository.getAllSingers();
        singerListData.postValue(list);
    }

    /**
     * The list is posted unchanged. The raw List parameter accepts any element type.
     */
    private void postSingerList(List singersInfos, ObservableEmitter emitter) throws Exception {
        singerListData.postValue(singersInfos);
    }

    public void loadSingers() {
        disposables.add(Observable.create(this::postLoadedSingers)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe());
    }

    public void refreshSingers() {
        disposables.add(Observable.create(this::postSingers)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe());
    }

    /**
     * Nothing is read here. Running on io only moves the postValue call off the caller's thread.
     */
    public void publishSingers(List<SingerInfo> singersInfos) {
        disposables.add(Observable.create(emitter -> postSingerList(singersInfos, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe());
    }
}
