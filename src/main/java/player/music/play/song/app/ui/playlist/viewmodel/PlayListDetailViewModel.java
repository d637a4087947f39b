/*
 * Loads the songs for a playlist detail screen and publishes two results through LiveData: the
 * song list and its total play time as built by formatDuration. Each public request method wraps
 * one private loader in Observable.create, subscribes on Schedulers.io and adds the subscription
 * to the base class's disposables. Loaders deliver results only through postValue. The total time
 * is summed before any ad placeholder entry is spliced into the list, so that entry adds nothing
 * to it.
 */
package player.music.play.song.app.ui.playlist.viewmodel;

import app.database.MusicDatabase;

import androidx.lifecycle.MutableLiveData;

import com.framework.base.BaseViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.base.BaseInfo;
import player.music.play.song.app.bean.MusicInfo;

import StringTable.StringLookup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.reactivex.schedulers.Schedulers;

import app.config.AppConfig;

public class PlayListDetailViewModel extends BaseViewModel {
    public final MutableLiveData<List<MusicInfo>> songsLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> durationText = new MutableLiveData<>();
    public MusicDatabase repository = MusicDatabase.getInstance();

    /**
     * Loads songs matching playlistId as a query string; unlike the other loaders it inserts no ad
     * entry.
     */
    private void loadPlaylistSongs(String playlistId, ObservableEmitter emitter) throws Exception {
        long totalDuration = 0;
        List<MusicInfo> songs = repository.getMusicByQuery(playlistId);
        for (MusicInfo song : songs) {
            totalDuration += song.getDuration();
        }
        String resultTime = formatDuration(totalDuration);
        // postValue is needed because this runs on an io thread; the duration is posted before the
        // list.
        durationText.postValue(resultTime);
        songsLiveData.postValue(songs);
    }

    /**
     * Picks the song source by negative id: -1 uses getMusicWithoutArt, -2 getAllMusic, -3
     * getLovedMusic, -4 the add-time map sorted newest first. Any other id posts nothing.
     */
    private void loadSpecialSongs(int specialId, ObservableEmitter emitter) throws Exception {
        List<MusicInfo> songs;
        long totalDuration = 0;
        if (-1 == specialId) {
            songs = repository.getMusicWithoutArt();
            for (MusicInfo song : songs) {
                totalDuration += song.getDuration();
            }
            String resultTime = formatDuration(totalDuration);
            durationText.postValue(resultTime);
            // Insert an ad placeholder entry into the list
            if (!songs.isEmpty() && MusicApplication.config.s_show) {
                BaseInfo ad = new MusicInfo();
                ad.setAdId(AppConfig.lastUpdateTime);
                // With s_inx 3 and five songs the ad goes to index 2, the third row; with three or
                // fewer songs it is appended at the end.
                if (songs.size() > MusicApplication.config.s_inx)
                    songs.add(MusicApplication.config.s_inx - 1, (MusicInfo) ad);
                else songs.add((MusicInfo) ad);
            }
            songsLiveData.postValue(songs);
        }
        // These are separate ifs rather than else-ifs, but the ids differ, so at most one branch
        // runs per call.
        if (-2 == specialId) {
            songs = repository.getAllMusic();
            for (MusicInfo song : songs) {
                totalDuration += song.getDuration();
            }
            String resultTime = formatDuration(totalDuration);
            durationText.postValue(resultTime);
            if (!songs.isEmpty() && MusicApplication.config.s_show) {
                BaseInfo ad = new MusicInfo();
                ad.setAdId(AppConfig.lastUpdateTime);
                if (songs.size() > MusicApplication.config.s_inx)
                    songs.add(MusicApplication.config.s_inx - 1, (MusicInfo) ad);
                else songs.add((MusicInfo) ad);
            }
            songsLiveData.postValue(songs);
        }
        if (-3 == specialId) {
            songs = repository.getLovedMusic();
            for (MusicInfo song : songs) {
                totalDuration += song.getDuration();
            }
            String resultTime = formatDuration(totalDuration);
            durationText.postValue(resultTime);
            if (!songs.isEmpty() && MusicApplication.config.s_show) {
                BaseInfo ad = new MusicInfo();
                ad.setAdId(AppConfig.lastUpdateTime);
                if (songs.size() > MusicApplication.config.s_inx)
                    songs.add(MusicApplication.config.s_inx - 1, (MusicInfo) ad);
                else songs.add((MusicInfo) ad);
            }
            songsLiveData.postValue(songs);
        }
        if (-4 == specialId) {
            // The add-time map is read first and passed to getMusicByIds to fetch the rows it
            // refers to.
            Map<Integer, Long> asMap = repository.getAddTimeMap();
            songs = repository.getMusicByIds(asMap);
            // compareByAddTime puts the most recently added song first.
            Collections.sort(songs, (left, right) -> compareByAddTime(left, right));
            for (MusicInfo song : songs) {
                totalDuration += song.getDuration();
            }
            String resultTime = formatDuration(totalDuration);
            durationText.postValue(resultTime);
            if (!songs.isEmpty() && MusicApplication.config.s_show) {
                BaseInfo ad = new MusicInfo();
                ad.setAdId(AppConfig.lastUpdateTime);
                if (songs.size() > MusicApplication.config.s_inx)
                    songs.add(MusicApplication.config.s_inx - 1, (MusicInfo) ad);
                else songs.add((MusicInfo) ad);
            }
            songsLiveData.postValue(songs);
        }
    }

