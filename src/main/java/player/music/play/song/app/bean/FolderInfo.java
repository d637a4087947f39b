package player.music.play.song.app.bean;

import player.music.play.song.app.base.BaseInfo;

/** A folder holding songs; a count of -1 marks the "pick a folder" row. */
public class FolderInfo extends BaseInfo {

    public String name;
    public String path;
    public int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
