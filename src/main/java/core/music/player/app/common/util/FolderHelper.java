package core.music.player.app.common.util;

import java.util.List;

import app.util2.MusicGrouper;

import player.music.play.song.app.bean.FolderInfo;
import player.music.play.song.app.bean.MusicInfo;

/** Groups songs into the folders that hold them (the search screen's name for {@link MusicGrouper}). */
public class FolderHelper {

    public static List<FolderInfo> getFolders(List<MusicInfo> songs) {
        return MusicGrouper.groupFolders(songs);
    }

    public static List<FolderInfo> getFoldersMatching(List<MusicInfo> songs, String query) {
        return MusicGrouper.filterFolders(songs, query);
    }
}
