/*
 * Drives the now-playing screen: it copies player state from AdSdkFacade onto the views and sends
 * the screen's taps back to the player. A TimerTaskManager tick runs updatePlayerUi, which
 * refreshes the seek bar and time labels. When the current SongInfo differs from currentSong, it
 * also reloads the title, artist, cover, like icon and songId; the playback LiveData observer and
 * listener start or stop that tick. Repeat and shuffle state live in the static AppConfig fields,
 * and each toggle maps the pair to a player play-mode code and saves it through SettingsStore. A
 * "more" popup offers ringtone, sleep timer and file info, and RxBus subscribers react to song
 * edits and MREC loads.
 */
package player.music.play.song.app.ui.play.activity;

import playback.AdSdkFacade;

import ads.AdLoaderHolder;
import ads.AdLoadingDialog;
import ads.AdManager;

import popup.PopupBuilder;

import event.AdEventData;

import com.hwangjr.rxbus.annotation.Tag;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import app.config.AppConfig;
import app.download.DownloadManager;
import app.util2.DocumentUtils;
import app.util2.ImageLoader;
import app.util2.RingtoneSetter;

import analytics.AnalyticsLogger;
import analytics.SettingsStore;

import com.bumptech.glide.Glide;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.safedk.android.utils.Logger;

import com.hwangjr.rxbus.RxBus;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import listener.PlayerEventListener;

import com.hwangjr.rxbus.annotation.Subscribe;

import org.jetbrains.annotations.NotNull;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.base.BaseActivity;
import player.music.play.song.app.bean.ChangeMusicInfoBean;
import player.music.play.song.app.bean.MusicDownBean;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.databinding.ActivityMuiscPlayBinding;
import player.music.play.song.app.databinding.PopMorePlayListLayoutBinding;
import player.music.play.song.app.dialog.AddToPlayListDialog;
import player.music.play.song.app.dialog.AlbumArtSelectDialog;
import player.music.play.song.app.dialog.FileInfoDialog;
import player.music.play.song.app.dialog.RatingDialog;
import player.music.play.song.app.dialog.SleepTimerDialog;
import player.music.play.song.app.ui.play.viewmodel.MusicPlayViewModel;

import StringTable.StringLookup;

/**
 * 音乐播放界面
 */
public class MusicPlayActivity extends BaseActivity<ActivityMuiscPlayBinding, MusicPlayViewModel> {

