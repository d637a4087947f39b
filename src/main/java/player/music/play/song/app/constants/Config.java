package player.music.play.song.app.constants;

import java.util.List;

import player.music.play.song.app.referrer.ReferrerStream;
import player.music.play.song.app.referrer.SpecialReferrer;

/**
 * The remote config ({@code dance-player.json}, read with Gson: field names as in the JSON).
 * Defaults apply until a config arrives: no ads, no download entry.
 */
public class Config {

    public boolean showAd;
    public boolean mrecAd;
    public boolean appOpen;
    public boolean openAd;
    public boolean bannerAd;
    public boolean homeBannerAd;
    public boolean downBannerAd;
    public boolean backAd;
    public boolean rewardAd;
    public boolean downMusicAd;
    public boolean downBackAd;
    public boolean completedAd;
    public boolean openDownload;
    public boolean openFilterWord;
    public boolean force;

    /** Ad placeholder in the song lists: shown, and its 1-based position. */
    public boolean s_show;
    public int s_inx = 5;
    /** The same for playlists. */
    public boolean p_show;
    public int p_inx = 5;
    /** The same for the play queue. */
    public boolean c_show;
    public int c_inx = 5;

    public int rewardpop;
    public int completedpop;
    public int ov;
    public int level;

    public String art;
    public String sex;
    public String notice;
    public String packageName;
    public String version;
    public String specialcountry;

    public SpecialReferrer booste;
    public SpecialReferrer side_down;
    public List<SpecialReferrer> ad;
    public ReferrerStream useReferrer;

    public ReferrerStream getUseReferrer() {
        return useReferrer;
    }
}
