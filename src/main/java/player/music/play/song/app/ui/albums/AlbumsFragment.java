/*
 * Shows the device's albums in a two-column grid, with a popup menu on each album for playing its
 * songs or adding them to the play queue. Album lists come from AlbumsViewModel through two
 * LiveData streams: albumsLiveData is replayed item by item with a fade-in animation, and
 * refreshedAlbumsLiveData replaces the list at once. A popup option stores a pending action and
 * asks ModelDetailListViewModel for the album's songs; when songsLiveData delivers them, the
 * matching branch plays them, inserts them after the current song, or appends them to the queue.
 * Sort events from EventBus re-sort the albums read from MusicDatabase, and an RxBus tag triggers
 * a refresh.
 */
package player.music.play.song.app.ui.albums;

import playback.AdSdkFacade;

import popup.PopupBuilder;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;
import com.lzx.starrysky.SongInfo;

import app.config.AppConfig;

import app.util2.SongInfoConverter;

import app.database.MusicDatabase;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

import org.greenrobot.eventbus.ThreadMode;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.adapter.AlbumsListAdapter;
import player.music.play.song.app.base.BaseFragment;
import player.music.play.song.app.bean.AlbumInfo;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.bean.SortEvent;
import player.music.play.song.app.databinding.FragmentAlbumsLayoutBinding;
import player.music.play.song.app.databinding.PopPlayListLayoutBinding;
import player.music.play.song.app.ui.main.activity.ModelDetailListActivity;
import player.music.play.song.app.ui.main.viewmodel.MainViewModel;
import player.music.play.song.app.ui.main.viewmodel.ModelDetailListViewModel;
import player.music.play.song.app.ui.play.activity.MusicPlayActivity;

import io.reactivex.Observable;

