/*
 * Shows the singer list in a RecyclerView and lets the user play or queue all songs of a chosen
 * singer. Rows come from two SingerViewModel streams: singerListData replaces the whole list at
 * once, while loadedSingerList refills it one row at a time from a background thread. The flags
 * canRefresh and loadStopped coordinate that gradual loader with wholesale replacements and
 * pull-to-refresh. A popup choice records the intended action in `action`, then asks
 * ModelDetailListViewModel for the singer's songs, and the musicLiveData observer acts on `action`
 * once the songs arrive. EventBus sort events and the RxBus "freshSingerList" tag rebuild or
 * refresh the list through the view model.
 */
package player.music.play.song.app.ui.singer.fragment;

import playback.AdSdkFacade;

import popup.PopupBuilder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hwangjr.rxbus.annotation.Tag;

import app.config.AppConfig;
import app.database.MusicDatabase;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.util2.ActivityLauncher;
import app.util2.SongInfoConverter;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;
import com.lzx.starrysky.SongInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.recyclerview.animators.FadeInDownAnimator;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.ThreadMode;

import app.util2.PinyinHelper;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.adapter.SingerListAdapter;
import player.music.play.song.app.base.BaseFragment;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.bean.SingerInfo;
import player.music.play.song.app.bean.SortEvent;
import player.music.play.song.app.databinding.FragmentSingerLayoutBinding;
import player.music.play.song.app.databinding.PopPlayListLayoutBinding;
import player.music.play.song.app.referrer.BaseReferrer;
import player.music.play.song.app.ui.main.activity.ModelDetailListActivity;
import player.music.play.song.app.ui.main.viewmodel.MainViewModel;
import player.music.play.song.app.ui.main.viewmodel.ModelDetailListViewModel;
import player.music.play.song.app.ui.play.activity.MusicPlayActivity;
import player.music.play.song.app.ui.singer.viewmodel.SingerViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.hwangjr.rxbus.RxBus;

import io.reactivex.schedulers.Schedulers;

import StringTable.StringLookup;

