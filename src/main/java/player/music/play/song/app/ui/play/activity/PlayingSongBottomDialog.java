/*
 * Shows the player's current queue in a bottom sheet where the user can tap a row to play it, tap
 * a child view to remove a song, or drag rows to reorder them. onCreate fills the list from the
 * player's playlist, writes entries into each song's extras, may insert one extra row whose id is
 * AppConfig.lastUpdateTime, and registers the dialog as a player event listener. onDismiss removes
 * that listener again. Playback stage events move the playing mark in the adapter. When a drag
 * ends, the queue is pushed back to the player without the extra row. Every player call is guarded
 * by MusicApplication.isReady and preceded by AdSdkFacade.prepare().
 */
package player.music.play.song.app.ui.play.activity;

import playback.AdSdkFacade;

import listener.PlayerEventListener;

import event.AdEventData;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import analytics.SettingsStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.util2.AlbumArtUtils;
import app.util2.JsonUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import drag.DragLayoutProvider;

import com.bumptech.glide.request.target.SimpleTarget;

import org.jetbrains.annotations.NotNull;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.adapter.PlaySongQueueAdapter;
import player.music.play.song.app.bean.ThemeInfoBean;
import player.music.play.song.app.databinding.DialogPlaySongListBinding;
import player.music.play.song.app.widget.itemtouch.helper.SimpleItemTouchHelperCallback;

import com.bumptech.glide.request.transition.Transition;

/**
 * The dialog is its own click, drag-start, player-event and dismiss listener, so this one instance
 * is wired into the adapter, the touch helper and the player; queueAdapter and itemTouchHelper are
 * only assigned in onCreate.
 */
public class PlayingSongBottomDialog extends BottomSheetDialog implements DragLayoutProvider, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, PlayerEventListener, DialogInterface.OnDismissListener {

    /**
     * Bound in the constructor, before onCreate, so loadTheme can already look up views under its
     * root.
     */
    public DialogPlaySongListBinding binding;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Holds the rows shown in listView, including any inserted extra row; when a drag ends, its
     * data order is what gets sent back to the player.
     */
    public PlaySongQueueAdapter queueAdapter;


