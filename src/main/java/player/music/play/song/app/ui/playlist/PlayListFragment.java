/*
 * Shows the user's playlists in a list and lets the user open, rename, delete or queue them
 * through a popup on each row. On setup the fragment registers on RxBus, creates a second view
 * model for loading songs, and asks PlayListViewModel for playlists. Results arrive in
 * showPlayLists, which fills the adapter either all at once or one row every 40 ms from a
 * background stream. Popup actions record the chosen playlist and a pendingAction, then request
 * that playlist's songs. handleLoadedSongs reads pendingAction to decide whether to start
 * playback, insert the songs after the current one, or append them to the player's queue.
 */
package player.music.play.song.app.ui.playlist;

import playback.AdSdkFacade;

import popup.PopupBuilder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.ioc.MultiClick;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;
import com.lzx.starrysky.SongInfo;
import com.safedk.android.utils.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.recyclerview.animators.FadeInDownAnimator;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.adapter.DiyPlayListAdapter;
import player.music.play.song.app.base.BaseFragment;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.bean.PlayListInfo;
import player.music.play.song.app.databinding.FragmentPlayListLayoutBinding;
import player.music.play.song.app.databinding.PopPlayListLayoutBinding;
import player.music.play.song.app.dialog.DeleteDialog;
import player.music.play.song.app.dialog.NewDiyPlayListDialog;
import player.music.play.song.app.dialog.RenameDialog;
import player.music.play.song.app.ui.play.activity.MusicPlayActivity;
import player.music.play.song.app.ui.playlist.activity.PlayListDetailActivity;
import player.music.play.song.app.ui.playlist.viewmodel.PlayListDetailViewModel;
import player.music.play.song.app.ui.playlist.viewmodel.PlayListViewModel;

import StringTable.StringLookup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

import app.config.AppConfig;
import app.util2.SongInfoConverter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.hwangjr.rxbus.RxBus;

