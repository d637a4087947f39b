package com.lzx.starrysky;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SongInfo bean of the StarrySky music library (com.lzx.starrysky), which no package
 * registry serves: one song as the player queues it. Only the members the app calls. Two songs are
 * equal when their ids are.
 */
public class SongInfo {

    private String songId = "";
    private String songUrl = "";
    private String songName = "";
    private String artist = "";
    private String songCover = "";
    private long duration;
    private Map<String, String> extras = new HashMap<>();

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    /** A file path, a content URI or a web address. */
    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getSongCover() {
        return songCover;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }

    /** In milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Mutable: the app keeps its own flags in it. */
    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SongInfo && String.valueOf(songId).equals(String.valueOf(((SongInfo) o).songId));
    }

    @Override
    public int hashCode() {
        return String.valueOf(songId).hashCode();
    }
}