    /**
     * Same steps as the special loaders but for a numeric playlist id, with p_show and p_inx
     * controlling the ad entry instead of s_show and s_inx.
     */
    private void loadPlaylistSongsById(int playlistId, ObservableEmitter emitter) throws Exception {
        long totalDuration = 0;
        List<MusicInfo> songs = repository.getMusicByPlaylistId(playlistId);
        for (MusicInfo song : songs) {
            totalDuration += song.getDuration();
        }
        String resultTime = formatDuration(totalDuration);
        durationText.postValue(resultTime);
        // Insert an ad placeholder entry into the list
        if (!songs.isEmpty() && MusicApplication.config.p_show) {
            BaseInfo ad = new MusicInfo();
            ad.setAdId(AppConfig.lastUpdateTime);
            if (songs.size() > MusicApplication.config.p_inx)
                songs.add(MusicApplication.config.p_inx - 1, (MusicInfo) ad);
            else songs.add((MusicInfo) ad);
        }
        songsLiveData.postValue(songs);
    }

    /**
     * Turns milliseconds into day, hour, minute and second parts joined by separators from
     * StringLookup, starting at the largest non-zero unit; zero or negative input gives an empty
     * string. For 3,725,000 ms: time 3725 s, day 0, hour 1, minute 2, second 5, so the hour branch
     * joins 1, 2 and 5.
     */
    public final String formatDuration(long duration) {
        String result = "";
        if (duration <= 0) {
            return result;
        }
        // Integer division drops the sub-second remainder.
        int time = (int) (duration / 1000);
        //20天  20*60*60*24= 1728000
        int day = time / 86400;
        int hour;
        hour = (time - (60 * 60 * 24 * day)) / 3600;
        int minute = (time - (60 * 60 * 24 * day) - hour * 60 * 60) / 60;
        int second = time - (60 * 60 * 24 * day) - hour * 60 * 60 - minute * 60;
        // Only the largest non-zero unit picks the branch; smaller units still print when zero, so
        // 86,400 s gives day 1 with hour, minute and second all 0.
        if (day > 0) {
            result = second > 10
                    ? day + StringLookup.decode("", "") + hour + StringLookup.decode("", "") + minute + StringLookup.decode("", "") + second
                    : day + StringLookup.decode("", "") + hour + StringLookup.decode("", "") + minute + StringLookup.decode("", "") + second;
        } else if (hour > 0) {
            result = second > 10
                    ? hour + StringLookup.decode("", "") + minute + StringLookup.decode("", "") + second
                    : hour + StringLookup.decode("", "") + minute + StringLookup.decode("", "") + second;
        } else if (minute > 0) {
            result = second > 10
                    ? minute + StringLookup.decode("", "") + second
                    : minute + StringLookup.decode("", "") + second;
        } else if (second > 0) {
            result = second > 10
                    ? StringLookup.decode("", "") + second
                    : StringLookup.decode("", "") + second;
        }
        return result;
    }

    /**
     * Runs loadSpecialSongs on an io thread and adds the subscription to the inherited
     * disposables.
     */
    public void requestSpecialSongs(int specialId) {
        disposables.add(Observable.create(emitter -> loadSpecialSongs(specialId, emitter))
                .subscribeOn(Schedulers.io()).subscribe());
    }

    /**
     * Same pattern as requestSpecialSongs, for a query-string playlist.
     */
    public void requestPlaylistSongs(String playlistId) {
        disposables.add(Observable.create(emitter -> loadPlaylistSongs(playlistId, emitter))
                .subscribeOn(Schedulers.io()).subscribe());

    }

    /**
     * Same pattern, for a numeric playlist id.
     */
    public void requestPlaylistSongsById(int playlistId) {
        disposables.add(Observable.create(emitter -> loadPlaylistSongsById(playlistId, emitter))
                .subscribeOn(Schedulers.io()).subscribe());
    }

    /**
     * Orders by descending add time: with first at 100 and second at 200 the result is 100,
     * positive, so second sorts ahead of first.
     */
    public static int compareByAddTime(MusicInfo first, MusicInfo second) {
        return (int) (second.getAddTime() - first.getAddTime());
    }

}