public class PlayListFragment extends BaseFragment<FragmentPlayListLayoutBinding, PlayListViewModel>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    public DiyPlayListAdapter adapter;

    public PopupBuilder popup;
    /**
     * Set by onItemChildClick when a row's more icon is tapped, and read by the popup actions in
     * onClick; it stays null until the first tap.
     */
    public PlayListInfo selectedPlayList;
    /**
     * Adapter index of selectedPlayList, which removeDiyPlayList uses to drop the row locally; it
     * is -1 until a row is chosen.
     */
    public int selectedPosition = -1;
    /**
     * Holds the subscription of the staggered row stream so that a new load or onDestroy can
     * cancel rows still being emitted.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Used only to load a playlist's songs, which are delivered to handleLoadedSongs; viewModel
     * loads the playlists themselves.
     */
    public PlayListDetailViewModel detailViewModel;

    public boolean autoLoad = true;

    /**
     * False while the staggered stream is adding rows; refreshPlayLists skips reloading during
     * that window.
     */
    public boolean loadFinished = true;
    /**
     * Action key written by onClick just before it requests songs; handleLoadedSongs compares it
     * with looked-up keys to choose what to do with the songs.
     */
    public String pendingAction = "";
    /**
     * One-shot flag set by the freshDefaultPlayList event; showPlayLists reads it and clears it.
     */
    public boolean freshDefault = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_list_layout;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Registration has to happen before events can be delivered to the @Subscribe methods
        // below; it is undone in onDestroyView, not in onDestroy.
        RxBus.get().register(this);

        detailViewModel = new PlayListDetailViewModel();
        detailViewModel.init(getContext());


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.diyPlayList.setLayoutManager(linearLayoutManager);
        adapter = new DiyPlayListAdapter(getContext());
        FadeInDownAnimator animator = new FadeInDownAnimator();
        binding.diyPlayList.setItemAnimator(animator);
        binding.diyPlayList.setAdapter(adapter);

        // 注册接口回调
        viewModel.favouritePlaylistsLiveData.observe(this, this::showPlayLists);


        // 下拉刷新回调
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshPlayLists);

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        // setupPopup must run before any row can be tapped, because onItemChildClick and onClick
        // use popup without checking it for null.
        setupPopup();
        // 注册接口回调
        detailViewModel.songsLiveData.observe(this, this::handleLoadedSongs);



        // Initial load; the result comes back through favouritePlaylistsLiveData to showPlayLists.
        viewModel.loadPlaylists();
    }


    /**
     * Pull-to-refresh handler: it reloads only when no staggered load is running, and it hides the
     * spinner at once because the reload does not report completion here.
     */
    private void refreshPlayLists() {
        if (loadFinished) {
            viewModel.loadPlaylists();
        }
        binding.swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Receives the songs requested by onClick and acts according to pendingAction, which is not
     * reset here.
     */
    private void handleLoadedSongs(List<MusicInfo> songs) {
        if (TextUtils.equals(pendingAction, StringLookup.get("", ""))) {
            Intent intent = new Intent(getContext(), MusicPlayActivity.class);
            // Hands the whole list to the player starting at index 0, then opens the player
            // screen.
            MusicApplication.playPlaylist(SongInfoConverter.convert(songs), 0);
            startActivityFromFragment(this, intent);
        }

        if (TextUtils.equals(pendingAction, StringLookup.get("", ""))) {
            // Builds SongInfo objects in reverse song order. Each id is the song id joined with
            // AppConfig.buildUniqueName(), and the url falls back to the file path when the uri is
            // empty.
            List<SongInfo> songInfoList = new ArrayList<>();
            for (int i = songs.size() - 1; i >= 0; i--) {
                MusicInfo musicInfo = songs.get(i);
                SongInfo songInfo = new SongInfo();
                songInfo.setSongId(musicInfo.getId() + AppConfig.buildUniqueName());
                String songUrl = musicInfo.getUri();
                if (TextUtils.isEmpty(songUrl)) {
                    songUrl = musicInfo.getPath();
                }
                songInfo.setSongUrl(songUrl);
                songInfo.setSongName(musicInfo.getName());
                songInfo.setArtist(musicInfo.getSinger());
                songInfo.setSongCover(musicInfo.getImageArtUri());
                songInfo.setDuration(musicInfo.getDuration());
                Map<String, String> extra = new HashMap<>();
                extra.put(StringLookup.get("", ""), "" + musicInfo.getLove());
                extra.put(StringLookup.get("", ""), musicInfo.getAlbumId());
                songInfo.setExtras(extra);

                songInfoList.add(songInfo);
            }


            //获取当前的播放队列
            AdSdkFacade.ensurePlayer();
            List<SongInfo> queue = AdSdkFacade.getPlayer().getPlaylist();
            // When the queue is empty, the reversed list is flipped back so the playlist plays in
            // its stored order.
            if (queue == null || queue.isEmpty()) {
                Collections.reverse(songInfoList);
                AdSdkFacade.ensurePlayer();
                AdSdkFacade.getPlayer().setPlaylist(songInfoList);
            } else {
                // Each song is placed at currentIndex + 1. Because the list is reversed, repeated
                // inserts at the same spot restore the stored order. Example: songs A, B, C become
                // C, B, A; inserting C, then B, then A after the current song leaves current, A,
                // B, C.
                for (SongInfo songInfo : songInfoList) {
                    AdSdkFacade.ensurePlayer();
                    int index = AdSdkFacade.getPlayer().getCurrentIndex() + 1;
                    AdSdkFacade.ensurePlayer();
                    // When the current song is the last one, index equals the queue size, so
                    // append is used instead of insert. Example: a queue of 5 with current index 4
                    // gives index 5, which appends.
                    if (index == AdSdkFacade.getPlayer().getPlaylist().size()) {
                        AdSdkFacade.ensurePlayer();
                        AdSdkFacade.getPlayer().append(songInfo);
                    } else {
                        AdSdkFacade.ensurePlayer();
                        AdSdkFacade.getPlayer().insert(index, songInfo);
                    }
                }
            }
            showToast(getString(R.string.success));
        }

        // Appends every song to the end of the queue in stored order, using the same SongInfo
        // mapping as the branch above.
        if(TextUtils.equals(pendingAction, StringLookup.get("", ""))){
            for (MusicInfo musicInfo : songs) {
                SongInfo songInfo = new SongInfo();
                songInfo.setSongId(musicInfo.getId() + AppConfig.buildUniqueName());
                String songUrl = musicInfo.getUri();
                if (TextUtils.isEmpty(songUrl)) {
                    songUrl = musicInfo.getPath();
                }
                songInfo.setSongUrl(songUrl);
                songInfo.setSongName(musicInfo.getName());
                songInfo.setArtist(musicInfo.getSinger());
                songInfo.setSongCover(musicInfo.getImageArtUri());
                songInfo.setDuration(musicInfo.getDuration());
                Map<String, String> extra = new HashMap<>();
                extra.put(StringLookup.get("", ""), "" + musicInfo.getLove());
                extra.put(StringLookup.get("", ""), musicInfo.getAlbumId());
                songInfo.setExtras(extra);
                AdSdkFacade.ensurePlayer();
                AdSdkFacade.getPlayer().append(songInfo);
            }
            showToast(getString(R.string.success));
        }
    }

    private void showPlayLists(List<PlayListInfo> playListInfos) {
        //清空旧数据
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // Cancels any staggered stream still running from an earlier load so its rows don't mix
        // into the new list.
        disposables.clear();
        loadFinished = true;

        // 刷新默认列表时直接显示
        if(freshDefault) {
            // After a default-list refresh event, all rows are added in one step and the flag is
            // cleared, skipping the staggered stream.
            adapter.addData(playListInfos);
            adapter.notifyDataSetChanged();
            freshDefault = false;
            return;
        }

        // Emits one playlist every 40 ms on an io thread and adds it on the main thread, so the
        // FadeInDownAnimator animates rows one by one. For example, 10 playlists take about 400
        // ms.
        Observable
                .create((ObservableEmitter<PlayListInfo> emitter) -> {
                    // 每隔40ms发送一条
                    for (PlayListInfo info : playListInfos) {
                        Thread.sleep(40);
                        emitter.onNext(info);
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayListInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PlayListInfo data) {
                        adapter.addData(data);
                        // Set on the first row rather than in onSubscribe, so an empty list leaves
                        // loadFinished true.
                        loadFinished = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Resetting the flag here keeps pull-to-refresh working after a failed
                        // stream.
                        loadFinished = true;
                    }

                    @Override
                    public void onComplete() {
                        loadFinished = true;
                        disposables.clear();
                    }
                });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen with the playlist's id and name. A negative id puts a different
        // value in the first extra than an id of zero or more.
        PlayListInfo item = (PlayListInfo) adapter.getItem(position);
        int playListId = item.getId();
        String name = item.getName();
        Intent intent = new Intent(getContext(), PlayListDetailActivity.class);
        if (playListId < 0) {
            intent.putExtra(StringLookup.get("", ""), StringLookup.get("", ""));
        } else {
            intent.putExtra(StringLookup.get("", ""), StringLookup.get("", ""));
        }
        intent.putExtra(StringLookup.get("", ""), playListId);
        intent.putExtra(StringLookup.get("", ""), name);
        intent.putExtra(StringLookup.get("", ""), 1);
        startActivityFromFragment(this, intent);
    }

    /**
     * 操作弹窗
     */
    public final void setupPopup(){
        // The popup hides the play, play-next and add-to-queue rows and shows a looked-up title;
        // the other rows stay visible.
        View popView = getLayoutInflater().inflate(R.layout.pop_play_list_layout, null);
        PopPlayListLayoutBinding popupBinding = DataBindingUtil.bind(popView);
        popupBinding.playLayout.setVisibility(View.GONE);
        popupBinding.nextPlayLayout.setVisibility(View.GONE);
        popupBinding.addQueueLayout.setVisibility(View.GONE);
        popupBinding.titleText.setText(StringLookup.get("", ""));
        // Binds this fragment's @OnClick handlers to the inflated popup so that its rows reach
        // onClick.
        ViewInject.init(popView, this);
        popup = PopupBuilder.builder()
                .setContext(getContext())
                .setView(popupBinding.getRoot())
                .setFocusable(true)
                .build();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 判断子view的点击事件
        if (view.getId() == R.id.moreImage) {
            // The popup opens with mode 1 and a -20 offset when the icon's top lies below half the
            // screen height, otherwise with mode 2 and +20. The halving is done in int before
            // widening to float. Example: on a 2000-pixel screen the half is 1000, so an icon at y
            // = 1200 uses the first call.
            int[] location = new int[2];
            // 获取控件在屏幕中的位置
            view.getLocationOnScreen(location);
            // 屏幕高度的一半
            float screenHeight = ScreenUtils .getScreenHeight() / 2;
            // 控件位于屏幕下半部分
            if (location[1] > screenHeight) {
                popup.show(view, 1, 0, 0 , -20);
            } else {
                popup.show(view, 2, 0, 0, 20);
            }
            // The selection is recorded on every more-icon tap so the popup actions act on this
            // row.
            selectedPlayList = (PlayListInfo) adapter.getItem(position);
            selectedPosition = position;
        }
    }


    /**
     * Deletes through the view model and removes the row at selectedPosition locally instead of
     * reloading the list.
     */
    private void removeDiyPlayList(int id, DeleteDialog dialog) {
        viewModel.deletePlaylist(id);
        adapter.remove(selectedPosition);
        dialog.dismiss();
    }

    /**
     * freshDefault is set before the load so that the resulting showPlayLists call fills the list
     * in one step.
     */
    @Subscribe(tags = {@Tag("freshDefaultPlayList")})
    public void freshDefaultPlayListRxBus(String message) {
        freshDefault = true;
        viewModel.loadPlaylists();
    }

    /**
     * Reloads on any freshPlayList event; the message itself is not used.
     */
    @Subscribe(tags = {@Tag("freshPlayList")})
    public void freshRxBus(String message) {
        viewModel.loadPlaylists();
    }

    private void refreshAfterRename() {
        viewModel.loadPlaylists();
    }

    /**
     * The name from the dialog is not used; a full reload picks up the new playlist.
     */
    private void refreshAfterCreate(String name) {
        viewModel.loadPlaylists();
    }

    @MultiClick
    @OnClick({R.id.addNewPlayListLayout, R.id.playLayout, R.id.nextPlayLayout,
            R.id.addQueueLayout, R.id.renameLayout, R.id.shareLayout, R.id.deleteLayout})
    public void onClick(View view) {
        // Each branch compares the clicked id, so at most one branch runs, and every popup action
        // dismisses the popup.
        int id = view.getId();
        if (id == R.id.addNewPlayListLayout) {
            NewDiyPlayListDialog newDiyPlayListDialog = new NewDiyPlayListDialog();
            newDiyPlayListDialog.setCallback(name -> {
                refreshAfterCreate(name);
            });
            newDiyPlayListDialog.show(getChildFragmentManager(), NewDiyPlayListDialog.class.getName());
        }

        if (id == R.id.playLayout) {
            if(selectedPlayList == null) {
                return;
            }

            // An empty playlist requests no songs, so handleLoadedSongs is not triggered; the
            // popup still closes.
            if (selectedPlayList.getCount() > 0) {
                int playListId = selectedPlayList.getId();
                pendingAction = StringLookup.get("", "");
                detailViewModel.requestPlaylistSongsById(playListId);
            }

            popup.dismiss();
        }

        if (id == R.id.nextPlayLayout) {
            if (selectedPlayList.getCount() > 0) {
                int playListId = selectedPlayList.getId();
                pendingAction = StringLookup.get("", "");
                detailViewModel.requestPlaylistSongsById(playListId);
            }

            popup.dismiss();
        }

        if (id == R.id.addQueueLayout) {
            if (selectedPlayList.getCount() > 0) {
                int playListId = selectedPlayList.getId();
                pendingAction = StringLookup.get("", "");
                detailViewModel.requestPlaylistSongsById(playListId);
            }

            popup.dismiss();
        }

        if (id == R.id.renameLayout) {
            if (selectedPlayList == null) {
                showToast(getString(R.string.data_error));
                return;
            }
            int playListId = selectedPlayList.getId();
            // RenameDialog receives the playlist id as a string, and its callback reloads the
            // list.
            RenameDialog renameDialog = new RenameDialog("" + playListId);
            renameDialog.setCallback(() -> {
                refreshAfterRename();
            });
            renameDialog.show(getChildFragmentManager(), RenameDialog.class.getName());
            popup.dismiss();
        }

        if (id == R.id.deleteLayout) {
            if (selectedPlayList == null) {
                showToast(getString(R.string.data_error));
                return;
            }
            // The id and name are captured now, so the confirm callback deletes this playlist even
            // if selectedPlayList changes while the dialog is open.
            int playListId = selectedPlayList.getId();
            String playListName = selectedPlayList.getName();
            DeleteDialog deleteDialog = new DeleteDialog(playListName);
            deleteDialog.setConfirmListener(() -> {
                removeDiyPlayList(playListId, deleteDialog);
            });
            deleteDialog.show(getChildFragmentManager(), DeleteDialog.class.getName());
            popup.dismiss();
        }
    }

    @MultiClick
    @OnClick({R.id.playHistoryLayout, R.id.mostPlayLayout, R.id.recentlyAddLayout})
    public void onTopLayoutClick(View view) {
        int id = view.getId();

        // The three fixed lists open the detail screen with the negative ids -4, -1 and -2 and
        // their string-resource titles.
        if (id == R.id.playHistoryLayout) {
            Intent intent = new Intent(getContext(), PlayListDetailActivity.class);
            intent.putExtra(StringLookup.get("", ""), StringLookup.get("", ""));
            intent.putExtra(StringLookup.get("", ""), -4);
            intent.putExtra(StringLookup.get("", ""), getString(R.string.played_history));
            startActivityFromFragment(this, intent);
        }

        if (id == R.id.mostPlayLayout) {
            Intent intent = new Intent(getContext(), PlayListDetailActivity.class);
            intent.putExtra(StringLookup.get("", ""), StringLookup.get("", ""));
            intent.putExtra(StringLookup.get("", ""), -1);
            intent.putExtra(StringLookup.get("", ""), getString(R.string.most_played));
            startActivityFromFragment(this, intent);
        }

        if (id == R.id.recentlyAddLayout) {
            Intent intent = new Intent(getContext(), PlayListDetailActivity.class);
            intent.putExtra(StringLookup.get("", ""), StringLookup.get("", ""));
            intent.putExtra(StringLookup.get("", ""), -2);
            intent.putExtra(StringLookup.get("", ""), getString(R.string.recently_added));
            startActivityFromFragment(this, intent);
        }
    }

    // 启动页面，intent为空时不处理
    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView.
        RxBus.get().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a row stream that is still running when the fragment is destroyed, so no more
        // rows are added to the adapter.
        disposables.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
