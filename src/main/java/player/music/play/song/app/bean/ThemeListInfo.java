package player.music.play.song.app.bean;

import java.util.List;

/** The theme list as stored (JSON). */
public class ThemeListInfo {

    public List<ThemeInfoBean> list;

    public List<ThemeInfoBean> getList() {
        return list;
    }

    public void setList(List<ThemeInfoBean> list) {
        this.list = list;
    }
}