    public PlayingSongBottomDialog(@NonNull Context context) {
        super(context);
        // The layout is inflated without a parent and then bound; the content view must be set
        // before loadTheme searches the binding root.
        binding = DataBindingUtil.bind(getLayoutInflater().inflate(R.layout.dialog_play_song_list, null));
        setContentView(binding.getRoot());
        loadTheme(context);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // RecyclerView reports -1 for a row that is no longer bound, so such clicks are ignored.
        if (-1 != position) {
            String songId = ((SongInfo) adapter.getItem(position)).getSongId();
            // Ids may contain AppConfig.namePrefix as a separator, and only the part before it is
            // kept: an id of "42", the prefix, then "b" becomes "42".
            if (songId.contains(AppConfig.namePrefix)) {
                songId = songId.split(AppConfig.namePrefix)[0];
            }
            // The row is marked before playback starts, so the highlight changes even when the
            // player is not ready.
            queueAdapter.markPlaying(songId);
            if (MusicApplication.isReady.getValue()) {
                AdSdkFacade.prepare();
                // 列表里可能插有广告行，按歌曲在播放队列中的位置播放
                AdSdkFacade.playerControl().playAt(AdSdkFacade.playerControl().getPlayList().indexOf(adapter.getItem(position)));
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SongInfo info = (SongInfo) adapter.getItem(position);
        if (MusicApplication.isReady.getValue()) {
            AdSdkFacade.prepare();
            String playingSongId = AdSdkFacade.playerControl().getNowPlayingSongId();
            if (!TextUtils.equals(info.getSongId(), playingSongId)) {
                AdSdkFacade.prepare();
                AdSdkFacade.playerControl().removeSongInfo(info.getSongId());
                // The adapter row goes after the player entry, so the two lists keep the same
                // order.
                adapter.remove(position);
            }
        }
    }

    public void loadTheme(Context context) {
        // If the stored theme JSON parses to null, a default bean is built from looked-up values.
        ThemeInfoBean themeInfoBean = JsonUtils.fromJson(SettingsStore.getThemeJson(), ThemeInfoBean.class);
        if (themeInfoBean == null) {
            themeInfoBean = new ThemeInfoBean(StringTable.StringLookup.lookup("", ""), StringTable.StringLookup.lookup("", ""), true);
        }

        String smallName = themeInfoBean.getSmallName();
        String originalName = themeInfoBean.getOriginalName();

        // themeImage may be absent from the inflated layout, which is why every use below is
        // null-checked.
        ImageView themeImage = binding.getRoot().findViewById(R.id.themeImage);

        // A smallName equal to the looked-up default selects a plain color fill; any other value
        // loads the drawable resource resolved from originalName.
        if (TextUtils.equals(smallName, StringTable.StringLookup.lookup("", ""))) {
            ColorDrawable defaultShade = new ColorDrawable(context.getResources().getColor(R.color.color_171B2F));
            if(themeImage != null){
                themeImage.setImageDrawable(defaultShade);
            }
        } else {
            int id = AlbumArtUtils.getResourceId(originalName);
            if(themeImage != null){
                Glide.with(context)
                        .load(id)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                themeImage.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // If Glide cannot load the resource, the same color used for the
                                // default theme is shown.
                                ColorDrawable defaultShade = new ColorDrawable(context.getResources().getColor(R.color.color_171B2F));
                                if(themeImage != null){
                                    themeImage.setImageDrawable(defaultShade);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onPlaybackStageChanged(@NotNull AdEventData adEventData) {
        // Only one playback stage is handled; events for every other stage are ignored.
        if (TextUtils.equals(adEventData.getStage(), StringTable.StringLookup.lookup("", ""))) {
            String songId = adEventData.getSongInfo().getSongId();
            // 只保留分隔符前的部分
            if (songId.contains(AppConfig.namePrefix)) {
                songId = songId.split(AppConfig.namePrefix)[0];
            }
            // 列表正在计算布局时延后更新
            if (binding.listView.isComputingLayout()) {
                // A final copy is needed because the lambda cannot capture the reassigned songId.
                String finalSongId = songId;
                binding.listView.post(() -> {
                    selectSong(finalSongId);
                });
            } else {
                queueAdapter.markPlaying(songId);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created here, so the click listeners and data setup below all depend on
        // this order.
        binding.listView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.listView.setLayoutManager(layoutManager);
        queueAdapter = new PlaySongQueueAdapter(this);
        queueAdapter.setOnItemChildClickListener(this);
        queueAdapter.setOnItemClickListener(this);
        binding.listView.setAdapter(queueAdapter);

        // When the player is not ready, the list stays empty, but the drag helper and dismiss
        // listener are still attached.
        if (MusicApplication.isReady.getValue()) {

            AdSdkFacade.prepare();
            List<SongInfo> songInfos = AdSdkFacade.playerControl().getPlayList();
            AdSdkFacade.prepare();
            String songId = AdSdkFacade.playerControl().getNowPlayingSongId();
            AdSdkFacade.prepare();
            // Registered here and removed in onDismiss, so each open dialog receives stage changes
            // only while it is shown.
            AdSdkFacade.playerControl().addPlayerEventListener(this);

            // 只保留分隔符前的部分
            if (songId.contains(AppConfig.namePrefix)) {
                songId = songId.split(AppConfig.namePrefix)[0];
            }
            for (SongInfo songInfo : songInfos) {
                String queuedSongId = songInfo.getSongId();
                // 只保留分隔符前的部分
                if (queuedSongId.contains(AppConfig.namePrefix)) {
                    queuedSongId = queuedSongId.split(AppConfig.namePrefix)[0];
                }
                // The player's SongInfo objects are changed in place: every song's extras get one
                // entry, and the song whose stripped id equals the stripped playing id gets a
                // second put.
                Map map = songInfo.getExtras();
                map.put(StringTable.StringLookup.lookup("", ""), StringTable.StringLookup.lookup("", ""));
                if (TextUtils.equals(queuedSongId, songId)) {
                    map.put(StringTable.StringLookup.lookup("", ""), StringTable.StringLookup.lookup("", ""));
                }
            }

            // The extra row is added only to a non-empty list when config.c_show is set. With
            // c_inx = 3 and five songs it goes to index 2 and becomes the third row; with three
            // songs, size is not above 3, so it is appended as the fourth row.
            if (!songInfos.isEmpty() && MusicApplication.config.c_show) {
                SongInfo adRow = new SongInfo();
                // This id is how the drag handler later recognizes the row and leaves it out.
                adRow.setSongId(AppConfig.lastUpdateTime + "");
                if(songInfos.size() > MusicApplication.config.c_inx){
                    songInfos.add(MusicApplication.config.c_inx-1, adRow);
                }else{
                    songInfos.add(adRow);
                }
            }
            queueAdapter.setNewData(songInfos);

        }

        SimpleItemTouchHelperCallback dragCallback = new SimpleItemTouchHelperCallback(queueAdapter) {

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            /**
             * A callback method which is invoked when an active view holder is changed.
             *
             * @param viewHolder
             *         The new active ViewHolder or null.
             * @param actionState
             *         The new state of action taking place. Will be
             *         {ItemTouchHelper#ACTION_STATE_IDLE} or one of
             *         {ItemTouchHelper#ACTION_STATE_SWIPE},
             *         {ItemTouchHelper#ACTION_STATE_DRAG}.
             */
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);

                // The idle state follows a finished drag, so the queue is rebuilt once per drop
                // rather than on every move.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    try {
                        if (MusicApplication.isReady.getValue()) {
                            //记录当前播放（选中播放）的id
                            AdSdkFacade.prepare();
                            // The current id and the playing state are read before the playlist is
                            // cleared, because the song is selected again afterwards.
                            String playSongId = AdSdkFacade.playerControl().getNowPlayingSongId();
                            // 判断是否是播放状态
                            AdSdkFacade.prepare();
                            boolean isPlaying = AdSdkFacade.playerControl().isPlaying();
                            // 获取当前播放列表的所有songInfo
                            List<SongInfo> songInfos = new ArrayList<>();
                            for (SongInfo songInfo : queueAdapter.getData()) {
                                // 广告行不进播放队列
                                if (!TextUtils.equals(songInfo.getSongId(), AppConfig.lastUpdateTime + "")) {
                                    songInfos.add(songInfo);
                                }
                            }
                            // 清除播放queue
                            AdSdkFacade.prepare();
                            // The queue is cleared and then set again from the dragged order, so
                            // the player's order matches the adapter.
                            AdSdkFacade.playerControl().clearPlayList();
                            //重新设置播放列表
                            AdSdkFacade.prepare();
                            AdSdkFacade.playerControl().updatePlayList(songInfos);
                            // Both branches select the same song again; a song that was not
                            // playing is paused right away, so the playing state stays as it was
                            // before the drag.
                            if (isPlaying) {
                                AdSdkFacade.prepare();
                                AdSdkFacade.playerControl().playMusicById(playSongId);
                            } else {
                                AdSdkFacade.prepare();
                                AdSdkFacade.playerControl().playMusicById(playSongId);
                                AdSdkFacade.prepare();
                                AdSdkFacade.playerControl().pauseMusic();
                            }
                        }

                    } catch (Exception e) {
                        // Exceptions are printed and swallowed; the adapter keeps its dragged
                        // order even if the player update fails.
                        e.printStackTrace();
                    }

                }
            }
        };
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        // Attaching the helper to listView is what makes drags from onStartDrag take effect.
        itemTouchHelper.attachToRecyclerView(binding.listView);

        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Uses the same readiness check as registration, so the listener is only removed when the
        // player can be reached.
        if (MusicApplication.isReady.getValue()) {
            AdSdkFacade.prepare();
            AdSdkFacade.playerControl().removePlayerEventListener(this);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // The adapter is built with this dialog as its DragLayoutProvider and calls this method to
        // start a drag; itemTouchHelper exists only after onCreate.
        itemTouchHelper.startDrag(viewHolder);
    }

    private void selectSong(String songId) {
        // Used by the posted path in onPlaybackStageChanged, so a deferred update marks the row
        // the same way as a direct one.
        queueAdapter.markPlaying(songId);
    }
}
