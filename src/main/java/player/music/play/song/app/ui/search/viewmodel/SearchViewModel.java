/*
 * Runs a library search off the main thread and publishes grouped results through searchResults.
 * search() subscribes an Observable on a single-thread scheduler whose body, collectResults, asks
 * LocalLibrary for matching songs, artists, albums and folders, or for all of them when the query
 * is empty. Each non-empty group becomes one SearchListInfo under a localized heading. When no
 * group has entries, buildAdInfo may add one referrer-backed slot instead. Results go out through
 * postValue, so observers receive them on the main thread.
 */
package player.music.play.song.app.ui.search.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.framework.base.BaseViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import StringTable.StringLookup;
import app.config.AppConfig;
import core.music.player.app.common.data.LocalLibrary;
import core.music.player.app.common.util.FolderHelper;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.bean.AlbumInfo;
import player.music.play.song.app.bean.FolderInfo;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.bean.SearchListInfo;
import player.music.play.song.app.bean.SingerInfo;
import player.music.play.song.app.referrer.ReferrerItem;
import player.music.play.song.app.referrer.ReferrerStream;

public class SearchViewModel extends BaseViewModel {
    /**
     * Written from a background thread, so it is only ever set with postValue.
     */
    public final MutableLiveData<List<SearchListInfo>> searchResults = new MediatorLiveData<>();
    public LocalLibrary repository;

    public SearchViewModel() {
        this.repository = LocalLibrary.getInstance();
    }

    /**
     * Nothing is emitted on the emitter; the result list reaches callers only through
     * searchResults.
     */
    private void collectResults(String query, ObservableEmitter emitter) throws Exception {
        List<MusicInfo> songs;
        List<SingerInfo> artists;
        List<AlbumInfo> albums;
        List<FolderInfo> folders;
        List<SearchListInfo> entries = new LinkedList<>();
        // TextUtils.isEmpty is true for both null and "", so either one lists the whole library.
        if (TextUtils.isEmpty(query)) {
            songs = repository.getAllSongs();
            artists = repository.getAllSingers();
            albums = repository.getAllAlbums();
            folders = FolderHelper.getFolders(repository.getAllSongs());
        } else {
            songs = repository.searchSongs(query);
            artists = repository.searchSingers(query);
            albums = repository.searchAlbums(query);
            // Folders are worked out from the full song list filtered by the query, not by a
            // repository search.
            folders = FolderHelper.getFoldersMatching(repository.getAllSongs(), query);
        }
        // The order of these checks sets the section order: songs, artists, albums, folders. Null
        // or empty groups are skipped, so no empty heading appears.
        if (songs != null && !songs.isEmpty()) {
            entries.add(new SearchListInfo(context.getString(R.string.songs), songs));
        }
        if (artists != null && !artists.isEmpty()) {
            entries.add(new SearchListInfo(context.getString(R.string.artists), artists));
        }
        if (albums != null && !albums.isEmpty()) {
            entries.add(new SearchListInfo(context.getString(R.string.albums), albums));
        }
        if (folders != null && !folders.isEmpty()) {
            entries.add(new SearchListInfo(context.getString(R.string.folders), folders));
        }
        // The ad slot is considered only when every group was skipped.
        if (entries.isEmpty()) {
            SearchListInfo adItem = buildAdInfo();
            if (adItem != null) {
                entries.add(adItem);
            }
        }
        searchResults.postValue(entries);
    }

    /**
     * Returns null unless the configured referrer stream exists and its general entry is present
     * and not invalid. One valid item is picked uniformly at random and placed in a slot with an
     * empty item list, tagged with AppConfig.lastUpdateTime as its ad id.
     */
    public SearchListInfo buildAdInfo() {
        ReferrerStream pool = MusicApplication.config.getUseReferrer();
        if (pool != null && pool.getGeneral(StringLookup.decode(new byte[]{}, new byte[]{})) != null && !pool.getGeneral(StringLookup.decode(new byte[]{}, new byte[]{})).isInvalid()) {
            List<ReferrerItem> items = pool.getGeneral(StringLookup.decode(new byte[]{}, new byte[]{})).getValidItems();
            ReferrerItem chosen = items.get(new Random().nextInt(items.size()));
            SearchListInfo adSlot = new SearchListInfo(StringLookup.decode(new byte[]{}, new byte[]{}), new ArrayList());
            adSlot.setAdId(AppConfig.lastUpdateTime);
            adSlot.referrerItem = chosen;
            return adSlot;
        }
        return null;
    }

    public void search(String query) {
        // Schedulers.single() runs searches one at a time in call order, so the results of the
        // latest query are posted last.
        this.disposables.add(Observable.create(emitter -> collectResults(query, emitter)).subscribeOn(io.reactivex.schedulers.Schedulers.single()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe());
    }
}