public class SingerFragment extends BaseFragment<FragmentSingerLayoutBinding, SingerViewModel> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Its data is both replaced wholesale by singerListData and appended row by row by the gradual
     * loader.
     */
    public SingerListAdapter singerAdapter;
    //添加控制刷新的标志
    public volatile boolean canRefresh = true;
    //是否暂停加载列表操作
    public volatile boolean loadStopped = true;

    /**
     * Holds the gradual loader's subscription so that it can be disposed on completion and in
     * onDestroyView, after which no more rows are added.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Row whose more icon was tapped last; the popup actions read its name and count.
     */
    public SingerInfo selectedSinger;

    public PopupBuilder popupWindow;
    /**
     * Created directly rather than through a provider, and used here only to load a singer's songs
     * into musicLiveData.
     */
    public ModelDetailListViewModel modelDetailViewModel;
    /**
     * Once a sort event has arrived, pull-to-refresh republishes the sorted `singers` instead of
     * reloading from the view model.
     */
    public boolean isSorted = false;
    public List<SingerInfo> singers = new ArrayList<>();
    /**
     * Set by a popup choice just before the songs are requested, and read when they arrive. It
     * keeps its value afterwards, so any later emission of musicLiveData repeats the same action.
     */
    public String action = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_singer_layout;
    }

    @Override
    public void initView(@Nullable Bundle saveInstanceState) {
        RxBus.get().register(this);
        modelDetailViewModel = new ModelDetailListViewModel();
        modelDetailViewModel.init(getContext());

        initPopup();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        singerAdapter = new SingerListAdapter();
        binding.recyclerView.setItemAnimator(new FadeInDownAnimator());
        binding.recyclerView.setAdapter(singerAdapter);
        viewModel.singerListData.observe(this, new Observer<List<SingerInfo>>() {
            @Override
            public void onChanged(List<SingerInfo> newSingers) {
                List<SingerInfo> shownSingers = singerAdapter.getData();
                // Replaces the rows when there is no current data, when the new list is empty, or
                // when it differs by equals. Republishing an equal list therefore changes nothing.
                // loadStopped is set first so that a gradual load still running breaks at its next
                // check instead of appending to the new data.
                if (shownSingers == null || newSingers.isEmpty() || !shownSingers.equals(newSingers)) {
                    //暂停加载列表操作
                    loadStopped = true;
                    singerAdapter.setNewData(newSingers);
                }
            }
        });
        viewModel.loadedSingerList.observe(this, list -> {
            // Clears the visible rows at once, then refills them gradually.
            singerAdapter.getData().clear();
            singerAdapter.notifyDataSetChanged();
            loadStopped = false;
            Observable
                    .create((ObservableEmitter<SingerInfo> emitter) -> {
                        for (SingerInfo singer : list) {
                            Thread.sleep(40);
                            if (loadStopped) {
                                break;
                            }
                            emitter.onNext(singer);
                        }
                        emitter.onComplete();
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<SingerInfo>() {
                        @Override
                        public void onNext(SingerInfo singer) {
                            // Runs on the main thread because of observeOn and appends the row at
                            // the end.
                            singerAdapter.addData(singer);
                            canRefresh = false;
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Also reached if the sleep is interrupted, because the exception
                            // thrown inside create is delivered here, so refresh is re-enabled
                            // either way.
                            canRefresh = true;
                        }

                        @Override
                        public void onComplete() {
                            canRefresh = true;
                            // Disposes every held subscription, including the one that just
                            // completed, so the container does not grow across loads.
                            disposables.clear();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }
                    });
        });
        // A refresh request is ignored while a gradual load is running. The spinner is stopped
        // immediately in all cases because results arrive later through the LiveData observers.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            if (canRefresh) {
                if (isSorted) {
                    viewModel.publishSingers(singers);
                } else {
                    viewModel.loadSingers();
                }
            }
            binding.swipeRefreshLayout.setRefreshing(false);
        });
        singerAdapter.setOnItemClickListener(this);
        singerAdapter.setOnItemChildClickListener(this);
        modelDetailViewModel.musicLiveData.observe(this, new Observer<List<MusicInfo>>() {
            @Override
            public void onChanged(List<MusicInfo> musics) {
                // Each branch compares `action` with its own looked-up key. The branches are
                // checked one after another, and the one whose key matches does the work.
                if (TextUtils.equals(action, StringLookup.lookup("", ""))) {
                    //立即播放
                    Intent intent = new Intent(getContext(), MusicPlayActivity.class);
                    // Playback starts from index 0 of the converted list before the player screen
                    // opens.
                    MusicApplication.playPlaylist(SongInfoConverter.convert(musics), 0);
                    startActivity(intent);
                }

                if (TextUtils.equals(action, StringLookup.lookup("", ""))) {
                    //下一首播放
                    List<SongInfo> playList = new ArrayList<>();
                    // Builds the queue in reverse because every song is inserted right after the
                    // current one. Tracing A,B,C with the current song last: C is appended, then B
                    // and A each go in at current+1, giving A,B,C.
                    for (int i = musics.size() - 1; i >= 0; i--) {
                        MusicInfo music = musics.get(i);
                        SongInfo songInfo = new SongInfo();
                        songInfo.setSongId(music.getId() + AppConfig.buildUniqueName());
                        String uri = music.getUri();
                        // TextUtils.isEmpty also covers null, so a song without a uri falls back
                        // to its file path.
                        if (TextUtils.isEmpty(uri)) {
                            uri = music.getPath();
                        }
                        songInfo.setSongUrl(uri);
                        songInfo.setSongName(music.getName());
                        songInfo.setArtist(music.getSinger());
                        songInfo.setSongCover(music.getImageArtUri());
                        songInfo.setDuration(music.getDuration());
                        Map<String, String> ext = new HashMap<>();
                        // Extras carry the love flag as a string and the album id.
                        ext.put(StringLookup.lookup("", ""), music.getLove() + "");
                        ext.put(StringLookup.lookup("", ""), music.getAlbumId());
                        songInfo.setExtras(ext);
                        playList.add(songInfo);
                    }
                    try {
                        // ensureInit is called before every getMusicManager access in this block.
                        AdSdkFacade.ensureInit();
                        List<SongInfo> currentList = AdSdkFacade.getMusicManager().getPlayList();
                        // With no current list there is nowhere to insert after, so the reversed
                        // list is restored to its original order and set as the whole play list.
                        if (currentList != null && !currentList.isEmpty()) {
                            for (SongInfo song : playList) {
                                AdSdkFacade.ensureInit();
                                int curIndex = AdSdkFacade.getMusicManager().getPlayIndex();
                                AdSdkFacade.ensureInit();
                                if (curIndex + 1 >= AdSdkFacade.getMusicManager().getPlayList().size()) {
                                    AdSdkFacade.ensureInit();
                                    AdSdkFacade.getMusicManager().addSong(song);
                                } else {
                                    AdSdkFacade.ensureInit();
                                    AdSdkFacade.getMusicManager().insertSong(curIndex + 1, song);
                                }
                            }
                        } else {
                            Collections.reverse(playList);
                            AdSdkFacade.ensureInit();
                            AdSdkFacade.getMusicManager().setPlayList(playList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    showToast(getString(R.string.success));
                }
                if (TextUtils.equals(action, StringLookup.lookup("", ""))) {
                    // Appends the songs in their original order. Each addSong has its own try, so
                    // one failing song does not stop the rest.
                    for (MusicInfo music : musics) {
                        SongInfo songInfo = new SongInfo();
                        songInfo.setSongId(music.getId() + AppConfig.buildUniqueName());
                        String uri = music.getUri();
                        if (TextUtils.isEmpty(uri)) {
                            uri = music.getPath();
                        }
                        songInfo.setSongUrl(uri);
                        songInfo.setSongName(music.getName());
                        songInfo.setArtist(music.getSinger());
                        songInfo.setSongCover(music.getImageArtUri());
                        songInfo.setDuration(music.getDuration());
                        Map<String, String> ext = new HashMap<>();
                        ext.put(StringLookup.lookup("", ""), music.getLove() + "");
                        ext.put(StringLookup.lookup("", ""), music.getAlbumId());
                        songInfo.setExtras(ext);
                        //添加到播放列表
                        try {
                            AdSdkFacade.ensureInit();
                            AdSdkFacade.getMusicManager().addSong(songInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    showToast(getString(R.string.success));
                }
            }
        });
        // Skips the initial load when MainViewModel reports cached data.
        if (new MainViewModel().isCached()) {
            return;
        }
        viewModel.loadSingers();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ad rows and singer rows share the adapter; isADInfo decides which path a tap takes.
        SingerInfo singerInfo = (SingerInfo) adapter.getItem(position);
        if (!singerInfo.isADInfo()) {
            //进入singer详情
            String singerName = singerInfo.getName();
            Intent intent = new Intent(getContext(), ModelDetailListActivity.class);
            // Passes the singer name, a fixed looked-up value, the art URI and the singer id to
            // the detail screen under looked-up keys.
            intent.putExtra(StringLookup.lookup("", ""), singerName);
            intent.putExtra(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
            intent.putExtra(StringLookup.lookup("", ""), singerInfo.getImageArtUri());
            intent.putExtra(StringLookup.lookup("", ""), singerInfo.getId());
            ImageView transView = view.findViewById(R.id.image);
            try {
                // Animates the row's image into the detail screen as a shared element. Any
                // exception while building or starting the transition is only printed.
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), transView, getString(R.string.transition_animation_package_detail_image)).toBundle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An ad row without referrerItem ignores the tap. Otherwise a non-empty webappurl is
            // opened as a URL, and if it is empty the package from getPkg(true) is opened.
            if (singerInfo.referrerItem != null) {
                BaseReferrer referrer = singerInfo.referrerItem;
                if (!TextUtils.isEmpty(referrer.webappurl)) {
                    ActivityLauncher.openUrl(getContext(), referrer.webappurl);
                } else {
                    ActivityLauncher.openInPackage(getContext(), referrer.getPkg(true));
                }
            }
        }
    }

    /**
     * Reads every singer from the database and splits them by first pinyin letter: A–Z in one
     * group, any other first character in the other. Each group is sorted, and the letter group
     * comes first, so a name starting with any other character is placed after those starting with
     * Z.
     */
    public final List<SingerInfo> getSingersAscending() {
        List<SingerInfo> singers = MusicDatabase.getInstance().getAllSingers();
        List<SingerInfo> letterSingers = new ArrayList<>();
        List<SingerInfo> otherSingers = new ArrayList<>();
        for (int i = 0; i < singers.size(); i++) {
            char c = PinyinHelper.firstLetter(singers.get(i).getName());
            if (c >= 'A' && c <= 'Z') {
                letterSingers.add(singers.get(i));
            } else {
                otherSingers.add(singers.get(i));
            }
        }
        List<SingerInfo> sortedSingers = sortAscending(letterSingers);
        sortedSingers.addAll(sortAscending(otherSingers));
        return sortedSingers;
    }

    /**
     * In-place selection sort that compares only the first pinyin letter. It reorders and returns
     * the list it is given. Tracing B,A,C: the first pass finds A and swaps positions 0 and 1,
     * giving A,B,C. Names sharing a first letter keep no guaranteed order, and lists of size 0 or
     * 1 are returned untouched.
     */
    public final List<SingerInfo> sortAscending(List<SingerInfo> singers) {
        //从小到大排序
        for (int i = 0; i < singers.size() - 1; i++) {
            int min = i; //第一个数
            for (int j = i + 1; j < singers.size(); j++) {
                char minLetter = PinyinHelper.firstLetter(singers.get(min).getName());
                char letter = PinyinHelper.firstLetter(singers.get(j).getName());
                if (minLetter > letter) {
                    min = j;
                }
            }
            if (min != i) {
                SingerInfo temp = singers.get(min);
                singers.set(min, singers.get(i));
                singers.set(i, temp);
            }
        }
        return singers;
    }

    public final void initPopup() {
        View view = getLayoutInflater().inflate(R.layout.pop_play_list_layout, null);
        PopPlayListLayoutBinding binding = DataBindingUtil.bind(view);
        binding.optionView1.setVisibility(View.GONE);
        binding.optionView2.setVisibility(View.GONE);
        binding.optionView3.setVisibility(View.GONE);
        binding.optionView4.setVisibility(View.GONE);
        binding.optionView5.setVisibility(View.GONE);

        ViewInject.init(view, this);
        popupWindow = PopupBuilder.create()
                .context(getContext())
                .contentView(binding.getRoot())
                .focusable(true)
                .build();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Chooses the popup's placement from the tapped icon's screen position: the first call
        // when the icon is in the lower half, the second when it is in the upper half. Height is
        // halved as an int, so a 2001 px screen gives 1000, and an icon at y=1200 takes the first
        // call.
        if (view.getId() == R.id.moreImage) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            float halfScreenHeight = ScreenUtils.getScreenHeight() / 2;
            if (location[1] > halfScreenHeight) {
                popupWindow.showAt(view, 1, 0, 0, -20);
            } else {
                popupWindow.showAt(view, 2, 0, 0, 20);
            }
            // Recorded for onClick, which reads it when a popup option is tapped.
            selectedSinger = (SingerInfo) adapter.getItem(position);
        }
    }

    /**
     * Same split as the ascending version: letter group first, then the rest, but each group is
     * ordered from Z down to A.
     */
    public final List<SingerInfo> getSingersDescending() {
        List<SingerInfo> singers = MusicDatabase.getInstance().getAllSingers();
        List<SingerInfo> letterSingers = new ArrayList<>();
        List<SingerInfo> otherSingers = new ArrayList<>();
        for (int i = 0; i < singers.size(); i++) {
            char c = PinyinHelper.firstLetter(singers.get(i).getName());
            if (c >= 'A' && c <= 'Z') {
                letterSingers.add(singers.get(i));
            } else {
                otherSingers.add(singers.get(i));
            }
        }
        List<SingerInfo> sortedSingers = sortDescending(letterSingers);
        sortedSingers.addAll(sortDescending(otherSingers));
        return sortedSingers;
    }

    /**
     * Selection sort like sortAscending, but it moves the largest first letter forward on each
     * pass; it also works in place and returns the same list.
     */
    public final List<SingerInfo> sortDescending(List<SingerInfo> singers) {
        for (int i = 0; i < singers.size() - 1; i++) {
            int max = i; //第一个数
            for (int j = i + 1; j < singers.size(); j++) {
                char maxLetter = PinyinHelper.firstLetter(singers.get(max).getName());
                char letter = PinyinHelper.firstLetter(singers.get(j).getName());
                if (maxLetter < letter) {
                    max = j;
                }
            }
            if (max != i) {
                SingerInfo temp = singers.get(max);
                singers.set(max, singers.get(i));
                singers.set(i, temp);
            }
        }
        return singers;
    }

    @OnClick({R.id.playLayout, R.id.nextPlayLayout, R.id.addQueueLayout})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.playLayout) {
            //播放全部
            if (selectedSinger == null) {
                return;
            }
            if (selectedSinger.getCount() > 0) {
                String singerName = selectedSinger.getName();
                action = StringLookup.lookup("", "");
                modelDetailViewModel.loadSongsByArtist(singerName);
            }
            popupWindow.dismiss();
        }
        if (id == R.id.nextPlayLayout) {
            //下一首播放
            if (selectedSinger.getCount() > 0) {
                String singerName = selectedSinger.getName();
                action = StringLookup.lookup("", "");
                modelDetailViewModel.loadSongsByArtist(singerName);
            }
            popupWindow.dismiss();
        }
        if (id == R.id.addQueueLayout) {
            if (selectedSinger.getCount() > 0) {
                String singerName = selectedSinger.getName();
                action = StringLookup.lookup("", "");
                modelDetailViewModel.loadSongsByArtist(singerName);
            }
            //添加到播放列表
            popupWindow.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // EventBus covers the fragment's whole lifetime, from onCreate to onDestroy, while RxBus
        // follows the view, from initView to onDestroyView.
        super.onCreate(savedInstanceState);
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
        // Also disposes the gradual loader so that it adds no rows to a destroyed view.
        RxBus.get().unregister(this);
        disposables.clear();
    }

    /**
     * Sticky, so the last posted SortEvent is delivered as soon as the fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SortEvent event) {
        // Events meant for another view name are ignored. A sortWay of 0 gives descending order,
        // and any other value gives ascending order.
        if (!event.getViewName().equals(StringLookup.lookup("", ""))) {
            return;
        }
        if (event.getViewName().equals(StringLookup.lookup("", "")) && event.getSortWay() == 0) {
            singers = getSingersDescending();
        } else {
            singers = getSingersAscending();
        }
        // The sorted list is kept in `singers` so that a later pull-to-refresh republishes it.
        isSorted = true;
        viewModel.publishSingers(singers);
    }

    @com.hwangjr.rxbus.annotation.Subscribe(tags = {@Tag("freshSingerList")})
    public void freshRxBus(String uri) {
        viewModel.refreshSingers();
    }
}
