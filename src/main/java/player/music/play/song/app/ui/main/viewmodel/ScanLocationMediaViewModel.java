package player.music.play.song.app.ui.main.viewmodel;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.lifecycle.MutableLiveData;

import com.framework.base.BaseViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.database.MusicDatabase;
import app.util2.PinyinHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.bean.MusicInfo;

/**
 * Scans the device for music: reads the audio that MediaStore lists, leaves out what is shorter than the
 * chosen duration, and hands the songs to {@link MusicDatabase#refreshLibrary(List)}. Reports through
 * {@link #scanComplete} (songs found), {@link #noMusicFound} or {@link #scanError}, then {@link #scanResult}
 * and the finished callback. The scan screen, the splash screen, the main screen, the folder browser and the
 * MediaStore observer all scan through it; {@link #startScan()} and {@link #scan()} are the same scan.
 */
public class ScanLocationMediaViewModel extends BaseViewModel {

    public static final Uri AUDIO_URI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    public static final String[] COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DATE_ADDED};

    public MutableLiveData<Boolean> scanComplete = new MutableLiveData<>();
    public MutableLiveData<Boolean> noMusicFound = new MutableLiveData<>();
    public MutableLiveData<Boolean> scanError = new MutableLiveData<>();
    public MutableLiveData<Boolean> scanResult = new MutableLiveData<>();

    /** Songs shorter than this (ms) are left out; the scan screen's first choice is the default. */
    public long scanDuration = 30_000L;
    public volatile boolean scanning;
    public Runnable onScanFinished;

    public void setScanDuration(long scanDuration) {
        this.scanDuration = scanDuration;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setCallback(Runnable onScanFinished) {
        this.onScanFinished = onScanFinished;
    }

    public void setOnScanFinished(Runnable onScanFinished) {
        setCallback(onScanFinished);
    }

    public void startScan() {
        startScanning();
    }

    public void scan() {
        startScanning();
    }

    public void startScanning() {
        scanning = true;
        disposables.add(Observable.fromCallable(this::readDevice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onScanned, this::onScanFailed));
    }

    private List<MusicInfo> readDevice() {
        List<MusicInfo> songs = readSongs(MusicApplication.getInstance().getContentResolver(), scanDuration);
        MusicDatabase.getInstance().refreshLibrary(songs);
        return songs;
    }

    private void onScanned(List<MusicInfo> songs) {
        scanning = false;
        (songs.isEmpty() ? noMusicFound : scanComplete).postValue(true);
        scanResult.postValue(!songs.isEmpty());
        if (onScanFinished != null) {
            onScanFinished.run();
        }
    }

    private void onScanFailed(Throwable error) {
        error.printStackTrace();
        scanning = false;
        scanError.postValue(true);
    }

    /** The device's audio of at least minDuration ms, as library songs (library id, love and art not set yet). */
    public static List<MusicInfo> readSongs(ContentResolver resolver, long minDuration) {
        List<MusicInfo> songs = new ArrayList<>();
        try (Cursor cursor = resolver.query(AUDIO_URI, COLUMNS, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null)) {
            if (cursor == null) {
                throw new IllegalStateException("MediaStore is not available");
            }
            while (cursor.moveToNext()) {
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                if (duration < minDuration) {
                    continue;
                }
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                MusicInfo info = new MusicInfo();
                info.setName(title);
                info.setFirstLetter(PinyinHelper.convertToPinyin(title));
                info.setSinger(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
                info.setAlbum(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)));
                info.setAlbumId(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)));
                info.setDuration(String.valueOf(duration));
                info.setPath(path);
                info.setParentPath(new File(path).getParent());
                info.setAddTime(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED)));
                info.setSongId((int) id);
                info.setUri(ContentUris.withAppendedId(AUDIO_URI, id).toString());
                songs.add(info);
            }
        }
        return songs;
    }

    /** After a song's tags were edited: its library row takes the new name, artist and album. */
    public void updateSongFile(String path, String name, String singer, String album) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("letter", PinyinHelper.convertToPinyin(name));
        values.put("singer", singer);
        values.put("album", album);
        MusicDatabase.getInstance().database.update("music", values, "path = ?", new String[]{path});
    }
}
