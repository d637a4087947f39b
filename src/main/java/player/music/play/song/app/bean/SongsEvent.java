package player.music.play.song.app.bean;

/** A list's sort order: the view it belongs to, the way (1 name ... 5 duration) and the flag (1 ascending). */
public class SongsEvent {

    public String viewName;
    public int sortWay;
    public int sortFlag;

    public SongsEvent(String viewName, int sortWay, int sortFlag) {
        this.viewName = viewName;
        this.sortWay = sortWay;
        this.sortFlag = sortFlag;
    }

    public String getViewName() {
        return viewName;
    }

    public int getSortWay() {
        return sortWay;
    }

    public int getSortFlag() {
        return sortFlag;
    }
}
