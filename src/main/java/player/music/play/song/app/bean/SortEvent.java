package player.music.play.song.app.bean;

/** A sort request for the artist, album or folder list. */
public class SortEvent {

    public String viewName;
    public int sortWay;

    public SortEvent(String viewName, int sortWay) {
        this.viewName = viewName;
        this.sortWay = sortWay;
    }

    public String getViewName() {
        return viewName;
    }

    public int getSortWay() {
        return sortWay;
    }
}
