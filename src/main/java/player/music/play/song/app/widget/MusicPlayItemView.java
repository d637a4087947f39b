/*
 * Mini player bar view. It inflates and binds its layout and ties a progress timer to the hosting
 * activity's lifecycle. It then hooks into the player from AdSdkFacade, either at once or after
 * MusicApplication.isReady turns true. Player events reach onPlayerEvent and onPlayStateChanged,
 * which flip the play/pause icon and start or stop the timer. Each timer tick calls
 * updateProgress, which reads position, duration and current song from the player and refreshes
 * the bar, title, time and cover. Clicks control playback or open the full player screen with a
 * shared-element transition, and the host calls onDetach to drop the player listener.
 */
package player.music.play.song.app.widget;

import playback.AdSdkFacade;

import event.AdEventData;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.framework.ioc.MultiClick;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.Map;

import app.util2.DocumentUtils;
import app.util2.ImageLoader;
import app.util2.MusicGrouper;

import app.config.AppConfig;

import analytics.AnalyticsLogger;

import listener.PlayerEventListener;

import StringTable.StringLookup;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.SimpleTarget;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.databinding.ItemMusicPlayLayoutBinding;
import player.music.play.song.app.ui.play.activity.MusicPlayActivity;
import player.music.play.song.app.ui.play.activity.PlayingSongBottomDialog;

public class MusicPlayItemView extends FrameLayout {

    /**
     * Drives the periodic refresh: progressRunnable is installed as its task in the constructor,
     * and player events start and stop it.
     */
    public TimerTaskManager timerTaskManager = new TimerTaskManager();
    public ItemMusicPlayLayoutBinding binding;
    public AppCompatActivity activity;
    public Runnable progressRunnable = this::onTimerTick;
    /**
     * Both are stored as fields so that one stable instance exists, which lets onDetach remove the
     * same listener object it added.
     */
    public PlayerEventListener playerStateListener = this::onPlayStateChanged;

    // 添加歌曲更新监听器
    public interface SongUpdateListener {
        void onSongUpdate(SongInfo song);

    }

    /**
     * Last SongInfo seen by updateProgress; paired with songNotified so that updateListener fires
     * at most once per song object.
     */
    public SongInfo currentSong = null;
    public boolean songNotified = false;
    /**
     * Optional; set through setUpdateListener and called from updateProgress once playback passes
     * a third of the song.
     */
    public SongUpdateListener updateListener;

    public MusicPlayItemView(@NonNull Context context) {
        this(context, null);
    }

