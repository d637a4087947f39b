/*
 * A data holder for one song with getters and setters. Three setters convert their input:
 * setDuration parses text, setSongId widens an int to the long field, and setAlbumId stores an int
 * as text. getGroup derives an index letter from firstLetter, and firstInGroup and lastInGroup are
 * set only through their setters here.
 */
package player.music.play.song.app.bean;

import player.music.play.song.app.base.BaseInfo;

/** A song of the local library (one row of the music table). */
public class MusicInfo extends BaseInfo {

    public int id;
    public String name;
    public String singer;
    public String album;
    public long duration;
    public String path;
    public String parentPath;
    public int love;
    public long addTime;
    public String firstLetter;
    public String imageArtUri;
    public long songId;
    public String albumId;
    public String uri;
    public boolean firstInGroup;
    public boolean lastInGroup;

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

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    /** Milliseconds. */
    public long getDuration() {
        return duration;
    }

    /** Milliseconds as stored; empty means 0. */
    public void setDuration(String duration) {
        // Example: "215000" becomes 215000, and null or "" becomes 0; text that is not a whole
        // number, such as "3:35", makes Long.parseLong throw NumberFormatException.
        this.duration = duration == null || duration.isEmpty() ? 0 : Long.parseLong(duration);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getImageArtUri() {
        return imageArtUri;
    }

    public void setImageArtUri(String imageArtUri) {
        this.imageArtUri = imageArtUri;
    }

    public long getSongId() {
        return songId;
    }

    /**
     * Takes an int even though the field is long, so ids outside the int range cannot be set
     * through this method.
     */
    public void setSongId(int songId) {
        this.songId = songId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        // Stored as decimal text, so 42 becomes "42", which matches the String type of
        // AlbumInfo.albumId.
        this.albumId = String.valueOf(albumId);
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /** The index letter: the upper-cased first letter, empty when there is none (e.g. an ad row). */
    public String getGroup() {
        // Example: "beatles" gives "B". Only the first character is kept, and toUpperCase follows
        // the device's default locale.
        return firstLetter == null || firstLetter.isEmpty() ? "" : firstLetter.substring(0, 1).toUpperCase();
    }

    public void setFirstInGroup(boolean firstInGroup) {
        this.firstInGroup = firstInGroup;
    }

    public void setLastInGroup(boolean lastInGroup) {
        this.lastInGroup = lastInGroup;
    }
}
