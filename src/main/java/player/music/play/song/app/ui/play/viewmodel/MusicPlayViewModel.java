/*
 * Bridges the music database and the player's SongInfo model. loadSongInfos and findFirstMusic
 * query the shared MusicDatabase singleton by path or id. setSongLove writes a love value to the
 * database and to matching entries of the player's current playlist, then posts one RxBus event.
 * updateAlbumArt passes an art path straight to the database.
 */
package player.music.play.song.app.ui.play.viewmodel;

import playback.AdSdkFacade;

import app.database.MusicDatabase;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.framework.base.BaseViewModel;
import com.lzx.starrysky.SongInfo;

import com.hwangjr.rxbus.RxBus;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import player.music.play.song.app.bean.MusicInfo;

import StringTable.StringLookup;

public class MusicPlayViewModel extends BaseViewModel {
    public final MutableLiveData<List<SongInfo>> songsLiveData = new MutableLiveData<>();
    public MusicDatabase repository = MusicDatabase.getInstance();

    /**
     * Builds one SongInfo per row returned for pathOrId, in query order; the numeric id becomes a
     * string song id, so 42 becomes "42".
     */
    public List<SongInfo> loadSongInfos(String pathOrId) {
        List<SongInfo> songInfos = new ArrayList<>();
        List<MusicInfo> musicInfos = repository.getMusicByPathOrId(pathOrId);
        for (MusicInfo info : musicInfos) {
            SongInfo songInfo = new SongInfo();
            songInfo.setSongId(info.getId() + "");
            String uri = info.getUri();
            // A non-empty URI wins over the file path, so a row with both plays from its URI; the
            // path is used only when the URI is null or empty.
            if (!TextUtils.isEmpty(uri)) songInfo.setSongUrl(uri);
            else
                songInfo.setSongUrl(info.getPath());
            songInfo.setSongName(info.getName());
            songInfo.setArtist(info.getSinger());
            songInfo.setSongCover(info.getImageArtUri());
            songInfo.setDuration(info.getDuration());
            // The love value and album id are stored as strings under two keys from StringLookup,
            // so readers of the extras must parse them back to numbers.
            Map map = new HashMap();
            map.put(StringLookup.decode("", ""), info.getLove() + "");
            map.put(StringLookup.decode("", ""), info.getAlbumId() + "");
            songInfo.setExtras(map);
            songInfos.add(songInfo);
        }
        return songInfos;
    }

    /**
     * Matches songInfo against every entry of the player's playlist by the id part before
     * AppConfig.namePrefix; with a prefix P, "12P3" and "12" both compare as "12". Each match with
     * non-null extras writes love to the database under that base id and into the entry's extras.
     */
    public void setSongLove(SongInfo songInfo, int love) {
        // Runs before getInstance so the facade is set up before its playlist is read.
        AdSdkFacade.ensureInit();
        List<SongInfo> songInfos = AdSdkFacade.getInstance().getPlayList();
        // Compare keys without the part after the separator
        String key = songInfo.getSongId();
        if (key.contains(AppConfig.namePrefix)) {
            // split takes a regular expression, so the prefix is matched as a pattern; element 0
            // is the text before the first match.
            key = key.split(AppConfig.namePrefix)[0];
        }
        for (SongInfo info : songInfos) {
            String infoKey = info.getSongId();
            if (infoKey.contains(AppConfig.namePrefix)) {
                infoKey = infoKey.split(AppConfig.namePrefix)[0];
            }
            if (TextUtils.equals(key, infoKey)) {
                Map extras = info.getExtras();
                if (extras != null) {
                    repository.updateIntByName(key, love);
                    // The playlist entry's map is changed in place, then handed to songInfo as its
                    // extras.
                    extras.put(StringLookup.decode("", ""), love + "");
                    songInfo.setExtras(extras);
                }
            }
        }
        // Posted once after the loop, whether or not any entry matched.
        RxBus.get().post(StringLookup.decode("", ""), "");

    }

    /**
     * Returns the first row for the path or id, or null when the query gives null or no rows, so
     * callers must handle null.
     */
    public MusicInfo findFirstMusic(String music) {
        List<MusicInfo> musicInfos = repository.getMusicByPathOrId(music);
        if (musicInfos == null || musicInfos.isEmpty())
            return null;
        else return musicInfos.get(0);
    }

    /**
     * Only the database is written; no LiveData in this view model is updated.
     */
    public void updateAlbumArt(String songId, String artPath) {
        repository.updateArtByKey(songId, artPath);
    }
}
