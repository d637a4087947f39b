package player.music.play.song.app.bean;

import java.util.List;

import player.music.play.song.app.base.BaseInfo;

/** One section of the search results: a title and its rows (songs, artists, albums or folders). */
public class SearchListInfo extends BaseInfo {

    public String name;
    public List list;

    public SearchListInfo(String name, List list) {
        this.name = name;
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public List getList() {
        return list;
    }
}
