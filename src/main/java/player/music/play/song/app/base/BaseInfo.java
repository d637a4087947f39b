package player.music.play.song.app.base;

import app.config.AppConfig;

import player.music.play.song.app.referrer.BaseReferrer;

/** Base of the list rows; a row whose ad id is {@link AppConfig#lastUpdateTime} is an ad placeholder. */
public class BaseInfo {

    public long adId;
    public BaseReferrer referrerItem;

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public boolean isADInfo() {
        return adId == AppConfig.lastUpdateTime;
    }
}
