package player.music.play.song.app.referrer;

/** One promotion of a {@link ReferrerStream} group (banner page, search placeholder). */
public class ReferrerItem extends BaseReferrer {

    public String title;
    public String subtitle;
    public String logourl;
}
