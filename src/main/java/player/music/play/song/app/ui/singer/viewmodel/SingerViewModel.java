package player.music.play.song.app.ui.singer.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.framework.base.BaseViewModel;

import f.a.n_2;
import f.a.p;

import java.util.List;

import core.music.player.app.common.data.LocalLibrary;

import player.music.play.song.app.bean.SingerInfo;

public class SingerViewModel extends BaseViewModel {

    public MutableLiveData<List<SingerInfo>> singerListData;
    public MutableLiveData<List<SingerInfo>> singerListCopy;
    public LocalLibrary repository;

    public SingerViewModel() {
        singerListData = new MutableLiveData<>();
        singerListCopy = new MutableLiveData<>();
        this.repository = LocalLibrary.getInstance();
    }

    private void postSingersCopy(p emitter) throws Exception {
        List<SingerInfo> list = repository.getAllSingers();
        singerListCopy.postValue(list);
    }

    private void postSingers(p emitter) throws Exception {
        List<SingerInfo> list = repository.getAllSingers();
        singerListData.postValue(list);
    }

    private void postSingerList(List singersInfos, p emitter) throws Exception {
        singerListData.postValue(singersInfos);
    }

    public void loadSingers() {
        disposables.b(n_2.create(this::postSingersCopy)
                .subscribeOn(f.a.h0.a.e())
                .subscribe());
    }

    public void refreshSingers() {
        disposables.b(n_2.create(this::postSingers)
                .subscribeOn(f.a.h0.a.c())
                .subscribe());
    }

    public void publishSingers(List<SingerInfo> singersInfos) {
        disposables.b(n_2.create(emitter -> postSingerList(singersInfos, emitter))
                .subscribeOn(f.a.h0.a.c())
                .subscribe());
    }
}
