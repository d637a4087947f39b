/*
 * Turns the app's MusicInfo list into SongInfo objects for the player, copying id, location,
 * title, artist, cover and duration.
 */
package app.util2;

import android.text.TextUtils;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import player.music.play.song.app.bean.MusicInfo;

public class SongInfoConverter {

    public static List<SongInfo> convert(List<MusicInfo> infos) {

        List<SongInfo> list = new ArrayList<>();

        for (MusicInfo info : infos) {

            // Ad entries are dropped, so the output can be shorter than the input and positions
            // may not match.
            if(info.isADInfo())
                continue;

            SongInfo songInfo = new SongInfo();
            songInfo.setSongId(info.getId() + "");
            // The Uri is used when it is non-empty; otherwise the file path is used.
            songInfo.setSongUrl(TextUtils.isEmpty(info.getUri()) ? info.getPath() : info.getUri());//歌曲链接  文件路径
            songInfo.setSongName(info.getName());
            songInfo.setArtist(info.getSinger());
            songInfo.setSongCover(info.getImageArtUri());
            songInfo.setDuration(info.getDuration());
            Map<String, String> extras = new HashMap<>();
            // Love and album id are stored as strings under looked-up keys, so a love value of 1
            // becomes "1".
            extras.put(StringTable.StringLookup.decode("", ""), "" + info.getLove());
            extras.put(StringTable.StringLookup.decode("", ""), "" + info.getAlbumId());
            songInfo.setExtras(extras);
            list.add(songInfo);

        }

        return list;

    }



}
