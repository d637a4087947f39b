/*
 * Holds one artist's id, name, count and artwork URI as public fields mirrored by plain getters
 * and setters. Extending BaseInfo lets it sit in lists typed to that base.
 */
package player.music.play.song.app.bean;

import player.music.play.song.app.base.BaseInfo;

/** An artist of the local library. */
public class SingerInfo extends BaseInfo {

    public int id;
    public String name;
    public int count;
    public String imageArtUri;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImageArtUri() {
        return imageArtUri;
    }

    public void setImageArtUri(String imageArtUri) {
        this.imageArtUri = imageArtUri;
    }
}
