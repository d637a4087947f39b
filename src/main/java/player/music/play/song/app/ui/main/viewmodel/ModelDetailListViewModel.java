package player.music.play.song.app.ui.main.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.framework.base.BaseViewModel;

import java.util.List;

import app.database.MusicDatabase;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import player.music.play.song.app.bean.MusicInfo;

/**
 * Songs of one artist, album or folder, for the detail screen and for the "play / play next /
 * add to queue" menus of the artist, album and search lists. The detail screen's "folder" type
 * is an artist (the artist list opens it), so its songs and cover are the artist's.
 */
public class ModelDetailListViewModel extends BaseViewModel {

    public final MutableLiveData<List<MusicInfo>> songsLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<MusicInfo>> musicLiveData = new MutableLiveData<>();
    public MusicDatabase repository = MusicDatabase.getInstance();

    private void post(MutableLiveData<List<MusicInfo>> target, Query query, String value) {
        disposables.add(Observable.create(emitter -> target.postValue(query.run(value)))
                .subscribeOn(Schedulers.io())
                .subscribe());
    }

    private interface Query {
        List<MusicInfo> run(String value);
    }

    /** The artist's songs, for the artist list's menu. */
    public void loadSongsByArtist(String artist) {
        post(musicLiveData, repository::getMusicByArtistName, artist);
    }

    public void loadSinger(String artist) {
        post(songsLiveData, repository::getMusicByArtistName, artist);
    }

    /** The detail screen's artist ("folder" type) songs. */
    public void loadFolderSongs(String artist) {
        post(songsLiveData, repository::getMusicByArtistName, artist);
    }

    public void loadSongs(String album) {
        post(songsLiveData, repository::getMusicByKey, album);
    }

    public void loadAlbum(String album) {
        post(songsLiveData, repository::getMusicByKey, album);
    }

    public void loadAlbumSongs(String album) {
        post(songsLiveData, repository::getMusicByKey, album);
    }

    /** The songs of a folder of the device, by its path. */
    public void loadFolder(String path) {
        post(songsLiveData, repository::getMusicByValue, path);
    }

    /** Sets the artist's cover (the detail screen's "folder" type). */
    public void updateFolderCover(String id, String imagePath) {
        repository.updateSingerArt(id, imagePath);
    }

    public void updateAlbumCover(String id, String imagePath) {
        repository.updateArtByKey(id, imagePath);
    }
}