public class AlbumsFragment extends BaseFragment<FragmentAlbumsLayoutBinding, AlbumsViewModel> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Loads the songs of the album picked in the popup; its songsLiveData result is handled
     * according to pendingAction.
     */
    public ModelDetailListViewModel detailViewModel;
    /**
     * Set by onItemChildClick when the popup is opened, and read by onClick, so a popup option
     * always acts on the album whose more button was tapped.
     */
    public AlbumInfo currentAlbum;
    public AlbumsListAdapter adapter;
    /**
     * False while reloadAlbums is still adding items, so refreshAlbums ignores pull-to-refresh
     * during an animated load; volatile because the flag is read and written from different
     * callbacks.
     */
    public volatile boolean loadComplete = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_albums_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The popup is built first so its @OnClick bindings exist before any item can open it.
        initPopupWindow();
        com.hwangjr.rxbus.RxBus.get().register(this);

        detailViewModel = new ModelDetailListViewModel();
        detailViewModel.init(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.albumsList.setLayoutManager(layoutManager);
        adapter = new AlbumsListAdapter();
        binding.albumsList.setItemAnimator(new FadeInUpAnimator());
        binding.albumsList.setAdapter(adapter);

        binding.albumsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Even positions form the left column and odd positions the right. Position 3 is
                // odd, so it gets a 1dp left offset with 5dp left and 15dp right padding, while
                // position 0 gets the mirrored layout, giving both columns a wider outer margin.
                if (parent.getChildLayoutPosition(view) % 2 == 1) {
                    outRect.left = SizeUtils.dp2px(1);
                    view.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(5), SizeUtils.dp2px(15), SizeUtils.dp2px(5));
                } else {
                    outRect.right = SizeUtils.dp2px(1);
                    view.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(5), SizeUtils.dp2px(5), SizeUtils.dp2px(5));
                }

                outRect.top = SizeUtils.dp2px(1);
                outRect.bottom = SizeUtils.dp2px(1);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        // Replaces the list in one step, without animation. An unchanged non-empty list is skipped
        // to avoid a needless redraw, but an empty list is always applied so the grid can be
        // cleared.
        viewModel.refreshedAlbumsLiveData.observe(getViewLifecycleOwner(), albumInfoList -> {
            List<AlbumInfo> oldAlbums = adapter.getData();
            if (oldAlbums != null && !albumInfoList.isEmpty() && oldAlbums.equals(albumInfoList)) {
                return;
            }
            adapter.setNewData(albumInfoList);
        });

        viewModel.albumsLiveData.observe(getViewLifecycleOwner(), this::reloadAlbums);

        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshAlbums);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        detailViewModel.songsLiveData.observe(getViewLifecycleOwner(), new Observer<List<MusicInfo>>() {
            @Override
            public void onChanged(List<MusicInfo> musicInfos) {
                // Only one branch matches the action stored by onClick. This branch starts the
                // album's songs from index 0 and opens the player screen.
                if (TextUtils.equals(pendingAction, StringTable.StringLookup.get("", ""))) {
                    List<SongInfo> songInfos = SongInfoConverter.convert(musicInfos);
                    MusicApplication.playPlaylist(songInfos, 0);

                    Intent intent = new Intent(getContext(), MusicPlayActivity.class);
                    startActivity(intent);
                }
                // Builds the songs in reverse order so that inserting each one at the same slot
                // after the current song leaves them in album order.
                if (TextUtils.equals(pendingAction, StringTable.StringLookup.get("", ""))) {
                    List<SongInfo> songInfos = new ArrayList<>();
                    for (int i = musicInfos.size() - 1; i >= 0; i--) {
                        MusicInfo info = musicInfos.get(i);
                        SongInfo songInfo = new SongInfo();
                        // The URI falls back to the file path when empty, and the extras hold the
                        // song's love flag as a string and its album id.
                        songInfo.setSongId(info.getId() + AppConfig.buildUniqueName());
                        String uri = info.getUri();
                        if (TextUtils.isEmpty(uri)) {
                            uri = info.getPath();
                        }
                        songInfo.setSongUrl(uri);
                        songInfo.setSongName(info.getName());
                        songInfo.setArtist(info.getSinger());
                        songInfo.setSongCover(info.getImageArtUri());
                        songInfo.setDuration(info.getDuration());
                        Map extra = new HashMap<>();
                        extra.put(StringTable.StringLookup.get("", ""), "" + info.getLove());
                        extra.put(StringTable.StringLookup.get("", ""), info.getAlbumId());
                        songInfo.setExtras(extra);
                        songInfos.add(songInfo);
                    }
                    try {
                        // AdSdkFacade.init() is called before every getPlayer() call in this file.
                        AdSdkFacade.init();
                        final List<SongInfo> queueSongInfos = AdSdkFacade.getPlayer().getQueue();
                        // With an empty queue, the list is reversed back to album order and
                        // becomes the whole queue. Otherwise, for songs A, B and C, the loop
                        // inserts C, then B, then A at current+1; with the current index
                        // unchanged, the queue continues A, B, C after the playing song.
                        if (queueSongInfos == null || queueSongInfos.isEmpty()) {
                            Collections.reverse(songInfos);
                            AdSdkFacade.init();
                            AdSdkFacade.getPlayer().setQueue(songInfos);
                        } else {
                            // Insert each song right after the one that is currently playing
                            for (SongInfo info : songInfos) {
                                AdSdkFacade.init();
                                final int nextPlayIndex = AdSdkFacade.getPlayer().getCurrentIndex() + 1;
                                AdSdkFacade.init();
                                final List<SongInfo> queue = AdSdkFacade.getPlayer().getQueue();
                                // When the current song is last, there is no slot to insert at, so
                                // the song is appended instead.
                                if (nextPlayIndex >= queue.size()) {
                                    AdSdkFacade.init();
                                    AdSdkFacade.getPlayer().addSong(info);
                                } else {
                                    AdSdkFacade.init();
                                    AdSdkFacade.getPlayer().insertSong(nextPlayIndex, info);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    showToast(getString(R.string.success));
                }
                // This branch appends the album's songs to the end of the queue in album order.
                // Each song is added inside its own try, so one failure does not stop the rest.
                if (TextUtils.equals(pendingAction, StringTable.StringLookup.get("", ""))) {
                    for (MusicInfo info : musicInfos) {
                        SongInfo songInfo = new SongInfo();
                        songInfo.setSongId(info.getId() + AppConfig.buildUniqueName());
                        String uri = info.getUri();
                        if (TextUtils.isEmpty(uri)) {
                            uri = info.getPath();
                        }
                        songInfo.setSongUrl(uri);
                        songInfo.setSongName(info.getName());
                        songInfo.setArtist(info.getSinger());
                        songInfo.setSongCover(info.getImageArtUri());
                        songInfo.setDuration(info.getDuration());
                        Map extra = new HashMap<>();
                        extra.put(StringTable.StringLookup.get("", ""), "" + info.getLove());
                        extra.put(StringTable.StringLookup.get("", ""), info.getAlbumId());
                        songInfo.setExtras(extra);
                        try {
                            AdSdkFacade.init();
                            AdSdkFacade.getPlayer().addSong(songInfo);
                        } catch (Exception e) {
                        }

                    }
                    showToast(getString(R.string.success));
                }
            }
        });

        // The first load runs only when a fresh MainViewModel reports that it should not be
        // skipped.
        if (!new MainViewModel().shouldSkipInitialLoad()) {
            viewModel.loadAlbums();
        }
    }

    /**
     * After a sort event, the sorted list is republished instead of reloading, so the chosen order
     * survives a pull-to-refresh. The spinner is stopped even when a load is still running and the
     * refresh is ignored.
     */
    private void refreshAlbums() {
        if (loadComplete) {
            if (sortChanged) {
                viewModel.publishAlbums(albums);
            } else {
                viewModel.loadAlbums();
            }
        }
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void reloadAlbums(List<AlbumInfo> albums) {
        // Clearing first cancels any earlier emission still running, so two reloads never add
        // items into the same list.
        compositeDisposable.clear();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // Emit the albums one by one with a short delay so the item animation plays for each
        Observable.<AlbumInfo>create(subscriber -> {
                    for (AlbumInfo albumInfo : albums) {
                        // The 40ms pause runs on an io thread, and items are delivered on the main
                        // thread. For example, 50 albums take about two seconds to fill in.
                        Thread.sleep(40);
                        subscriber.onNext(albumInfo);
                    }
                    subscriber.onComplete();
                }
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<AlbumInfo>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(AlbumInfo albumInfo) {
                adapter.addData(albumInfo);
                // loadComplete stays false until onComplete or onError, which blocks
                // pull-to-refresh for the whole animated load.
                loadComplete = false;
            }

            @Override
            public void onError(Throwable e) {
                loadComplete = true;
            }

            @Override
            public void onComplete() {
                loadComplete = true;
                compositeDisposable.clear();
            }
        });
    }

    /**
     * Holds the running reload emission. It is cleared on each new reload, on completion and in
     * onDestroyView, so no items are added to a destroyed view.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Posts with the "freshAlbumsList" tag ask the view model to refresh; the event string itself
     * is not used. Registration lasts from initView to onDestroyView.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(tags = {@com.hwangjr.rxbus.annotation.Tag(value = "freshAlbumsList")})
    public void freshRxBus(String event) {
        // 更新数据
        viewModel.refreshAlbums();
    }


    public PopupBuilder popupWindow;

    public final void initPopupWindow() {

        View contentView = getLayoutInflater().inflate(R.layout.pop_play_list_layout, null);
        PopPlayListLayoutBinding popBinding = DataBindingUtil.bind(contentView);
        popBinding.optionView1.setVisibility(View.GONE);
        popBinding.optionView2.setVisibility(View.GONE);
        popBinding.optionView3.setVisibility(View.GONE);
        popBinding.optionView4.setVisibility(View.GONE);
        popBinding.optionView5.setVisibility(View.GONE);

        ViewInject.init(contentView, this);
        popupWindow = PopupBuilder.create()
                .setContext(getContext())
                .setContentView(popBinding.getRoot())
                .setFocusable(true)
                .build();


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Opens the album's detail list with its name, a fixed type value, cover URI, id and album
        // id as extras. The cover image is a shared element, and a failed start is printed instead
        // of crashing.
        AlbumInfo albumInfo = (AlbumInfo) adapter.getItem(position);
        String albumName = albumInfo.getName();
        Intent intent = new Intent(getContext(), ModelDetailListActivity.class);
        intent.putExtra(StringTable.StringLookup.get("", ""), albumName);
        intent.putExtra(StringTable.StringLookup.get("", ""), StringTable.StringLookup.get("", ""));
        intent.putExtra(StringTable.StringLookup.get("", ""), albumInfo.getImageArtUri());
        intent.putExtra(StringTable.StringLookup.get("", ""), albumInfo.getId());
        intent.putExtra(StringTable.StringLookup.get("", ""), albumInfo.getAlbumId());
        ImageView imageView = view.findViewById(R.id.image);
        try {
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), imageView, getString(R.string.transition_animation_package_detail_image)).toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The popup is placed by comparing the button to the screen middle. For example, with a
        // screen height of 2000 the middle is 1000, so a button at y=1300 uses the first placement
        // with a -10 offset.
        if (view.getId() == R.id.moreImage) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            float halfHeight = ScreenUtils.getScreenHeight() / 2;
            if (location[1] > halfHeight) {
                popupWindow.showAt(view, 1, 3, 0, -10);

            } else {
                popupWindow.showAt(view, 2, 3, 0, 10);
            }
            currentAlbum = (AlbumInfo) adapter.getItem(position);
        }

    }

    //点击更多时的pop
    @OnClick({R.id.playLayout, R.id.nextPlayLayout, R.id.addQueueLayout})
    public void onClick(View v) {
        // Each option stores its own pendingAction before requesting the album's songs, because
        // the songsLiveData observer reads the value only when the songs arrive.
        if (v.getId() == R.id.playLayout) {
            pendingAction = StringTable.StringLookup.get("", "");
            String albumName = currentAlbum.getName();
            detailViewModel.loadSongs(albumName);
        }
        if (v.getId() == R.id.nextPlayLayout) {
            pendingAction = StringTable.StringLookup.get("", "");
            String albumName = currentAlbum.getName();
            detailViewModel.loadSongs(albumName);
        }
        if (v.getId() == R.id.addQueueLayout) {
            pendingAction = StringTable.StringLookup.get("", "");
            String albumName = currentAlbum.getName();
            detailViewModel.loadSongs(albumName);
        }
        popupWindow.dismiss();
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus stays registered for the fragment's whole lifetime, from onCreate to onDestroy,
        // unlike RxBus, which follows the view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        com.hwangjr.rxbus.RxBus.get().unregister(this);
        compositeDisposable.clear();
    }

    /**
     * Once set by a sort event, this flag keeps refreshAlbums republishing the albums list instead
     * of loading from the view model.
     */
    public boolean sortChanged = false;
    public List<AlbumInfo> albums = new ArrayList<>();
    /**
     * Stores which popup option was chosen last. Its value is compared against lookup-table
     * entries in the songsLiveData observer.
     */
    public String pendingAction = "";


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SortEvent event) {
        // Events for other screens are ignored. Because the subscription is sticky, the last sort
        // event is also delivered when the fragment registers.
        if (!event.getViewName().equals(StringTable.StringLookup.get("", ""))) {
            return;
        }
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // A sort way of 0 selects descending order, and any other value selects ascending order.
        if (event.getViewName().equals(StringTable.StringLookup.get("", "")) && event.getSortWay() == 0) {
            albums = getSortedAlbumsDescending();
        } else {
            albums = getSortedAlbumsAscending();
        }
        sortChanged = true;
        viewModel.publishAlbums(albums);
    }

    /**
     * The albums are split by the upper-cased first character of each converted name. Names
     * starting with 'A' to 'Z' (65 to 90) come first, and all others follow, each group sorted on
     * its own.
     */
    public final List<AlbumInfo> getSortedAlbumsDescending() {
        List<AlbumInfo> allAlbums = MusicDatabase.getInstance().getAllAlbums();
        List<AlbumInfo> albumLetters = new ArrayList<>();
        List<AlbumInfo> albumEnds = new ArrayList<>();
        for (int i = 0; i < allAlbums.size(); i++) {
            char firstChar = app.util2.PinyinHelper.toPinyin(allAlbums.get(i).getName().charAt(0)).toUpperCase().charAt(0);
            if ((firstChar >= 65) && (firstChar <= 90)) {
                albumLetters.add(allAlbums.get(i));
            } else {
                albumEnds.add(allAlbums.get(i));
            }
        }
        List<AlbumInfo> sortDescending = sortDescending(albumLetters);
        sortDescending.addAll(sortDescending(albumEnds));
        return sortDescending;
    }


    /**
     * Same split as the descending version. For example, "Cat", "apple" and "9 Songs" become the
     * letter group [A, C], followed by the other group ["9 Songs"].
     */
    public final List<AlbumInfo> getSortedAlbumsAscending() {
        List<AlbumInfo> allAlbums = MusicDatabase.getInstance().getAllAlbums();
        List<AlbumInfo> albumLetters = new ArrayList<>();
        List<AlbumInfo> albumEnds = new ArrayList<>();
        for (int i = 0; i < allAlbums.size(); i++) {
            char firstChar = app.util2.PinyinHelper.toPinyin(allAlbums.get(i).getName().charAt(0)).toUpperCase().charAt(0);
            if (firstChar >= 65 && firstChar <= 90) {
                albumLetters.add(allAlbums.get(i));
            } else {
                albumEnds.add(allAlbums.get(i));
            }
        }
        List<AlbumInfo> sortAscending = sortAscending(albumLetters);
        sortAscending.addAll(sortAscending(albumEnds));
        return sortAscending;
    }

    /**
     * A selection sort in place on the first character only. It returns the same list it was
     * given, so names with equal first characters keep no guaranteed order.
     */
    public final List<AlbumInfo> sortDescending(List<AlbumInfo> albums) {
        for (int i = 0; i < albums.size() - 1; i++) {
            int index = i;
            for (int j = i + 1; j < albums.size(); j++) {
                if (app.util2.PinyinHelper.toPinyin(albums.get(index).getName().charAt(0)).toUpperCase().charAt(0) < app.util2.PinyinHelper.toPinyin(albums.get(j).getName().charAt(0)).toUpperCase().charAt(0)) {
                    index = j;
                }
            }
            if (index != i) {
                AlbumInfo bean = albums.get(index);
                albums.set(index, albums.get(i));
                albums.set(i, bean);
            }
        }
        return albums;
    }

    /**
     * Each pass moves the smallest first character to position i. For example, C, A and B become
     * A, C, B after the first pass and A, B, C after the second.
     */
    public final List<AlbumInfo> sortAscending(List<AlbumInfo> albums) {
        for (int i = 0; i < albums.size() - 1; i++) {
            int index = i;
            for (int j = i + 1; j < albums.size(); j++) {
                if (app.util2.PinyinHelper.toPinyin(albums.get(index).getName().charAt(0)).toUpperCase().charAt(0) > app.util2.PinyinHelper.toPinyin(albums.get(j).getName().charAt(0)).toUpperCase().charAt(0)) {
                    index = j;
                }
            }
            if (index != i) {
                AlbumInfo bean = albums.get(index);
                albums.set(index, albums.get(i));
                albums.set(i, bean);
            }
        }
        return albums;
    }
}
