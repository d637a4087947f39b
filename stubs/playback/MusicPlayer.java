package playback;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.config.AppConfig;
import event.AdEventData;
import listener.PlayerEventListener;
import player.RepeatMode;
import utils.PlayerPrefs;
import utils.RepeatModeStore;

/**
 * Stand-in for the player of the StarrySky music library (com.lzx.starrysky), which no package registry
 * serves. A queue of SongInfo played from one reused android.media.MediaPlayer, whose audio session the
 * equalizer attaches to (AppConfig.audioSessionId). Repeat modes: 100 in order (the loop flag wraps the
 * list, else playback stops after the last song), 200 one song, 300 shuffle; they are kept through
 * utils.RepeatModeStore. Every stage change goes to the listeners and to a LiveData. Lists handed out
 * are copies; the songs in them are the queued ones. The app calls several members under more than one
 * name: the extra names are one-line delegates. Main thread only.
 */
public class MusicPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    private static final int REPEAT_IN_ORDER = 100;
    private static final int REPEAT_ONE = 200;
    private static final int REPEAT_SHUFFLE = 300;

    private static MusicPlayer instance;

    private Context context;
    private MediaPlayer mediaPlayer;
    private final List<SongInfo> queue = new ArrayList<>();
    private SongInfo current;
    private boolean preparing;
    private boolean prepared;
    private boolean playWhenReady;
    private int bufferedPercent;
    private int failures;
    private int repeatMode = REPEAT_IN_ORDER;
    private boolean loop = true;
    private boolean pauseAtEndOfSong;
    private final Random random = new Random();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PlayerEventListener> listeners = new ArrayList<>();
    private final MutableLiveData<AdEventData> stageLiveData = new MutableLiveData<>();

    public static synchronized MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    /** Keeps the application context (content URIs need it) and restores the saved repeat mode, once. */
    void init(Context context) {
        if (this.context != null || context == null) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PlayerPrefs.Companion.init(this.context);
        RepeatMode saved = RepeatModeStore.INSTANCE.getRepeatMode();
        repeatMode = saved.getValue();
        loop = saved.isEnabled();
    }

    /** The one MediaPlayer, made on first use. */
    MediaPlayer mediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            AppConfig.audioSessionId = mediaPlayer.getAudioSessionId();
        }
        return mediaPlayer;
    }

    /** Frees the MediaPlayer when the queue is empty and nothing plays or is about to; the next play makes a new one. */
    void release() {
        if (mediaPlayer != null && !playWhenReady && queue.isEmpty()) {
            mediaPlayer.release();
            mediaPlayer = null;
            preparing = false;
            prepared = false;
            AppConfig.audioSessionId = 0;
        }
    }

    // ---- transport

    /** Replaces the queue with the list and plays the song at the index. */
    public void playList(List<SongInfo> songs, int index) {
        queue.clear();
        if (songs != null) {
            queue.addAll(songs);
        }
        if (queue.isEmpty()) {
            return;
        }
        current = queue.get(Math.max(0, Math.min(index, queue.size() - 1)));
        load();
    }

    /** Plays the song at the index, from its start. */
    public void playAt(int index) {
        if (index >= 0 && index < queue.size()) {
            current = queue.get(index);
            load();
        }
    }

    public void skipTo(int index) {
        playAt(index);
    }

    /** Plays the queued song with the id; the current song is resumed, not restarted. An unknown id does nothing. */
    public void playSong(String songId) {
        SongInfo song = find(songId);
        if (song == null) {
            return;
        }
        if (current != null && TextUtils.equals(current.getSongId(), songId)) {
            current = song;
            play();
            return;
        }
        current = song;
        load();
    }

    public void playMusicById(String songId) {
        playSong(songId);
    }

    public void play(String songId) {
        playSong(songId);
    }

    /** Queues the song at the end unless its id is queued, then plays it. */
    public void playSong(SongInfo song) {
        if (song == null) {
            return;
        }
        if (find(song.getSongId()) == null) {
            queue.add(song);
        }
        playSong(song.getSongId());
    }

    /** Resumes, or loads the current song (the first one when there is none) and starts it. */
    public void play() {
        if (current == null) {
            if (queue.isEmpty()) {
                return;
            }
            current = queue.get(0);
        }
        if (prepared) {
            playWhenReady = true;
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                emit(AdEventData.PLAYING);
            }
        } else if (preparing) {
            playWhenReady = true;
        } else {
            load();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            emit(AdEventData.PAUSED);
        }
    }

    public void pauseMusic() {
        pause();
    }

    /** Stops playback; the queue and the current song stay. */
    public void show() {
        playWhenReady = false;
        if (prepared || preparing) {
            mediaPlayer.reset();
            prepared = false;
            preparing = false;
            emit(AdEventData.IDLE);
        }
    }

    public void playNext() {
        int index = nextIndex(false);
        if (index >= 0) {
            current = queue.get(index);
            load();
        }
    }

    public void playPrevious() {
        int size = queue.size();
        if (size == 0) {
            return;
        }
        int index = getCurrentIndex();
        int previous;
        if (repeatMode == REPEAT_SHUFFLE && size > 1) {
            previous = randomIndexBesides(index);
        } else if (index > 0) {
            previous = index - 1;
        } else if (loop || repeatMode != REPEAT_IN_ORDER) {
            previous = size - 1;
        } else {
            return;
        }
        current = queue.get(previous);
        load();
    }

    public void playPre() {
        playPrevious();
    }

    public void seekTo(long positionMs) {
        if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    // ---- state

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /** In milliseconds; 0 until the song is loaded. */
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0L;
    }

    public long getPosition() {
        return getCurrentPosition();
    }

    /** In milliseconds: the loaded song's, else the one its SongInfo gives, else 0. */
    public long getDuration() {
        int duration = prepared ? mediaPlayer.getDuration() : -1;
        if (duration > 0) {
            return duration;
        }
        return current != null ? current.getDuration() : 0L;
    }

    public long getBufferedPosition() {
        return getDuration() * bufferedPercent / 100;
    }

    /** The song playing or paused, as queued; null when none. */
    public SongInfo getCurrentSong() {
        return current;
    }

    /** The current song's id, "" when there is none. */
    public String getCurrentSongId() {
        return current == null || current.getSongId() == null ? "" : current.getSongId();
    }

    public String getNowPlayingSongId() {
        return getCurrentSongId();
    }

    public String getPlaylistKey() {
        return getCurrentSongId();
    }

    public String currentKey() {
        return getCurrentSongId();
    }

    public String getCurrentId() {
        return getCurrentSongId();
    }

    /** The current song's place in the queue, -1 when it has none. */
    public int getCurrentIndex() {
        if (current == null) {
            return -1;
        }
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i) == current) {
                return i;
            }
        }
        return queue.indexOf(current);
    }

    public int getPlayingIndex() {
        return getCurrentIndex();
    }

    public int getPlayIndex() {
        return getCurrentIndex();
    }

    public int currentIndex() {
        return getCurrentIndex();
    }

    // ---- queue

    /** A copy of the queue. */
    public List<SongInfo> getQueue() {
        return new ArrayList<>(queue);
    }

    public List<SongInfo> getPlaylist() {
        return getQueue();
    }

    public List<SongInfo> getPlayList() {
        return getQueue();
    }

    public List<SongInfo> getSongList() {
        return getQueue();
    }

    public List<SongInfo> getPlayingList() {
        return getQueue();
    }

    public List<SongInfo> items() {
        return getQueue();
    }

    public List<SongInfo> getAll() {
        return getQueue();
    }

    public void addSong(SongInfo song) {
        queue.add(song);
    }

    public void append(SongInfo song) {
        addSong(song);
    }

    public void add(SongInfo song) {
        addSong(song);
    }

    public void appendSong(SongInfo song) {
        addSong(song);
    }

    /** Inserts at the index (kept within the queue); the current song stays current. */
    public void insertSong(int index, SongInfo song) {
        queue.add(Math.max(0, Math.min(index, queue.size())), song);
    }

    public void insert(int index, SongInfo song) {
        insertSong(index, song);
    }

    public void add(int index, SongInfo song) {
        insertSong(index, song);
    }

    /** Replaces the queue without touching playback; the current song is found again by its id. */
    public void setQueue(List<SongInfo> songs) {
        queue.clear();
        if (songs != null) {
            queue.addAll(songs);
        }
        if (current != null) {
            SongInfo same = find(current.getSongId());
            if (same != null) {
                current = same;
            }
        }
    }

    public void setPlaylist(List<SongInfo> songs) {
        setQueue(songs);
    }

    public void updatePlayList(List<SongInfo> songs) {
        setQueue(songs);
    }

    public void setPlayList(List<SongInfo> songs) {
        setQueue(songs);
    }

    public void replaceAll(List<SongInfo> songs) {
        setQueue(songs);
    }

    /** Empties the queue; what plays goes on playing. */
    public void clearQueue() {
        queue.clear();
    }

    public void clearPlayList() {
        clearQueue();
    }

    /** Takes every song with the id out of the queue. */
    public void removeFromQueue(String songId) {
        queue.removeIf(song -> TextUtils.equals(song.getSongId(), songId));
    }

    public void removeSongInfo(String songId) {
        removeFromQueue(songId);
    }

    public void removeToken(String songId) {
        removeFromQueue(songId);
    }

    public void remove(String songId) {
        removeFromQueue(songId);
    }

    // ---- repeat mode

    public void setRepeat(int mode, boolean loop) {
        this.repeatMode = mode;
        this.loop = loop;
        RepeatModeStore.INSTANCE.saveRepeatMode(mode, loop);
    }

    public void setPlayMode(int mode, boolean loop) {
        setRepeat(mode, loop);
    }

    public void load(int mode, boolean loop) {
        setRepeat(mode, loop);
    }

    public RepeatMode getRepeatMode() {
        return new RepeatMode(repeatMode, loop);
    }

    /** The sleep timer's "play the full song": when set, the current song's end pauses playback. */
    public void setPauseAtEndOfSong(boolean pause) {
        pauseAtEndOfSong = pause;
    }

    // ---- events

    public void addPlayerEventListener(PlayerEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerEventListener(PlayerEventListener listener) {
        listeners.remove(listener);
    }

    public LiveData<AdEventData> getLiveData() {
        return stageLiveData;
    }

    public LiveData<AdEventData> getSongChangedLiveData() {
        return getLiveData();
    }

    private void emit(String stage) {
        AdEventData event = new AdEventData(stage, current);
        for (PlayerEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlaybackStageChanged(event);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stageLiveData.setValue(event);
        } else {
            stageLiveData.postValue(event);
        }
    }

    // ---- MediaPlayer

    /** Loads the current song from its start and plays it once prepared. */
    private void load() {
        MediaPlayer player = mediaPlayer();
        player.reset();
        prepared = false;
        preparing = false;
        playWhenReady = true;
        String url = current.getSongUrl();
        bufferedPercent = url != null && url.startsWith("http") ? 0 : 100;
        try {
            if (url != null && url.startsWith("content:") && context != null) {
                player.setDataSource(context, Uri.parse(url));
            } else {
                player.setDataSource(url);
            }
            player.prepareAsync();
            preparing = true;
        } catch (Exception e) {
            // Reported like an error of the MediaPlayer, after this call returns, unless another song was loaded since.
            SongInfo failed = current;
            handler.post(() -> {
                if (current == failed && !preparing && !prepared) {
                    onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            });
        }
        emit(AdEventData.SWITCH);
        if (preparing) {
            emit(AdEventData.BUFFERING);
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        preparing = false;
        prepared = true;
        failures = 0;
        if (playWhenReady) {
            player.start();
            emit(AdEventData.PLAYING);
        } else {
            emit(AdEventData.PAUSED);
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (pauseAtEndOfSong) {
            pauseAtEndOfSong = false;
            playWhenReady = false;
            emit(AdEventData.PAUSED);
            return;
        }
        int index = nextIndex(true);
        if (index < 0) {
            playWhenReady = false;
            emit(AdEventData.IDLE);
            return;
        }
        current = queue.get(index);
        load();
    }

    /** Reports the error, then moves on to the next song; stops once every queued song has failed in a row. */
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        preparing = false;
        prepared = false;
        emit(AdEventData.ERROR);
        int index = ++failures < queue.size() ? nextIndex(false) : -1;
        if (index < 0) {
            failures = 0;
            playWhenReady = false;
            emit(AdEventData.IDLE);
        } else {
            current = queue.get(index);
            load();
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        bufferedPercent = percent;
    }

    /** The song after the current one for the repeat mode, -1 when the list ends there. */
    private int nextIndex(boolean songEnded) {
        int size = queue.size();
        if (size == 0) {
            return -1;
        }
        int index = getCurrentIndex();
        if (songEnded && repeatMode == REPEAT_ONE && index >= 0) {
            return index;
        }
        if (repeatMode == REPEAT_SHUFFLE && size > 1) {
            return randomIndexBesides(index);
        }
        if (index + 1 < size) {
            return index + 1;
        }
        return loop || repeatMode != REPEAT_IN_ORDER ? 0 : -1;
    }

    private int randomIndexBesides(int index) {
        if (index < 0) {
            return random.nextInt(queue.size());
        }
        int other = random.nextInt(queue.size() - 1);
        return other >= index ? other + 1 : other;
    }

    private SongInfo find(String songId) {
        for (SongInfo song : queue) {
            if (TextUtils.equals(song.getSongId(), songId)) {
                return song;
            }
        }
        return null;
    }
}