    /**
     * Id of the current song with everything from the first AppConfig.namePrefix match onward cut
     * off. It is set in updatePlayerUi and read by applyAlbumArt and by the add-to-playlist
     * action, which parses it as an int, so the initial empty value makes that action fail until a
     * song has been shown.
     */
    public String songId="";
    public PopupBuilder morePopup;
    /**
     * Last song rendered; updatePlayerUi compares the player's current song to it with equals, so
     * title, cover, id and like icon are rebuilt once per song rather than on every tick.
     */
    public SongInfo currentSong;
    public PopMorePlayListLayoutBinding popMoreBinding;
    /**
     * Runs progressRunnable repeatedly while started; startToUpdateProgress and
     * stopToUpdateProgress are called from initView and the playback callbacks.
     */
    public TimerTaskManager timerTaskManager = new TimerTaskManager();
    /**
     * True while the user drags the seek bar, so the periodic update does not move the thumb under
     * their finger.
     */
    public boolean isSeeking = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_muisc_play;
    }



    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Built first so popMoreBinding and morePopup exist before any click handler can touch
        // them.
        initPopMoreWindow();

        // The lifecycle is bound and the task set here, but the task only starts further down,
        // after the views are configured.
        timerTaskManager.bindLifecycle(getLifecycle());
        timerTaskManager.setUpdateProgressTask(progressRunnable);
        AdSdkFacade.getPlayer().addPlayerEventListener(playerListener);
        // With this activity as owner, LiveData delivers to songObserver only while the screen is
        // active and drops it on destroy; the listener added above has no owner and is removed by
        // hand in onDestroy.
        AdSdkFacade.getPlayer().getLiveData().observe(this, songObserver);
        binding.seekBar.setOnSeekBarChangeListener(seekBarListener);
        // When the locale's language equals a looked-up code, the back, previous and next icons
        // are swapped, so previous shows the next-music image and next shows the previous-music
        // image.
        if (TextUtils.equals(getResources().getConfiguration().locale.getLanguage(), StringLookup.lookup("", ""))) {
            binding.topBar.getIvLeft().setImageResource(R.drawable.return_right);
            binding.prePlay.setImageResource(R.drawable.next_music);
            binding.nextPlay.setImageResource(R.drawable.previous_music);
        }
        // The red dot stays until onMoreSortClick clears this flag; it is only read here, so the
        // dot disappears on the next initView.
        if (SettingsStore.isMoreMenuNew()){
            binding.topBar.setRedPointVisibility(View.VISIBLE);
        }
        binding.topBar.setLayoutVisibility(View.GONE);
        binding.topBar.setRightAddVisibility(View.GONE);
        binding.topBar.setRightSortIcon(getResources().getDrawable(R.drawable.more));
        binding.topBar.setSongsSortIcon(getResources().getDrawable(R.drawable.icon_playlist_xhdpi));
        // The right icon opens the "more" popup, the songs icon opens the play queue screen, and
        // the left icon acts as back.
        binding.topBar.setRightSortClickListener(this::onMoreSortClick);
        binding.topBar.setSongsSortClickListener(this::openPlayQueue);
        binding.topBar.getIvLeft().setOnClickListener(this::onBackClick);
        // Boolean extra under a looked-up key; it defaults to false, so callers that omit it keep
        // the options card visible.
        boolean hideOptionsLayout = getIntent().getBooleanExtra(StringLookup.lookup("", ""), false);

        if (hideOptionsLayout){
            binding.optionsItemLayout.setVisibility(View.GONE);
        }
        // Starts the tick at once so the seek bar and song fields fill in without waiting for a
        // playback event.
        timerTaskManager.startToUpdateProgress();
        // Repeat modes 1, 2 and 3 select the off, list-loop and single-loop icons, the same cycle
        // onRepeatMode steps through; any other value keeps the layout's default icon.
        if(AppConfig.repeatMode == 1) {
            binding.xunhaunImage.setImageResource(R.drawable.close_xunhuan);
        }else if(AppConfig.repeatMode== 2){
            binding.xunhaunImage.setImageResource(R.drawable.list_xunhuan);
        }else if(AppConfig.repeatMode== 3){
            binding.xunhaunImage.setImageResource(R.drawable.singe_xunhuan);
        }

        // Shuffle mode 1 is off and 2 is on, the two values onRepeatMode toggles between.
        if( AppConfig.shuffleMode == 1) {
            binding.suijiImage.setImageResource(R.drawable.close_suiji);
        }else if( AppConfig.shuffleMode == 2){
            binding.suijiImage.setImageResource(R.drawable.turn_on_suiji);
        }
        // The MREC ad goes into mrecLayout; the mrecLoaded subscriber later swaps the ad layout in
        // for the album image.
        AdManager.getInstance().showMrecAd(this,binding.mrecLayout);
        binding.downloadMusic.setOnClickListener(this::onDownloadClick);
        // Sets the download button for whatever song is current now; updatePlayerUi calls this
        // again on each song change.
        updateDownloadVisibility();
    }

    //设置卡片颜色
    @Override
    public void setCardColor(String cardColor) {
        // TextUtils.isEmpty covers both null and "", and either case uses the color_25283B
        // resource.
        if (TextUtils.isEmpty(cardColor)){
            int defColor = getResources().getColor(R.color.color_25283B);
            binding.optionsItemLayout.setCardBackgroundColor(defColor );
        }else{
            // Color.parseColor throws IllegalArgumentException when the looked-up text is not a
            // form it accepts, such as #RRGGBB or #AARRGGBB.
            int color = Color.parseColor(StringLookup.lookup("", ""));
            binding.optionsItemLayout.setCardBackgroundColor(color );
        }

    }

    /**
     * Inflates the menu with no parent, binds it and builds one popup that is reused for every
     * tap. The popInfoLayout, popSleepLayout and popRingtoneLayout views show only while their
     * SettingsStore flags are set. The click handlers clear each flag and hide the view, so each
     * shows until its row is used once.
     */
    public final void initPopMoreWindow() {
        View moreView = getLayoutInflater().inflate(R.layout.pop_more_play_list_layout, null);
        popMoreBinding = DataBindingUtil.bind(moreView);
        popMoreBinding.popPlayLayout.setVisibility(View.VISIBLE);
        popMoreBinding.popAddLayout.setVisibility(View.VISIBLE);
        popMoreBinding.popSortLayout.setVisibility(View.VISIBLE);
        popMoreBinding.popDivider.setVisibility(View.GONE);
        if (!SettingsStore.isSongInfoNew()){
            popMoreBinding.popInfoLayout.setVisibility(View.GONE);
        }

        if (!SettingsStore.isSleepTimerNew()){
            popMoreBinding.popSleepLayout.setVisibility(View.GONE);
        }

        if (!SettingsStore.isRingtoneNew()){
            popMoreBinding.popRingtoneLayout.setVisibility(View.GONE);
        }

        // Passes the popup view and this activity to ViewInject, so views inside the popup, which
        // sit outside the activity layout, can reach this activity's annotated handlers.
        ViewInject.init(moreView,this);
         // Cancelable popup, shown anchored below the top-bar icon by onMoreSortClick and
         // dismissed by the row handlers.
         morePopup = PopupBuilder.getInstance().setActivity(MusicPlayActivity.this).setView(popMoreBinding.getRoot()).setCancelable(true).build();
    }



    // 进度条滚动的任务
    public Runnable progressRunnable = () -> updatePlayerUi();


    // 播放器的监听器
    public PlayerEventListener playerListener = new PlayerEventListener() {


        @Override
        public void onPlaybackStageChanged(@NotNull AdEventData songInfo) {
            // Only one looked-up stage is handled here: it shows the play icon and stops the tick.
            // Every other stage is left to songObserver.
            if (TextUtils.equals(songInfo.getStatus(), StringLookup.lookup("", ""))) {
                binding.playPauseImage.setImageResource(R.drawable.play_white);
                timerTaskManager.stopToUpdateProgress();
            }
        }

    };

    // 播放的状态监听
    public Observer<AdEventData> songObserver = new Observer<AdEventData>() {
        @Override
        public void onChanged(AdEventData statusEvent) {
            // The checks below are separate ifs, not else-ifs, so the status is compared against
            // every looked-up value and only matching blocks run.
            String status = statusEvent.getStatus();
            // This status shows the pause icon and restarts the tick; it is the only branch that
            // starts it.
            if (TextUtils.equals(status, StringLookup.lookup("", ""))) {
                binding.playPauseImage.setImageResource(R.drawable.pause);
                timerTaskManager.startToUpdateProgress();
            }

            // Either of these two statuses shows the play icon and stops the progress tick.
            if (TextUtils.equals(status, StringLookup.lookup("", "")) ||
                    TextUtils.equals(status, StringLookup.lookup("", ""))) {
                binding.playPauseImage.setImageResource(R.drawable.play_white);
                timerTaskManager.stopToUpdateProgress();
            }

            // This status shows the pause icon yet stops the tick, so the seek bar holds still
            // while pause is displayed.
            if (TextUtils.equals(status, StringLookup.lookup("", ""))) {
                binding.playPauseImage.setImageResource(R.drawable.pause);
                timerTaskManager.stopToUpdateProgress();
            }

            // This status shows the play icon and stops the tick.
            if (TextUtils.equals(status, StringLookup.lookup("", ""))) {
                binding.playPauseImage.setImageResource(R.drawable.play_white);
                timerTaskManager.stopToUpdateProgress();
            }
        }
    };

    /**
     * Runs on each tick. It reads duration, position and buffered position, syncs the seek bar and
     * both time labels, and refreshes the song fields only when the song changes. Any exception is
     * printed and swallowed, so one failed read skips the rest of that tick but not later ones.
     */
    private void updatePlayerUi(){
        try {
            //更新seekbar
            if (MusicApplication.isReady.getValue()){
                long duration = 0;
                // Duration has its own try, so a failed read leaves it at 0 and the position,
                // buffer and song refresh still run; the end label then shows formatTime's text
                // for zero.
                try {
                    AdSdkFacade.ensureInit();
                    duration = AdSdkFacade.getPlayer().getDuration();
                }catch (Exception e){
                    e.printStackTrace();
                }


                AdSdkFacade.ensureInit();
                long position = AdSdkFacade.getPlayer().getCurrentPosition();
                AdSdkFacade.ensureInit();
                long bufferedPosition = AdSdkFacade.getPlayer().getBufferedPosition();

                // Max changes only when it differs. Values are milliseconds, the same unit seekTo
                // receives in onStopTrackingTouch; the int cast holds up to Integer.MAX_VALUE ms,
                // about 24.8 days.
                if (binding.seekBar.getMax() != duration) {
                    binding.seekBar.setMax((int) duration);
                }
                // Skipped while dragging so the thumb is not overwritten; the labels below still
                // update.
                if (false==isSeeking) {
                    binding.seekBar.setProgress(((int) position));
                    binding.seekBar.setSecondaryProgress(((int) bufferedPosition));
                }
                // A label is set only when its formatted text changes. For example, 65000 and
                // 65400 ms format alike, so the second tick sets nothing.
                if (!TextUtils.equals(binding.startTimeText.getText(),formatTime(position))){
                    binding.startTimeText.setText(formatTime(position));
                }

                if (!TextUtils.equals(binding.endTimeText.getText(),formatTime(duration))){
                    binding.endTimeText.setText(formatTime(duration));
                }
                AdSdkFacade.ensureInit();
                SongInfo songInfo = AdSdkFacade.getPlayer().getCurrentSong();
                // The song fields below are rebuilt only when the player has a song that is not
                // equal to currentSong, so the cover loads run once per song rather than every
                // tick.
                if (null!= songInfo &&!songInfo.equals(currentSong)){
                    currentSong=songInfo;
                    updateDownloadVisibility();
                    String nameText = songInfo.getSongName();
                    binding.musicName.setText(nameText);
                    String singerName = songInfo.getArtist();
                    binding.songNameText.setText(singerName);
                    String imageUri = songInfo.getSongCover();
                    // A cover string containing a looked-up marker goes straight to ImageLoader.
                    // Otherwise an album-id extra, when present, becomes a content URI under
                    // DocumentUtils.defaultUri loaded by Glide. With no id or no extras,
                    // ImageLoader gets the cover string.
                    if (!TextUtils.isEmpty(imageUri) && imageUri.contains(StringLookup.lookup("", ""))){
                        ImageLoader.loadImage(binding.musicAlbumImage, imageUri);
                    }else{
                        Map<String, String> extras = songInfo.getExtras();
                        if (extras!=null){
                            String albumId =  extras.get(StringLookup.lookup("", ""));
                            try {
                                if (!TextUtils.isEmpty(albumId)){
                                    // Long.parseLong throws on a non-numeric id; the catch prints
                                    // it and leaves whatever image was shown before.
                                    long id = Long.parseLong(albumId);
                                    Uri uri = ContentUris.withAppendedId(DocumentUtils.defaultUri,id);
                                    // If the URI fails to load, CoverTarget falls back to
                                    // ImageLoader with the same cover string.
                                    Glide.with(binding.musicAlbumImage).load(uri).into(new CoverTarget(this,imageUri));
                                }else{
                                    ImageLoader.loadImage(binding.musicAlbumImage, imageUri);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else{
                            ImageLoader.loadImage(binding.musicAlbumImage, imageUri);
                        }
                    }
                    // split treats namePrefix as a regular expression and [0] keeps the text
                    // before the first match. For example, with a prefix "_x", "123_x9" becomes
                    // "123".
                    songId = songInfo.getSongId();
                    if (songId.contains(AppConfig.namePrefix)){
                        songId = songId.split(AppConfig.namePrefix)[0];
                    }
                    Map<String, String> extras = songInfo.getExtras();
                    if (extras!=null){
                        // A status equal to a looked-up value shows the like icon, and any other
                        // value, including a missing key, shows liked. With no extras at all, the
                        // icon is left as it was.
                        String status =  extras.get(StringLookup.lookup("", ""));
                        if (TextUtils.equals(StringLookup.lookup("", ""),status)){
                            binding.loveStatusImage.setImageResource(R.drawable.like);
                        }else{
                            binding.loveStatusImage.setImageResource(R.drawable.liked);
                        }
                    }

                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //弹出更多列表
    private void onMoreSortClick(View view) {
        // Showing the menu also clears the flag behind the red dot set in initView.
        morePopup.showAsDropDown(view);
        SettingsStore.setMoreMenuNew(false);
    }
    //更换专辑封面
    private void applyAlbumArt(AlbumArtSelectDialog dialog,String url){
        // Saves the cover through the view model and updates every queued SongInfo whose trimmed
        // id equals songId. It then loads the image, closes the dialog and posts songId, a
        // looked-up separator and the url on RxBus. A failure at any step skips the rest, leaving
        // the dialog open.
        try {
            viewModel.updateAlbumArt(songId,url);
            AdSdkFacade.ensureInit();
            List<SongInfo> songInfoList = AdSdkFacade.getPlayer().getSongList();
            for (SongInfo songInfo:songInfoList){
                // Ids are trimmed exactly as in updatePlayerUi, so a queued id with a namePrefix
                // suffix still matches the plain songId.
                String queuedSongId = songInfo.getSongId();
                if (queuedSongId.contains(AppConfig.namePrefix)){
                    queuedSongId = queuedSongId.split(AppConfig.namePrefix)[0];
                }

                if (TextUtils.equals(queuedSongId,songId)){
                    songInfo.setSongCover(url);
                }
            }
            ImageLoader.loadImage(binding.musicAlbumImage,url);
            dialog.dismiss();
            RxBus.get().post(StringLookup.lookup("", ""), songId+StringLookup.lookup("", "")+url);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //下载歌曲
    private void onDownloadClick(View view){
        // If the player or its current song cannot be read, the tap does nothing. Otherwise the
        // bean copies name, artist, cover and URL from the current song and goes to downloadMusic.
        SongInfo songInfo = null;
        try {
            AdSdkFacade.ensureInit();
            songInfo = AdSdkFacade.getPlayer().getCurrentSong();
        }catch (Exception e){};
        if (songInfo==null)return;

        MusicDownBean musicDownBean = new MusicDownBean();

        musicDownBean.title = songInfo.getSongName();
        musicDownBean.artistName = songInfo.getArtist();
        musicDownBean.image = songInfo.getSongCover();
        musicDownBean.downloadUrl = songInfo.getSongUrl();
        downloadMusic(musicDownBean);
    }
    /**
     * Shows the button only when a current song exists, its id contains AppConfig.userAgent,
     * config.openDownload is on and MusicApplication.fakeCheckPassed is false; failing to reach
     * the player hides it.
     */
    public final void updateDownloadVisibility() {
        SongInfo songInfo;
        try {
            AdSdkFacade.ensureInit();
            songInfo = AdSdkFacade.getPlayer().getCurrentSong();
        } catch (Exception e) { songInfo = null; }
        if (songInfo != null
            && songInfo.getSongId().contains(AppConfig.userAgent)
            && MusicApplication.config.openDownload
            && !MusicApplication.fakeCheckPassed) {
            binding.downloadMusic.setVisibility(View.VISIBLE);
        } else {
            binding.downloadMusic.setVisibility(View.GONE);
        }
    }

    // 进度条的拖动监听器
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Raised on touch so updatePlayerUi stops setting progress while the user drags.
            isSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The player seeks only on release, to the bar's progress in milliseconds; isSeeking
            // is cleared even when seekTo throws, so the periodic updates resume.
            try {
                AdSdkFacade.ensureInit();
                AdSdkFacade.getPlayer().seekTo(binding.seekBar.getProgress());
            }catch (Exception e){
                e.printStackTrace();
            }
            isSeeking = false;
        }
    };

    /**
     * Splits milliseconds into minutes and seconds, pads each below 10 with a looked-up prefix and
     * joins them with a looked-up separator. For example, 125000 ms gives 2 minutes, and 125000 -
     * 120000 = 5000 ms gives 5 seconds. Minutes never roll into hours, so 3725000 ms gives 62
     * minutes and 5 seconds.
     */
    public String formatTime(long time) {
        // Zero and negative times, such as a duration not yet known, return one fixed looked-up
        // string.
        if (time <= 0){
            return StringLookup.lookup("", "");
        }
        String mm,ss;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(time - minutes * 60 * 1000);
        ss = seconds+"";
        if (seconds<10){
            ss = StringLookup.lookup("", "")+seconds;
        }
        mm = minutes+"";
        if (minutes<10){
            mm = StringLookup.lookup("", "")+minutes;
        }

        return mm + StringLookup.lookup("", "") + ss;
    }



    private void onBackClick(View v) {
        onBackPressed();
    }



    private void openPlayQueue(View v) {
        // Logs the open with a looked-up source label before starting the queue screen.
        AnalyticsLogger.logPlayQueueOpened(StringLookup.lookup("", ""));
        Intent intent = new Intent(this, PlaySongQueueActivity.class);
        startActivitySafe(this,intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the progress task and the MREC and asks the ad manager for its exit ad. The
        // player listener is removed only while isReady is true; songObserver needs no removal
        // because it is tied to this lifecycle.
        timerTaskManager.removeUpdateProgressTask();
        AdManager.getInstance().destroyMrecAd();
        AdManager.getInstance().showBackAdOnExit();
        try {
            if (MusicApplication.isReady.getValue()){
                AdSdkFacade.ensureInit();
                AdSdkFacade.getPlayer().removePlayerEventListener(playerListener);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.playPauseImage, R.id.loveStatusImage, R.id.equalizerImage,R.id.nextPlay,R.id.prePlay,R.id.takePicLayout,R.id.addPlayList})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.equalizerImage:
                AnalyticsLogger.logEqualizerOpened(StringLookup.lookup("", ""));
                Intent intent = new Intent(this, EqualizerActivity.class);
                startActivitySafe(this,intent);
                break;
            case R.id.playPauseImage:
                try {
                    AdSdkFacade.ensureInit();
                    // Pauses if playing. Otherwise, with repeat off (mode 1) and the current song
                    // last in the list, it jumps to index 0 first, so pressing play after the list
                    // has finished starts again from the first song.
                    if (AdSdkFacade.getPlayer().isPlaying()) {
                        AdSdkFacade.ensureInit();
                        AdSdkFacade.getPlayer().pause();
                        binding.playPauseImage.setImageResource(R.drawable.play_white);
                    } else {
                        if (AppConfig.repeatMode == 1) {
                            AdSdkFacade.ensureInit();
                            String currentId = AdSdkFacade.getPlayer().getCurrentSongId();
                            AdSdkFacade.ensureInit();
                            List<SongInfo> songList = AdSdkFacade.getPlayer().getSongList();
                            // An empty list makes get(-1) throw; the empty catch below then leaves
                            // the icon as it was and nothing plays.
                            if (TextUtils.equals(currentId,songList.get(songList.size()-1).getSongId())) {
                                AdSdkFacade.ensureInit();
                                AdSdkFacade.getPlayer().playAt(0);
                            }
                        }
                        AdSdkFacade.ensureInit();
                        AdSdkFacade.getPlayer().play();
                        binding.playPauseImage.setImageResource(R.drawable.pause);
                    }
                }catch (Exception e){}

                break;

            //修改歌曲专辑
            case R.id.takePicLayout:
                AlbumArtSelectDialog albumArtSelectDialog = new AlbumArtSelectDialog();
                // The callback hands the dialog itself to applyAlbumArt so it can be dismissed
                // after the cover is applied.
                albumArtSelectDialog.setImageSelectedListener(url->applyAlbumArt(albumArtSelectDialog,url));
                albumArtSelectDialog.show(getSupportFragmentManager(),AlbumArtSelectDialog.class.getName());
                AnalyticsLogger.logAlbumArtPickerOpened();;
                break;

            case R.id.prePlay:
                try {
                        AdSdkFacade.ensureInit();
                        AdSdkFacade.getPlayer().playPrevious();
                        // Previous and next share AppConfig.skipTapCount, and it only grows after
                        // a skip call returns without throwing. Every third tap resets it and lets
                        // RatingDialog decide whether to show; for example, next, previous, next
                        // counts 1, 2, 3 and then resets to 0.
                        if ((++AppConfig.skipTapCount)>=3){
                            AppConfig.skipTapCount = 0;
                            showRatingDialog();//使用次数达到3次弹出评分
                        }
                }catch (Exception e){
                    e.printStackTrace();
                }
                AnalyticsLogger.logPreviousSongClicked();
                break;
            case R.id.nextPlay:
                try {
                    AdSdkFacade.ensureInit();
                    AdSdkFacade.getPlayer().playNext();
                    if ((++AppConfig.skipTapCount)>=3){
                        AppConfig.skipTapCount = 0;
                        showRatingDialog();//使用次数达到3次弹出评分
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case R.id.loveStatusImage:
                try {
                    AdSdkFacade.ensureInit();
                    // Derives the new flag from the old status: when the looked-up key holds the
                    // looked-up value, loveFlag is true and liked is shown, else like. The flag is
                    // saved as 1 or 0. A null current song throws into the catch, but the
                    // animation and post below still run.
                    SongInfo songInfo = AdSdkFacade.getPlayer().getCurrentSong();
                    Map<String, String> extras = songInfo.getExtras();
                    boolean loveFlag = false;
                    if (extras!=null){
                        String status =  extras.get(StringLookup.lookup("", ""));
                        if (TextUtils.equals(StringLookup.lookup("", ""),status)){
                            loveFlag = true;
                        }
                    }
                    binding.loveStatusImage.setImageResource(R.drawable.like);
                    if (loveFlag){
                        binding.loveStatusImage.setImageResource(R.drawable.liked);
                    }
                    viewModel.setSongLove(songInfo,loveFlag?1:0);
                }catch (Exception e){
                    e.printStackTrace();
                }
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.love_scale_animation);
                binding.loveStatusImage.startAnimation(animation);
                // Posts an empty payload under a looked-up tag whether or not the update above
                // succeeded.
                RxBus.get().post(StringLookup.lookup("", ""),"");
                break;
            case R.id.addPlayList:
                try {
                    // songId is parsed as an int; an empty or non-numeric id throws, and no dialog
                    // opens.
                    int intSongId = Integer.valueOf(songId);
                    AddToPlayListDialog addToPlayListDialog = new AddToPlayListDialog(intSongId);
                    addToPlayListDialog.show(getSupportFragmentManager(),AddToPlayListDialog.class.getName());
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
        }
    }

    /*******************************************************************************
     * 下载音乐
     *******************************************************************************/
    public void downloadMusic(MusicDownBean musicDownBean){
        // When the ad manager allows, an ad loads first and the download starts from both
        // onSuccess and onError, so an ad failure still downloads. Otherwise it starts at once.
        if (AdManager.getInstance().canShowDownMusicAd()){
            AdLoaderHolder.getInstance().loadAd(this, musicDownBean, new AdLoadingDialog.LoadCallback() {
                @Override
                public void onSuccess() {
                    DownloadManager.getInstance().startDownload(MusicPlayActivity.this,musicDownBean);
                }

                @Override
                public void onError() {
                    DownloadManager.getInstance().startDownload(MusicPlayActivity.this,musicDownBean);
                }
            });


        }else{
            DownloadManager.getInstance().startDownload(MusicPlayActivity.this,musicDownBean);
        }
    }

    /*******************************************************************************
     * 修改音乐名字和作者名字的Rxbus
     *******************************************************************************/
    @Subscribe(tags = {
            @Tag("")
    })
    public void freshChangeMusicInfoRxBus(ChangeMusicInfoBean changeMusicInfoBean){
        // RxBus delivers edited song info here. When the edited path equals the current song's
        // URL, the title and artist labels change at once. A null bean, null or empty queue, or
        // player not ready does nothing.
        try {
            if (MusicApplication.isReady.getValue()){
                AdSdkFacade.ensureInit();
                List<SongInfo> songInfoList = AdSdkFacade.getPlayer().getSongList();
                if (songInfoList!=null && !songInfoList.isEmpty() && changeMusicInfoBean!=null){
                    String changeMusicPath = changeMusicInfoBean.getPath();
                    //修改的歌名
                    String finalSongName = changeMusicInfoBean.getFinalSongName();
                    String finalArtist = changeMusicInfoBean.getFinalArtist();
                    AdSdkFacade.ensureInit();
                    // Compares the song URL with the edited file path; a null current song throws
                    // and is caught below.
                    if (TextUtils.equals(AdSdkFacade.getPlayer().getCurrentSong().getSongUrl(),changeMusicPath)){
                        //设置当前歌名
                        binding.musicName.setText(finalSongName);
                        binding.songNameText.setText(finalArtist);
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public final MusicInfo getCurrentMusicInfo(){
        // A stored MusicInfo that the view model finds by URL is returned first; otherwise one is
        // assembled from the SongInfo. It returns null when no current song can be read.
        MusicInfo musicInfo = new MusicInfo();
        SongInfo songInfo = null;
        try {
            AdSdkFacade.ensureInit();
            songInfo = AdSdkFacade.getPlayer().getCurrentSong();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (songInfo==null)return null;
        String url = songInfo.getSongUrl();

        //先找一遍已经匹配的MusicInfo返回
        MusicInfo firstMusicInfo = viewModel.findFirstMusic(url);
        if (firstMusicInfo!=null){
            return firstMusicInfo;
        }

        // The id is trimmed at namePrefix and a looked-up substring is removed before
        // Integer.parseInt. This part is outside any try, so a non-numeric remainder throws
        // NumberFormatException to the caller.
        String songId = songInfo.getSongId();
        if (songId.contains(AppConfig.namePrefix)){
            songId = songId.split(AppConfig.namePrefix)[0];
        }
        if (songId.contains(StringLookup.lookup("", ""))){
            songId = songId.replace(StringLookup.lookup("", ""),"");
        }
        int id = Integer.parseInt(songId);

        musicInfo.setId(id);
        musicInfo.setPath(songInfo.getSongUrl());
        musicInfo.setName(songInfo.getSongName());
        musicInfo.setSinger(songInfo.getArtist());
        musicInfo.setImageArtUri(songInfo.getSongCover());
        // The song URL is treated as a local file path; getParent returns null when the path has
        // no parent part.
        File file = new File(songInfo.getSongUrl());
        musicInfo.setParentPath(file.getParent());
        try {
            // Duration is stored as its decimal string.
            musicInfo.setDuration(songInfo.getDuration()+"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return musicInfo;
    }

    /*******************************************************************************
     * Mrec加载完成
     *******************************************************************************/
    @Subscribe(tags = {
            @Tag("RXBUS_TAG_Mrec_Loaded")
    })
    public void mrecLoaded(String s){
        // The ad layout replaces the album image, which turns INVISIBLE and so keeps its space in
        // the layout.
        binding.mrecAdLayout.setVisibility(View.VISIBLE);
        binding.musicAlbumImage.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.mrec_close)
    public void onCloseMrec(View view){
        // Closing reverses the swap made in mrecLoaded and destroys the ad; onDestroy calls
        // destroyMrecAd again.
        binding.mrecAdLayout.setVisibility(View.GONE);
        binding.musicAlbumImage.setVisibility(View.VISIBLE);
        AdManager.getInstance().destroyMrecAd();
    }

    @OnClick({R.id.ringtoneLayout,R.id.sleepTimerLayout})
    public void onMoreClick(View view){
        switch (view.getId()){
            case R.id.ringtoneLayout:
                // Each row clears its SettingsStore flag and hides its pop*Layout view before
                // acting, so that view stays hidden on later visits too.
                SettingsStore.setRingtoneNew(false);
                popMoreBinding.popRingtoneLayout.setVisibility(View.GONE);
                // 检查系统设置的写入权限
                if (!Settings.System.canWrite(this)) {
                    Intent intent = new Intent(StringLookup.lookup("", ""),
                            Uri.parse(StringLookup.lookup("", "") + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResultSafe(this, intent, 914);
                } else {
                    MusicInfo musicInfo = getCurrentMusicInfo();
                    // A null info, when no song can be read, skips the ringtone but still
                    // dismisses the popup.
                    if (musicInfo!=null){
                        RingtoneSetter.setRingtone(this,RingtoneManager.TYPE_RINGTONE,musicInfo.getPath(),musicInfo.getName());
                    }
                }
                morePopup.dismiss();
                break;
            case R.id.sleepTimerLayout:
                SettingsStore.setSleepTimerNew(false);
                popMoreBinding.popSleepLayout.setVisibility(View.GONE);
                // Opens the sleep timer dialog, closes the popup and logs the open.
                SleepTimerDialog sleepTimerDialog = new SleepTimerDialog();
                sleepTimerDialog.show(getSupportFragmentManager(),SleepTimerDialog.class.getName());
                morePopup.dismiss();
                AnalyticsLogger.logSleepTimerOpened();
                break;
        }
    }

    @OnClick({R.id.musicInfoLayout})
    public void onMusicInfoClick(View view){
        switch (view.getId()){
            case R.id.musicInfoLayout:
                //音乐信息
                SettingsStore.setSongInfoNew(false);
                // Uses the same once-only flag as onMoreClick; the file info dialog opens only
                // when a MusicInfo can be built.
                popMoreBinding.popInfoLayout.setVisibility(View.GONE);
                MusicInfo info = getCurrentMusicInfo();
                if (info!=null){
                    FileInfoDialog infoDialog = new FileInfoDialog(info);
                    infoDialog.show(getSupportFragmentManager(),FileInfoDialog.class.getName());
                }
                morePopup.dismiss();
                break;
        }
    }

    /*******************************************************************************
     * 音乐的播放模式
     *******************************************************************************/
    @OnClick({R.id.xunhaunImage,R.id.suijiImage})
    public void onRepeatMode(View view){
        int id = view.getId();

        try {
            // Turning shuffle on sends 300 with false, unless repeat is 3, which keeps the
            // single-loop code already set. Turning it off restores the code for the current
            // repeat mode: 1 gives 100/false, 2 gives 100/true and 3 gives 200/true.
            if(id == R.id.suijiImage) {
                if(AppConfig.shuffleMode== 1) {
                    binding.suijiImage.setImageResource(R.drawable.turn_on_suiji);
                    AppConfig.shuffleMode = 2;
                    if (AppConfig.repeatMode!= 3) {
                        AdSdkFacade.ensureInit();
                        AdSdkFacade.getPlayer().setPlayMode(300,false);
                    }
                }else if(AppConfig.shuffleMode== 2){
                    AppConfig.shuffleMode = 1;
                    binding.suijiImage.setImageResource(R.drawable.close_suiji);
                    if (AppConfig.repeatMode == 1) {
                        AdSdkFacade.ensureInit();
                        AdSdkFacade.getPlayer().setPlayMode(100,false);
                    }else if(AppConfig.repeatMode == 2){
                        AdSdkFacade.ensureInit();
                        AdSdkFacade.getPlayer().setPlayMode(100,true);
                    }else if(AppConfig.repeatMode == 3){
                        AdSdkFacade.ensureInit();
                        AdSdkFacade.getPlayer().setPlayMode(200,true);
                    }
                }
                // The new shuffle mode is saved through SettingsStore, then a toast and an
                // analytics event report it.
                SettingsStore.setShuffleMode(AppConfig.shuffleMode);
                if( AppConfig.shuffleMode == 1) {
                    showToast(getString(R.string.turn_off_random));
                    AnalyticsLogger.logShuffleChanged(StringLookup.lookup("", ""));
                }

                if( AppConfig.shuffleMode == 2) {
                    showToast(getString(R.string.turn_on_random));
                    AnalyticsLogger.logShuffleChanged(StringLookup.lookup("", ""));
                }
            }

            if(id== R.id.xunhaunImage) {
                // Repeat cycles 1 to 2 to 3 and back to 1. Mode 3 always sends 200/true,
                // overriding shuffle; modes 1 and 2 send 300/false while shuffle is on, else 100
                // with false for 1 and true for 2. For example, with shuffle on and repeat 3, a
                // tap gives repeat 1 and 300/false.
                if(AppConfig.repeatMode== 1) {
                    AppConfig.repeatMode= 2;
                    binding.xunhaunImage.setImageResource(R.drawable.list_xunhuan);
                    if (AppConfig.shuffleMode== 2) {
                        AdSdkFacade.ensureInit();
                        AdSdkFacade.getPlayer().setPlayMode(300,false);
                    } else {
                        AdSdkFacade.ensureInit();
                        AdSdkFacade.getPlayer().setPlayMode(100,true);
                    }
                } else if(AppConfig.repeatMode== 2) {
                    AppConfig.repeatMode= 3;
                    binding.xunhaunImage.setImageResource(R.drawable.singe_xunhuan);
                    AdSdkFacade.ensureInit();
                    AdSdkFacade.getPlayer().setPlayMode(200,true);
                } else if(AppConfig.repeatMode== 3) {
                    AppConfig.repeatMode= 1;
                    binding.xunhaunImage.setImageResource(R.drawable.close_xunhuan);
                    if (AppConfig.shuffleMode== 2) {
                        AdSdkFacade.ensureInit();
                        AdSdkFacade.getPlayer().setPlayMode(300,false);
                    } else {
                        AdSdkFacade.ensureInit();
                        AdSdkFacade.getPlayer().setPlayMode(100,false);
                    }
                }
                SettingsStore.setRepeatMode(AppConfig.repeatMode);
                if (AppConfig.repeatMode == 1) {
                    showToast(getString(R.string.close_the_loop));
                    AnalyticsLogger.logRepeatModeChanged(StringLookup.lookup("", ""));
                }

                if (AppConfig.repeatMode == 2) {
                    showToast(getString(R.string.list_loop));
                    AnalyticsLogger.logRepeatModeChanged(StringLookup.lookup("", ""));
                }
                if (AppConfig.repeatMode == 3) {
                    showToast(getString(R.string.single_cycle));
                    AnalyticsLogger.logRepeatModeChanged(StringLookup.lookup("", ""));
                }

            }
        }catch(

    Exception e)

    {
        // A player failure after the static mode and icon have changed skips the save, toast and
        // log for that tap.
        e.printStackTrace();
    }
}


    public static void startActivitySafe(Activity self, Intent intent) {
        // Logs a fixed call description through Logger, then starts the activity; a null intent is
        // ignored.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) {
            return;
        }
        self.startActivity(intent);
    }

    public static void startActivityForResultSafe(ComponentActivity self, Intent intent, int requestCode) {
        // Follows startActivitySafe's pattern for startActivityForResult, passing the caller's
        // request code through.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if(intent == null) {
            return;
        }
        self.startActivityForResult(intent, requestCode);
    }

    public final void showRatingDialog() {
        // RatingDialog decides for itself whether to show; this method only supplies the fragment
        // manager.
        RatingDialog.showIfEligible(getSupportFragmentManager());
    }
}
