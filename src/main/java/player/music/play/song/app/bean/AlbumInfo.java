/*
 * A plain holder for one album: its id, name, artist, count, art URI and album id, each with a
 * getter and setter, plus code() as the key used to match albums.
 */
package player.music.play.song.app.bean;

/** An album of the local library. */
public class AlbumInfo {

    public int id;
    public String name;
    public String singer;
    public int count;
    public String imageArtUri;
    public String albumId;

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

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    /** The key albums are matched by: songs are grouped into albums by album name. */
    public String code() {
        // Because the key is the name alone, same-named albums by different artists share one key,
        // and a null name gives a null key.
        return name;
    }
}