    public MusicPlayItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicPlayItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.item_music_play_layout, null, false);
        addView(view);
        ViewInject.init(view, this);
        binding = DataBindingUtil.bind(view);
        // The context must be an AppCompatActivity because the lifecycle and LiveData owner come
        // from it; any other context throws ClassCastException here, outside the try.
        activity = (AppCompatActivity) context;
        timerTaskManager.bindLifecycle(activity.getLifecycle());
        timerTaskManager.setUpdateProgressTask(progressRunnable);
        try {
            // If the player is ready, register now; otherwise wait on isReady and ask the
            // application to start the player, and onServiceReady does the same registration
            // later.
            if (MusicApplication.isReady.getValue()) {
                AdSdkFacade.ensureInitialized();
                AdSdkFacade.getPlayer().addPlayerEventListener(playerStateListener);
                AdSdkFacade.ensureInitialized();
                AdSdkFacade.getPlayer().getLiveData().observe(activity, songObserver);
            } else {
                MusicApplication.isReady.observe(activity, this::onServiceReady);
                MusicApplication.getInstance().initPlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Observes the player's LiveData with the activity as owner, so it receives events only while
     * the activity is started and is dropped when the activity is destroyed.
     */
    public Observer songObserver = (Observer<AdEventData>) this::onPlayerEvent;

    /**
     * Each if is checked on its own, so an event type matching several constants runs every
     * matching branch in order. Branches that stop the timer leave the bar at its last position,
     * and one of them refreshes it first through updateProgress.
     */
    private void onPlayerEvent(AdEventData event) {
        String key = event.getType();
        if (TextUtils.equals(key, StringLookup.decode("", ""))) {
            binding.playPauseImage.setImageResource(R.drawable.circle_pause);
            timerTaskManager.startToUpdateProgress();
        }
        if (TextUtils.equals(key, StringLookup.decode("", "")) ||
                TextUtils.equals(key, StringLookup.decode("", ""))) {
            binding.playPauseImage.setImageResource(R.drawable.circle_play);
            timerTaskManager.stopToUpdateProgress();
            updateProgress();
        }
        if (TextUtils.equals(key, StringLookup.decode("", ""))) {
            binding.playPauseImage.setImageResource(R.drawable.circle_play);
            timerTaskManager.stopToUpdateProgress();
        }
        if (TextUtils.equals(key, StringLookup.decode("", ""))) {
            binding.playPauseImage.setImageResource(R.drawable.circle_pause);
            timerTaskManager.stopToUpdateProgress();
        }
        if (TextUtils.equals(key, StringLookup.decode("", ""))) {
            // Only this branch marks the event handled before switching the icon.
            event.markHandled();
            binding.playPauseImage.setImageResource(R.drawable.circle_play);
            timerTaskManager.stopToUpdateProgress();
        }
    }

    /**
     * Runs on every change of isReady; a false value registers nothing, and each true value adds
     * the listener and observer again.
     */
    private void onServiceReady(Boolean ready) {
        if (ready) {
            AdSdkFacade.ensureInitialized();
            AdSdkFacade.getPlayer().addPlayerEventListener(playerStateListener);
            AdSdkFacade.ensureInitialized();
            AdSdkFacade.getPlayer().getLiveData().observe(activity, songObserver);
        }
    }

    /**
     * Direct listener path, separate from the LiveData path; it handles one event type only,
     * showing the play icon and stopping the timer.
     */
    private void onPlayStateChanged(AdEventData event) {
        if (TextUtils.equals(event.getType(), StringLookup.decode("", ""))) {
            binding.playPauseImage.setImageResource(R.drawable.circle_play);
            timerTaskManager.stopToUpdateProgress();
        }
    }

    private void onTimerTick() {
        updateProgress();
    }

    public void setUpdateListener(SongUpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * Returns the bar to a blank state: a flat colour placeholder for the cover, an empty title
     * and a fixed time text.
     */
    public void resetViews() {
        binding.musicAlbumImage.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.color_e3)));
        binding.songNameText.setText("");
        binding.songTimeText.setText(StringLookup.decode("", ""));
    }

    /**
     * Removes the timer task and the player listener; the LiveData observer is not removed here
     * and is left to the activity lifecycle. Removal is skipped when the player never became
     * ready.
     */
    public void onDetach() {
        timerTaskManager.removeUpdateProgressTask();
        try {
            if (MusicApplication.isReady.getValue()) {
                AdSdkFacade.ensureInitialized();
                AdSdkFacade.getPlayer().removePlayerEventListener(playerStateListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the full player with hideOptions as an extra and animates the album image into it; the
     * shared-element animation needs the transition name to match the one on the target screen.
     */
    public void openPlayActivity(boolean hideOptions) {
        try {
            Intent intent = new Intent(activity, MusicPlayActivity.class);
            intent.putExtra(StringLookup.decode("", ""), hideOptions);
            ActivityOptionsCompat optionsCompat =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, binding.musicAlbumImage,
                            getResources().getString(R.string.transition_animation_image));
            safeStartActivity(activity, intent, optionsCompat.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @MultiClick
    @OnClick({R.id.rootLayout, R.id.musicPlayRootLayout, R.id.musicPlayingList, R.id.equalizerImage, R.id.playPauseImage, R.id.songTimeText})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.musicPlayRootLayout) {
            try {
                Intent intent = new Intent(activity, MusicPlayActivity.class);
                AdSdkFacade.ensureInitialized();
                // The extra is true when the current song id contains AppConfig.userAgent; a null
                // current song throws here, so the screen is not opened.
                boolean isOnlineSong = AdSdkFacade.getPlayer().getCurrentSong().getSongId().contains(AppConfig.userAgent);
                intent.putExtra(StringLookup.decode("", ""), isOnlineSong);
                ActivityOptionsCompat optionsCompat =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(activity, binding.musicAlbumImage,
                                getResources().getString(R.string.transition_animation_image));
                safeStartActivity(activity, intent, optionsCompat.toBundle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (viewId == R.id.playPauseImage) {
            try {
                AdSdkFacade.ensureInitialized();
                // Toggles playback and sets the icon at once rather than waiting for a player
                // event.
                if (AdSdkFacade.getPlayer().isPlaying()) {
                    AdSdkFacade.ensureInitialized();
                    AdSdkFacade.getPlayer().pause();
                    binding.playPauseImage.setImageResource(R.drawable.circle_play);
                    AnalyticsLogger.logMiniPlayerPause();
                } else {
                    // When repeatMode is 1 and the current song is the last in the playing list,
                    // playback restarts from index 0 instead of resuming. For example, in a list
                    // of 5 where the current id equals item 4's id, skipTo(0) runs before play. An
                    // empty list throws on get(-1), and the catch skips play.
                    if (1 == AppConfig.repeatMode) {
                        AdSdkFacade.ensureInitialized();
                        String playingSongId = AdSdkFacade.getPlayer().getCurrentSongId();
                        AdSdkFacade.ensureInitialized();
                        List<SongInfo> songInfoList = AdSdkFacade.getPlayer().getPlayingList();
                        if (TextUtils.equals(playingSongId, songInfoList.get(songInfoList.size() - 1).getSongId())) {
                            AdSdkFacade.ensureInitialized();
                            AdSdkFacade.getPlayer().skipTo(0);
                        }
                    }
                    AdSdkFacade.ensureInitialized();
                    AdSdkFacade.getPlayer().play();
                    binding.playPauseImage.setImageResource(R.drawable.circle_pause);
                    AnalyticsLogger.logMiniPlayerPlay();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (viewId == R.id.musicPlayingList) {
            AnalyticsLogger.logPlayQueueOpened(
                    StringLookup.decode("", ""));
            new PlayingSongBottomDialog(activity).show();
        }
    }

    @MultiClick
    @OnClick({R.id.pre_play, R.id.next_play})
    public void onSwitchSong(View view) {
        int viewId = view.getId();
        // Each button's call has its own try, so a failure is only printed and the icon is not
        // touched here.
        if (viewId == R.id.pre_play) {
            try {
                AdSdkFacade.ensureInitialized();
                AdSdkFacade.getPlayer().playPre();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (viewId == R.id.next_play) {
            try {
                AdSdkFacade.ensureInitialized();
                AdSdkFacade.getPlayer().playNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called on each timer tick and when some events stop the timer; it does nothing until isReady
     * is true. Position and duration come from the player as longs and are narrowed to int for the
     * ProgressBar.
     */
    public void updateProgress() {
        try {
            if (MusicApplication.isReady.getValue()) {
                AdSdkFacade.ensureInitialized();
                long currentPosition = AdSdkFacade.getPlayer().getPosition();
                AdSdkFacade.ensureInitialized();
                long duration = AdSdkFacade.getPlayer().getDuration();
                // Max is reset only when the duration changes, and it is set before the progress
                // so the value stays in range. For example, duration 215000 and position 60000 set
                // max to 215000, then progress to 60000.
                if (binding.progressBar.getMax() != duration) {
                    binding.progressBar.setMax((int) duration);
                }
                binding.progressBar.setProgress((int) currentPosition);
                String curPosString = MusicGrouper.formatDuration(currentPosition);
                binding.songTimeText.setText(curPosString);
                AdSdkFacade.ensureInitialized();
                SongInfo songInfo = AdSdkFacade.getPlayer().getCurrentSong();
                if (songInfo != null) {
                    String songName = songInfo.getSongName();
                    binding.songNameText.setText(songName);
                    String coverUrl = songInfo.getSongCover();
                    // Covers whose URL contains the decoded marker load directly; any other cover
                    // falls back to the album art found from the album id in the song extras.
                    if (!TextUtils.isEmpty(coverUrl) && coverUrl.contains(StringLookup.decode("", ""))) {
                        ImageLoader.loadImage(binding.musicAlbumImage, coverUrl);
                    } else {
                        Map<String, String> map = songInfo.getExtras();
                        if (map != null) {
                            String albumId = map.get(StringLookup.decode("", ""));
                            try {
                                if (!TextUtils.isEmpty(albumId)) {
                                    // A non-numeric album id throws NumberFormatException, which
                                    // is caught below and leaves the previous cover in place.
                                    long id = Long.parseLong(albumId);
                                    Uri uri = ContentUris.withAppendedId(DocumentUtils.defaultUri, id);
                                    // Glide loads the album content URI; if that fails, the
                                    // callback loads coverUrl through ImageLoader instead.
                                    Glide.with(binding.musicAlbumImage).load(uri).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            ImageLoader.loadImage(binding.musicAlbumImage, coverUrl);
                                        }

                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            binding.musicAlbumImage.setImageDrawable(resource);
                                        }
                                    });
                                } else {
                                    ImageLoader.loadImage(binding.musicAlbumImage, coverUrl);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                    // Notifies the listener once per song after more than a third has played. With
                    // duration 180000, the call fires on the first tick past 60000, and
                    // songNotified then blocks repeats.
                    if (currentPosition > (duration / 3)) {
                        if (!songNotified && updateListener != null) {
                            updateListener.onSongUpdate(songInfo);
                            songNotified = true;
                        }
                    }

                    // 检查歌曲是否已更新
                    if (currentSong != songInfo) {
                        // The check compares references, so a new SongInfo instance for the same
                        // song also resets the flag. Because this runs after the notify check, a
                        // new song's first tick still sees the old flag.
                        currentSong = songInfo;
                        songNotified = false; // 重置通知状态
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void safeStartActivity(Activity activity, Intent intent, Bundle options) {
        // The fixed log line is written before the null check, so it appears even when nothing
        // starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent, options);
    }

}
