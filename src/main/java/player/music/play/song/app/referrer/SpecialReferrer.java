package player.music.play.song.app.referrer;

/** A promotion with its own slot (booster, side entry, menu icon). */
public class SpecialReferrer extends BaseReferrer {

    public String title;
    public String subtitle;
    public String icon;
}
