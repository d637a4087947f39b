/*
 * Loads the music library from MusicDatabase, orders it, marks where each group starts and ends,
 * inserts one ad placeholder row and publishes the list through songsLiveData; it also removes or
 * refreshes songs. refreshSongs runs loadSongs on an RxJava io thread. loadSongs calls
 * getSortedSongs with the shared songsEvent, and getSortedSongs uses that event's sort way and
 * sort flag to pick one of the ten sortBy entry methods. Each entry method starts from
 * MusicDatabase.getAllMusicSorted and orders the rows with a selection sort. deleteSong,
 * updateSongFile and updateSongMeta all do the same database and count cleanup; the first two also
 * rescan the file path, post RxBus events and drop matching entries from the AdSdkFacade cache.
 */
package player.music.play.song.app.ui.song.viewmodel;

import playback.AdSdkFacade;

import app.config.AppConfig;
import app.database.MusicDatabase;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.framework.base.BaseViewModel;
import com.lzx.starrysky.SongInfo;

import app.util2.PinyinHelper;

import com.hwangjr.rxbus.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.bean.SongsEvent;

import StringTable.StringLookup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class SongViewModel extends BaseViewModel {

    /**
     * Holds the view name, sort way and sort flag that getSortedSongs reads on every refresh, so
     * replacing or changing it before calling refreshSongs changes the order of the next list.
     */
    public SongsEvent songsEvent;
    /**
     * Receives the finished list from a background thread, which is why loadSongs uses postValue
     * rather than setValue.
     */
    public MutableLiveData<List<MusicInfo>> songsLiveData = new MutableLiveData<>();
    public MusicDatabase repository = MusicDatabase.getInstance();

    /**
     * Builds the initial songsEvent from an id and a sort way stored in MusicDatabase under
     * looked-up names, so the list opens in the last saved order.
     */
    public SongViewModel( ) {
        //构造函数
        int id = MusicDatabase.getInstance().getIdByName(StringLookup.lookup("", ""));
        int sortWay = MusicDatabase.getInstance().getIntByName(StringLookup.lookup("", ""));
        songsEvent = new SongsEvent(StringLookup.lookup("", ""), sortWay, id);
    }

    /**
     * The work and its result go through songsLiveData, not through the Observable, so subscribe()
     * is called with no observer and nothing is ever emitted to it.
     */
    public void refreshSongs( ) {
        //订阅
        Observable<List<MusicInfo>> src =
                Observable.create((emitter) -> {
                    loadSongs(emitter);
                });
        // Registers the subscription in the inherited disposables collection so it is tracked with
        // the view model's other subscriptions.
        disposables.add(
                src.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe()
        );
    }


    /**
     * Runs on the io thread and posts the sorted list, with the ad placeholder when the list is
     * not empty; a null or empty list is posted unchanged, without a placeholder.
     */
    private void loadSongs(ObservableEmitter emitter) throws Exception {
        //获取歌曲（已排序的）
        List<MusicInfo> songs = getSortedSongs(songsEvent);
        //放置广告位
        if (songs != null && !songs.isEmpty()) {
            // The placeholder is a bare MusicInfo marked only by its ad id, so list consumers can
            // tell it apart from real songs.
            MusicInfo adPlaceholder = new MusicInfo();
            adPlaceholder.setAdId(AppConfig.lastUpdateTime);
            // With s_inx of 5 and 10 songs, the placeholder goes to index 4 and becomes the fifth
            // row; with 5 or fewer songs the condition fails and it is appended at the end
            // instead.
            if (songs.size() > MusicApplication.config.s_inx) {
                songs.add(MusicApplication.config.s_inx - 1, adPlaceholder); /*
                广告位排在指定位置*/
            } else {
                songs.add(adPlaceholder);
            }
        }

        // 将歌曲添加到LiveData中
        songsLiveData.postValue(songs);
    }



    /**
     * Chooses a sort only when the event's view name matches the looked-up name; otherwise, or
     * when no sort runs, it falls back to the database's default order. It then copies the rows
     * into a new list while setting group-boundary flags.
     */
    public final List<MusicInfo> getSortedSongs(SongsEvent event) {
        //创建歌曲列表
        List<MusicInfo> musicInfos = new ArrayList<>();
        List<MusicInfo> sortedSongs = null;
        //排序方式
        int sortWay = 0;
        // A NullPointerException while reading the sort way is swallowed and the sort way stays 0,
        // which selects the default branch below.
        try {
            sortWay = event.getSortWay();
        } catch (NullPointerException e) {
        }
        if (event.getViewName().equals(StringLookup.lookup("", ""))) {
            // The default label comes first but still catches only values other than 2 to 5, such
            // as 0 or 1, and sorts those by song name. In every case a sort flag of 1 means
            // ascending and any other value means descending.
            switch (sortWay) {
                default: //歌曲名称
                    if (event.getSortFlag() == 1) { //1是升序
                        sortedSongs = sortByNameAscending();
                    } else { //降序
                        sortedSongs = sortByNameDescending();
                    }
                    break;
                case 2: //歌手名称
                    if (event.getSortFlag() == 1) { //1是升序
                        sortedSongs = sortBySingerAscending();
                    } else { //降序
                        sortedSongs = sortBySingerDescending();
                    }
                    break;
                case 3: //专辑名称
                    if (event.getSortFlag() == 1) { //1是升序
                        sortedSongs = sortByAlbumAscending();
                    } else {   //降序
                        sortedSongs = sortByAlbumDescending();
                    }
                    break;
                case 4: //添加时间
                    if (event.getSortFlag() == 1) { //1是升序
                        sortedSongs = sortByAddTimeAscending();
                    } else { //降序
                        sortedSongs = sortByAddTimeDescending();
                    }
                    break;
                case 5: //歌曲时长
                    if (event.getSortFlag() == 1) { //1是升序
                        sortedSongs = sortByDurationAscending();
                    } else { //降序
                        sortedSongs = sortByDurationDescending();
                    }
                    break;
            }
        }
        // Reached when the view name did not match, so no sort branch ran.
        if (sortedSongs == null) {
            sortedSongs = MusicDatabase.getInstance().getAllMusicSorted();
        }
        // The starting group value is compared with the first song's group, so the first row is
        // flagged as a group start only if its group differs from this value.
        String currentGroup = StringLookup.lookup("", "");//分组


        List<String> groupList = new ArrayList<>();
        for (int i = 0; i < sortedSongs.size(); i++) {
            MusicInfo music = sortedSongs.get(i);

            // For groups X, X, Y the first row is flagged first-in-group (given X differs from the
            // start value); at index 2 the Y row is flagged first-in-group and the row at index 1
            // is flagged last-in-group.
            if (!music.getGroup().equals(currentGroup)) {
                music.setFirstInGroup(true);
                groupList.add(music.getGroup());// group
                // Skipped at index 0 because musicInfos is still empty and has no previous row to
                // flag.
                if (i > 0) {
                    musicInfos.get(musicInfos.size() - 1).setLastInGroup(true);
                }
                currentGroup = music.getGroup();
            }
            musicInfos.add(music);
        }

        return musicInfos;
    }

    /**
     * 歌曲名称降序
     */
    public final List<MusicInfo> sortByNameDescending() {
        // Names whose first pinyin letter is A to Z are sorted and kept first, and all other names
        // are appended after them, so in descending order Z comes before A but non-letter names
        // still come last.
        List<MusicInfo> songs = MusicDatabase.getInstance().getAllMusicSorted();
        List<MusicInfo> songsAZ = new ArrayList<>();//字符歌曲列表
        List<MusicInfo> otherSongs = new ArrayList<>();//其他歌曲列表

        for (int r = 0; r < songs.size(); r++) {
            String name = songs.get(r).getName();
            char ch = PinyinHelper.firstLetter(name);
            if (ch >= 'A' && ch <= 'Z') {
                songsAZ.add(songs.get(r));
            } else {
                otherSongs.add(songs.get(r));
            }
        }

        List<MusicInfo> sortedSongs = sortByFirstLetterDescending(songsAZ, 1);
        List<MusicInfo> sortedOtherSongs = sortByFirstLetterDescending(otherSongs, 1);
        sortedSongs.addAll(sortedOtherSongs);
        return sortedSongs;
    }

    /**
     * 歌曲名称升序
     */
    public final List<MusicInfo> sortByNameAscending( ) {
        // Same split as the descending version: names starting with A to Z come first in ascending
        // order, and all other names follow, sorted among themselves.
        List<MusicInfo> songs = MusicDatabase.getInstance().getAllMusicSorted();
        List<MusicInfo> songsAZ = new ArrayList<>();//字符歌曲列表
        List<MusicInfo> otherSongs = new ArrayList<>();//其他歌曲列表

        for (int r = 0; r < songs.size(); r++) {
            String name = songs.get(r).getName();
            char ch = PinyinHelper.firstLetter(name);
            if (ch >= 'A' && ch <= 'Z') {
                songsAZ.add(songs.get(r));
            } else {
                otherSongs.add(songs.get(r));
            }
        }

        List<MusicInfo> sortedSongs = sortByFirstLetterAscending(songsAZ, 1);
        List<MusicInfo> sortedOtherSongs = sortByFirstLetterAscending(otherSongs, 1);
        sortedSongs.addAll(sortedOtherSongs);
        return sortedSongs;
    }

    /**
     * 按首字母降序排序（sortField：2 歌手，3 专辑，其他 歌曲名称）
     *
     * @param songs 待排序列表
     * @param sortField 排序字段
     * @return 排序后的同一列表
     */
    public final List<MusicInfo> sortByFirstLetterDescending(List<MusicInfo> songs, final int sortField) {

        // Selection sort in place: each pass finds the largest first letter from i onward and
        // swaps it into position i. Only the first letter is compared, so rows that share a letter
        // can end up in any order. sortField picks the field: 2 is singer, 3 is album, and any
        // other value is song name.
        for (int i = 0; i < songs.size() - 1; i++) {
            int maxIndex = i;
            for (int j = i + 1; j < songs.size(); j++) {
                if (sortField == 2) {
                    if (PinyinHelper.firstLetter(songs.get(maxIndex).getSinger()) < PinyinHelper.firstLetter(songs.get(j).getSinger())) {
                        maxIndex = j;
                    }
                } else if (sortField == 3) {
                    if (PinyinHelper.firstLetter(songs.get(maxIndex).getAlbum()) < PinyinHelper.firstLetter(songs.get(j).getAlbum())) {
                        maxIndex = j;
                    }
                } else if (PinyinHelper.firstLetter(songs.get(maxIndex).getName()) < PinyinHelper.firstLetter(songs.get(j).getName())) {
                    maxIndex = j;
                }

            }
            // The swap is skipped when position i already holds the largest remaining value.
            if (maxIndex != i) {
                MusicInfo temp = songs.get(maxIndex);
                songs.set(maxIndex, songs.get(i));
                songs.set(i, temp);
            }
        }
        return songs;
    }

    /**
     * 按首字母升序排序（sortField：2 歌手，3 专辑，其他 歌曲名称）
     *
     * @param songs 待排序列表
     * @param sortField 排序字段
     * @return 排序后的同一列表
     */
    public final List<MusicInfo> sortByFirstLetterAscending(List<MusicInfo> songs, final int sortField) {

        // The ascending form of the same selection sort; maxIndex here tracks the smallest value.
        // For first letters C, A, B: pass 0 swaps A into place, giving A, C, B, and pass 1 swaps B
        // into place, giving A, B, C.
        for (int i = 0; i < songs.size() - 1; i++) {
            int maxIndex = i;
            for (int j = i + 1; j < songs.size(); j++) {
                if (sortField == 2) {
                    if (PinyinHelper.firstLetter(songs.get(maxIndex).getSinger()) > PinyinHelper.firstLetter(songs.get(j).getSinger())) {
                        maxIndex = j;
                    }
                } else if (sortField == 3) {
                    if (PinyinHelper.firstLetter(songs.get(maxIndex).getAlbum()) > PinyinHelper.firstLetter(songs.get(j).getAlbum())) {
                        maxIndex = j;
                    }
                } else if (PinyinHelper.firstLetter(songs.get(maxIndex).getName()) > PinyinHelper.firstLetter(songs.get(j).getName())) {
                    maxIndex = j;
                }
            }
            if (maxIndex != i) {
                MusicInfo temp = songs.get(maxIndex);
                songs.set(maxIndex, songs.get(i));
                songs.set(i, temp);
            }
        }
        return songs;
    }


    /**
     * 歌手名称 升序
     */
    public final List<MusicInfo> sortBySingerAscending( ) {
        // Splits rows by the first pinyin letter of the singer, sorts the A to Z group and the
        // other group separately with field 2, and places the other group last.
        List<MusicInfo> songs = MusicDatabase.getInstance().getAllMusicSorted();
        List<MusicInfo> songsAZ = new ArrayList<>();//字符歌曲列表
        List<MusicInfo> otherSongs = new ArrayList<>();//其他歌曲列表

        for (int r = 0; r < songs.size(); r++) {
            String singer = songs.get(r).getSinger();
            char ch = PinyinHelper.firstLetter(singer);
            if (ch >= 'A' && ch <= 'Z') {
                songsAZ.add(songs.get(r));
            } else {
                otherSongs.add(songs.get(r));
            }
        }

        List<MusicInfo> sortedSongs = sortByFirstLetterAscending(songsAZ, 2);
        List<MusicInfo> sortedOtherSongs = sortByFirstLetterAscending(otherSongs, 2);
        sortedSongs.addAll(sortedOtherSongs);
        return sortedSongs;
    }

    /**
     * 歌手名称降序
     */
    public final List<MusicInfo> sortBySingerDescending( ) {
        // Descending by singer letter, with singers that do not start with A to Z still appended
        // after the letter group.
        List<MusicInfo> songs = MusicDatabase.getInstance().getAllMusicSorted();
        List<MusicInfo> songsAZ = new ArrayList<>();//字符歌曲列表
        List<MusicInfo> otherSongs = new ArrayList<>();//其他歌曲列表

        for (int r = 0; r < songs.size(); r++) {
            String singer = songs.get(r).getSinger();
            char ch = PinyinHelper.firstLetter(singer);
            if (ch >= 'A' && ch <= 'Z') {
                songsAZ.add(songs.get(r));
            } else {
                otherSongs.add(songs.get(r));
            }
        }

        List<MusicInfo> sortedSongs = sortByFirstLetterDescending(songsAZ, 2);
        List<MusicInfo> sortedOtherSongs = sortByFirstLetterDescending(otherSongs, 2);
        sortedSongs.addAll(sortedOtherSongs);
        return sortedSongs;
    }

    /**
     * 专辑名称 升序
     */
    public final List<MusicInfo> sortByAlbumAscending( ) {
        // Unlike the name and singer sorts, this split uses toPinyin on the album's first
        // character. Empty albums, and characters that convert to an empty string, go straight to
        // the other group.
        List<MusicInfo> songs = MusicDatabase.getInstance().getAllMusicSorted();
        List<MusicInfo> songsAZ = new ArrayList<>();//字符歌曲列表
        List<MusicInfo> otherSongs = new ArrayList<>();//其他歌曲列表

        for (int r = 0; r < songs.size(); r++) {
            String album = songs.get(r).getAlbum();
            if (TextUtils.isEmpty(album)) {
                otherSongs.add(songs.get(r));
                continue;
            }
            // Safe to index because the isEmpty check above has already skipped null and empty
            // album names.
            char ch0 = album.charAt(0); //s中必有开头
            if (TextUtils.isEmpty(PinyinHelper.toPinyin(ch0).toUpperCase())) {
                otherSongs.add(songs.get(r));
                continue;//无法转换的字符，归入其他
            }
            char ch = PinyinHelper.toPinyin(ch0).toUpperCase().charAt(0);
            if (ch >= 'A' && ch <= 'Z') {
                songsAZ.add(songs.get(r));
            } else {
                otherSongs.add(songs.get(r));
            }
        }

        // Within each group the comparison uses firstLetter on the album, not the toPinyin value
        // used for the split above.
        List<MusicInfo> sortedSongs = sortByFirstLetterAscending(songsAZ, 3);
        List<MusicInfo> sortedOtherSongs = sortByFirstLetterAscending(otherSongs, 3);
        sortedSongs.addAll(sortedOtherSongs);
        return sortedSongs;
    }

    /**
     * 专辑名称降序
     */
    public final List<MusicInfo> sortByAlbumDescending( ) {
        // The descending form of the album sort, using the same three-way split into empty,
        // non-convertible and A to Z albums.
        List<MusicInfo> songs = MusicDatabase.getInstance().getAllMusicSorted();
        List<MusicInfo> songsAZ = new ArrayList<>();//字符歌曲列表
        List<MusicInfo> otherSongs = new ArrayList<>();//其他歌曲列表

        for (int r = 0; r < songs.size(); r++) {
            String album = songs.get(r).getAlbum();
            if (TextUtils.isEmpty(album)) {
                otherSongs.add(songs.get(r));
                continue;
            }
            char ch0 = album.charAt(0);
            if (TextUtils.isEmpty(PinyinHelper.toPinyin(ch0).toUpperCase())) {
                otherSongs.add(songs.get(r));
                continue;//无法转换的字符，归入其他
            }
            char ch = PinyinHelper.toPinyin(ch0).toUpperCase().charAt(0);
            if (ch >= 'A' && ch <= 'Z') {
                songsAZ.add(songs.get(r));
            } else {
                otherSongs.add(songs.get(r));
            }
        }

        List<MusicInfo> sortedSongs = sortByFirstLetterDescending(songsAZ, 3);
        List<MusicInfo> sortedOtherSongs = sortByFirstLetterDescending(otherSongs, 3);
        sortedSongs.addAll(sortedOtherSongs);
        return sortedSongs;
    }


    /**
     * 添加时间 升序
     * 4
     */
    public final List<MusicInfo> sortByAddTimeAscending( ) {
        // Orders the rows by add time, smallest first, with the same selection sort swapping the
        // minimum into each position.
        List<MusicInfo> sortedSongs = MusicDatabase.getInstance().getAllMusicSorted();
        for (int i = 0; i < sortedSongs.size() - 1; i++) {
            int maxIndex = i;
            for (int j = i + 1; j < sortedSongs.size(); j++) {
                // A strict comparison leaves the first-found row in place when two add times are
                // equal.
                if (sortedSongs.get(maxIndex).getAddTime() > sortedSongs.get(j)
                        .getAddTime()) {
                    maxIndex = j;
                }
            }
            if (maxIndex != i) {
                MusicInfo temp = sortedSongs.get(maxIndex);
                sortedSongs.set(maxIndex, sortedSongs.get(i));
                sortedSongs.set(i, temp);
            }
        }
        return sortedSongs;
    }

    /**
     * 添加时间降序
     * 4
     */
    public final List<MusicInfo> sortByAddTimeDescending( ) {
        // Largest add time first, so the most recently added songs lead when add time grows with
        // time.
        List<MusicInfo> sortedSongs = MusicDatabase.getInstance().getAllMusicSorted();
        for (int i = 0; i < sortedSongs.size() - 1; i++) {
            int maxIndex = i;
            for (int j = i + 1; j < sortedSongs.size(); j++) {
                if (sortedSongs.get(maxIndex).getAddTime() < sortedSongs.get(j)
                        .getAddTime()) {
                    maxIndex = j;
                }
            }
            if (maxIndex != i) {
                MusicInfo temp = sortedSongs.get(maxIndex);
                sortedSongs.set(maxIndex, sortedSongs.get(i));
                sortedSongs.set(i, temp);
            }
        }
        return sortedSongs;
    }

    /**
     * 时长 升序
     * 5.歌曲时长
     */
    public final List<MusicInfo> sortByDurationAscending( ) {
        // Orders the rows by duration, shortest first, with the same selection sort as the
        // add-time sorts.
        List<MusicInfo> sortedSongs = MusicDatabase.getInstance().getAllMusicSorted();
        // 升序
        for (int i = 0; i < sortedSongs.size() - 1; i++) {
            int maxIndex = i;
            for (int j = i + 1; j < sortedSongs.size(); j++) {
                if (sortedSongs.get(maxIndex).getDuration() > sortedSongs.get(j)
                        .getDuration()) {
                    maxIndex = j;
                }
            }
            if (maxIndex != i) {
                MusicInfo temp = sortedSongs.get(maxIndex);
                sortedSongs.set(maxIndex, sortedSongs.get(i));
                sortedSongs.set(i, temp);
            }
        }
        return sortedSongs;
    }

    /**
     * 时长 降序
     * 5
     */
    public final List<MusicInfo> sortByDurationDescending( ) {
        // Longest duration first; the strict comparison means rows with equal durations are not
        // swapped with each other.
        List<MusicInfo> sortedSongs = MusicDatabase.getInstance().getAllMusicSorted();
        // 降序
        for (int i = 0; i < sortedSongs.size() - 1; i++) {
            int maxIndex = i;
            for (int j = i + 1; j < sortedSongs.size(); j++) {
                if (sortedSongs.get(maxIndex).getDuration() < sortedSongs.get(j)
                        .getDuration()) {
                    maxIndex = j;
                }
            }
            if (maxIndex != i) {
                MusicInfo temp = sortedSongs.get(maxIndex);
                sortedSongs.set(maxIndex, sortedSongs.get(i));
                sortedSongs.set(i, temp);
            }
        }
        return sortedSongs;
    }


    /**
     * Removes the song only from the given list through the repository; the song row itself stays
     * in the library.
     */
    public void removeFromPlaylist(int musicId, int listId) {
        repository.deleteFromList(musicId, listId);
    }

    public void syncAlbumsFromMusic( ) {
        repository.syncAlbumsFromMusic();
    }

    public void refreshSingers( ) {
        repository.refreshSingers();
    }

    /**
     * Deletes the song row, refreshes the stored counts for its singer and album, then removes the
     * file, notifies listeners and clears matching playback cache entries. pathUri is used only
     * below Android Q.
     */
    public void deleteSong(int id, String singer, String album, String path,
                               String pathUri) {

        repository.deleteMusicById(id);
        updateSingerCount(singer);
        updateAlbumCount(album);

        // Below Android Q the file is deleted directly, and only when that succeeds is the
        // matching content provider row removed, using a looked-up selection with the path as its
        // argument.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = new File(path);
            if (file.exists()) {
                if (file.delete()) {
                    MusicApplication.getInstance().getContentResolver()
                            .delete(Uri.parse(pathUri), StringLookup.lookup("", ""),
                                    new String[] { path });
                }
            }

        }

        // Rescans the path on every Android version so the media store catches up with the
        // deletion, including on Q and above where the file itself is not deleted here.
        MediaScannerConnection.scanFile(MusicApplication.getInstance(), new String[] { path }, null,
                null);

        // Posts to five looked-up RxBus tags with an empty payload, so subscribers to each tag can
        // reload their own views.
        RxBus.get().post(StringLookup.lookup("", ""), "");
        RxBus.get().post(StringLookup.lookup("", ""), "");
        RxBus.get().post(StringLookup.lookup("", ""), "");
        RxBus.get().post(StringLookup.lookup("", ""), "");
        RxBus.get().post(StringLookup.lookup("", ""), "");

        AdSdkFacade.reset();
        for (SongInfo songInfo : AdSdkFacade.getCache().getAll()) {
            String songId = songInfo.getSongId();
            // A cached song id may carry AppConfig.namePrefix followed by a suffix; only the part
            // before the prefix is compared with the numeric id. For id 12, an entry whose id is
            // 12 followed by the prefix and a suffix matches and is removed.
            if (songId.contains(AppConfig.namePrefix)) {
                songId = songId.split(AppConfig.namePrefix)[0];
            }
            // The match compares strings, so the int id is turned into text before comparing.
            if (TextUtils.equals(songId, "" + id)) {
                AdSdkFacade.reset();
                AdSdkFacade.getCache().remove(songInfo.getSongId());
            }
        }
    }

    /**
     * Does the same database, count, media scan, RxBus and cache steps as deleteSong but leaves
     * the file on disk, so the rescan can add the path back into the media store.
     */
    public void updateSongFile(int id, String singer, String album, String path) {
        repository.deleteMusicById(id);
        updateSingerCount(singer);
        updateAlbumCount(album);

        MediaScannerConnection.scanFile(MusicApplication.getInstance(), new String[] { path }, null,
                null);

        RxBus.get().post(StringLookup.lookup("", ""), "");
        RxBus.get().post(StringLookup.lookup("", ""), "");
        RxBus.get().post(StringLookup.lookup("", ""), "");
        RxBus.get().post(StringLookup.lookup("", ""), "");
        RxBus.get().post(StringLookup.lookup("", ""), "");

        // Resets the ad SDK facade before scanning its cache, and again before each matching
        // removal, just as deleteSong does.
        AdSdkFacade.reset();
        for (SongInfo songInfo : AdSdkFacade.getCache().getAll()) {
            String songId = songInfo.getSongId();
            if (songId.contains(AppConfig.namePrefix)) {
                songId = songId.split(AppConfig.namePrefix)[0];
            }
            if (TextUtils.equals(songId, "" + id)) {
                AdSdkFacade.reset();
                AdSdkFacade.getCache().remove(songInfo.getSongId());
            }
        }
    }

    /**
     * refresh the stored count for the singer
     *
     * @param singer singer name
     */
    public final void updateSingerCount(String singer) {
        // Reads the count for this singer from the repository and writes it back under the
        // singer's name; a song removed just before is left out of that count.
        int existCount = repository.getCountByPath(singer);
        repository.updateCountByName(singer, existCount);
    }

    /**
     * refresh the stored count for the album
     *
     * @param album album name
     */
    public final void updateAlbumCount(String album) {
        // Reads the count for this album and stores it, so calling it after the row is deleted
        // leaves the stored count up to date.
        int existCount = repository.getCountByName(album);
        repository.updateCountById(album, existCount);
    }

    /**
     * Only the database row and the two counts are updated here; no file, media store, event bus
     * or cache work is done.
     */
    public void updateSongMeta(int id, String singer, String album) {
        repository.deleteMusicById(id);
        updateSingerCount(singer);
        updateAlbumCount(album);
    }
}
