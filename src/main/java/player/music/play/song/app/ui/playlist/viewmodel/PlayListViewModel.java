/*
 * Backs playlist screens. It adds songs to playlists with a duplicate check and toast feedback,
 * deletes playlists, and builds two playlist lists on an io thread. One list is headed by a
 * synthetic favourites entry, the other by a create-new entry. Both come from the shared
 * MusicDatabase and are posted to separate LiveData fields.
 */
package player.music.play.song.app.ui.playlist.viewmodel;

import app.database.MusicDatabase;

import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.framework.base.BaseViewModel;

import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import app.util2.AlbumArtUtils;

import play.music.mp3.music.player.R;

import player.music.play.song.app.bean.PlayListInfo;

import StringTable.StringLookup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.reactivex.schedulers.Schedulers;

public class PlayListViewModel extends BaseViewModel {
    public MutableLiveData<List<PlayListInfo>> playlistsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<PlayListInfo>> favouritePlaylistsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<PlayListInfo>> allPlaylistsLiveData = new MutableLiveData<>();
    public MutableLiveData<PlayListInfo> singlePlaylistLiveData = new MutableLiveData<>();
    public MusicDatabase repository = MusicDatabase.getInstance();

    /**
     * Inserts only when the playlist and song pair is absent; a duplicate shows the fail toast and
     * posts no event. Toast needs a thread with a Looper, so this must be called from one.
     */
    public void addSongToPlaylist(int playlistId, int songId) {
        if (repository.containsEntry(playlistId, songId)) {
            Toast.makeText(appContext, appContext.getString(R.string.fail), Toast.LENGTH_SHORT).show();
        } else {
            repository.insert(playlistId, songId);
            // Posted only after the insert.
            RxBus.get().post(StringLookup.decode("", ""), "");
            Toast.makeText(appContext, appContext.getString(R.string.success), Toast.LENGTH_SHORT).show();
        }

    }

    public void loadPlaylists() {
        disposables.add(Observable.create(emitter -> addFavouritePlaylist(emitter))
                .subscribeOn(Schedulers.io()).subscribe());
    }

    public void loadPlaylistsWithCreate() {
        disposables.add(Observable.create(emitter -> addCreatePlaylistEntry(emitter))
                .subscribeOn(Schedulers.io()).subscribe());
    }


    /**
     * A null result is replaced with an empty list, so the favourites entry is always present. It
     * uses id -3, the same id loadSpecialSongs treats as loved songs, and takes its count from
     * getFavouriteCount.
     */
    private void addFavouritePlaylist(ObservableEmitter emitter) throws Exception {
        List<PlayListInfo> playlists = repository.getAllPlayLists();
        if (playlists == null) playlists = new ArrayList<>();
        PlayListInfo addition = new PlayListInfo();
        addition.setId(-3);
        addition.setName(appContext.getResources().getString(R.string.favourite));
        addition.setImageArtUri(AlbumArtUtils.getResourceUri(R.drawable.album_art5));
        addition.setCount(repository.getFavouriteCount());
        // Index 0 keeps favourites at the top.
        playlists.add(0, addition);
        favouritePlaylistsLiveData.postValue(playlists);
    }


    /**
     * Puts a create-new entry with id -1, count 0 and empty art ahead of every stored playlist, in
     * a fresh list.
     */
    private void addCreatePlaylistEntry(ObservableEmitter emitter) throws Exception {
        List<PlayListInfo> playlists = this.repository.getAllPlayLists();
        List<PlayListInfo> finalList = new ArrayList<>();
        PlayListInfo addition = new PlayListInfo();
        addition.setCount(0);
        addition.setId(-1);
        addition.setImageArtUri("");
        addition.setName(appContext.getString(R.string.create_new_playlist));
        finalList.add(addition);
        finalList.addAll(playlists);
        allPlaylistsLiveData.postValue(finalList);
    }


    /**
     * Deletes on the calling thread, and no LiveData is reposted here.
     */
    public void deletePlaylist(int playlistId) {
        repository.deleteRowById(playlistId);
    }
}
