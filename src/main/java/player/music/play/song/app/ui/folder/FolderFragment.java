/*
 * Shows the music folders in a list and turns taps on them into navigation or playback. Each
 * folder list published by the view model is streamed into the adapter one item at a time on a
 * background thread, with FolderLoadObserver adding items on the main thread. While that stream
 * runs, dataReady stays false and refresh ignores pull-to-refresh. Sort events rebuild the list
 * from the database, ordered by the first pinyin letter. The "more" popup stores an action key in
 * pendingAction and asks playListViewModel for the folder's songs. Those songs arrive later in
 * playSongs, which uses pendingAction to decide what to do with them.
 */
package player.music.play.song.app.ui.folder;

import playback.AdSdkFacade;

import popup.PopupBuilder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.config.AppConfig;
import app.database.MusicDatabase;
import app.util2.ActivityLauncher;
import app.util2.SongInfoConverter;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;
import com.lzx.starrysky.SongInfo;
import com.safedk.android.utils.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import jp.wasabeef.recyclerview.animators.FadeInDownAnimator;

import org.greenrobot.eventbus.ThreadMode;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.adapter.FolderListAdapter;
import player.music.play.song.app.base.BaseFragment;
import player.music.play.song.app.bean.FolderInfo;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.bean.SortEvent;
import player.music.play.song.app.databinding.FragmentFolderLayoutBinding;
import player.music.play.song.app.databinding.PopPlayListLayoutBinding;
import player.music.play.song.app.referrer.BaseReferrer;
import player.music.play.song.app.ui.folder.viewmodel.FolderViewModel;
import player.music.play.song.app.ui.main.viewmodel.MainViewModel;
import player.music.play.song.app.ui.play.activity.MusicPlayActivity;
import player.music.play.song.app.ui.playlist.activity.PlayListDetailActivity;
import player.music.play.song.app.ui.playlist.viewmodel.PlayListDetailViewModel;

import StringTable.StringLookup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class FolderFragment extends BaseFragment<FragmentFolderLayoutBinding, FolderViewModel> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

  /**
   * Set to false by FolderLoadObserver on each emitted item and back to true on completion or
   * error, so it is false only while a folder stream is delivering.
   */
  public volatile boolean dataReady = true;

  public PlayListDetailViewModel playListViewModel;

  public PopupBuilder popupWindow;

  /**
   * Set when a row's more icon is tapped; onClick reads its path when a popup row is chosen.
   */
  public FolderInfo selectedFolder;

  /**
   * Written by onClick just before songs are requested; playSongs compares it against three lookup
   * keys to pick play, play next or add to queue.
   */
  public String pendingAction = "";

  public CompositeDisposable compositeDisposable = new CompositeDisposable();

  /**
   * Last list built by onEvent; once sortRequested is true, refresh resends this list instead of
   * reloading from the view model.
   */
  public List<FolderInfo> folderList = new ArrayList<>();

  public boolean sortRequested = false;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_folder_layout;
  }

  @Override
  public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so it outlives view recreation; because
    // onEvent is sticky, the last posted SortEvent is delivered on registration.
    EventBus.getDefault().register(this);
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    initPopup();
    // Paired with the unregister in onDestroyView, so "freshFolderList" reloads only happen while
    // a view exists.
    com.hwangjr.rxbus.RxBus.get().register(this);
    playListViewModel = new PlayListDetailViewModel();
    playListViewModel.init(getContext());
    binding.folderList.setLayoutManager(new LinearLayoutManager(getContext()));
    FolderListAdapter adapter = new FolderListAdapter();
    binding.folderList.setItemAnimator(new FadeInDownAnimator());
    binding.folderList.setAdapter(adapter);
    // Every new folder list restarts the staged load, replacing whatever the adapter currently
    // shows.
    viewModel.folders.observe(getViewLifecycleOwner(), list -> loadFolders(adapter, list));
    binding.swipeRefreshLayout.setOnRefreshListener(this::refresh);
    adapter.setOnItemClickListener(this);
    adapter.setOnItemChildClickListener(this);
    // Songs requested from the popup arrive here asynchronously; nothing happens with them until
    // pendingAction is checked in playSongs.
    playListViewModel.songsLiveData.observe(getViewLifecycleOwner(), list -> playSongs(list));
    MainViewModel model = new MainViewModel();
    // A new MainViewModel is created only to ask whether data is loaded; the folder load starts
    // only when it says no.
    if (!model.isDataLoaded()) {
      viewModel.loadData();
    }
  }

  private void loadFolders(FolderListAdapter adapter, List<FolderInfo> folders) {
    // Disposes any earlier stream still emitting, so two loads never append into the same adapter;
    // the adapter is then emptied before new items arrive.
    compositeDisposable.clear();
    adapter.getData().clear();
    adapter.notifyDataSetChanged();
    // Emission and its sleeps run on the io scheduler, while each item is delivered on the main
    // thread, where the observer adds it and the fade-in animator plays per row.
    Observable.<FolderInfo>create(emitter -> emitFolders(folders, emitter)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FolderLoadObserver(this, adapter));
  }

  /**
   * Emits folders in list order with a 40 ms pause after each, so 10 folders take about 400 ms
   * before completion; an empty list completes at once.
   */
  public static void emitFolders(List<FolderInfo> folders, ObservableEmitter<FolderInfo> emitter) throws Exception {
    for (FolderInfo item : folders) {
      emitter.onNext(item);
      Thread.sleep(40);
    }
    emitter.onComplete();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    FolderInfo info = (FolderInfo) adapter.getItem(position);
    if (info == null) {
      return;
    }
    if (!info.isADInfo()) {
      final String path = info.getPath();
      final String name = info.getName();
      // A row with count -1, the directory label as its name and a path equal to a lookup key
      // opens the file picker; any other folder opens the detail screen with its path and name.
      if (info.getCount() == -1 && TextUtils.equals(name, getString(R.string.directory)) && TextUtils.equals(path, StringLookup.lookup("", ""))) {
        safedkStartActivity(getActivity(), new Intent(getActivity(), FilePickerActivity.class));
      } else {
        Intent intent = new Intent(getContext(), PlayListDetailActivity.class);
        intent.putExtra(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
        intent.putExtra(StringLookup.lookup("", ""), path);
        intent.putExtra(StringLookup.lookup("", ""), name);
        safedkStartActivity(this, intent);
      }
    } else {
      // Ad rows open the referrer's web URL when it is non-empty, otherwise the package from
      // getPkg(true); an ad row without a referrer does nothing.
      BaseReferrer item = info.referrerItem;
      if (item != null) {
        if (!TextUtils.isEmpty(item.webappurl)) {
          ActivityLauncher.openUrl(getContext(), item.webappurl);
        } else {
          ActivityLauncher.openInPackage(getContext(), item.getPkg(true));
        }
      }
    }
  }

  public final void initPopup() {
    // Inflated with no parent because the view lives in a popup window rather than in the
    // fragment's layout.
    View contentView = getLayoutInflater().inflate(R.layout.pop_play_list_layout, null);
    PopPlayListLayoutBinding popBinding = DataBindingUtil.bind(contentView);
    // Hides every row except play, play next and add to queue, which are the only ids onClick
    // handles.
    popBinding.addPlayListLayout.setVisibility(View.GONE);
    popBinding.renameLayout.setVisibility(View.GONE);
    popBinding.deleteLayout.setVisibility(View.GONE);
    popBinding.shareLayout.setVisibility(View.GONE);
    popBinding.detailLayout.setVisibility(View.GONE);
    // Binds this fragment's @OnClick method to views inside contentView; this is how popup row
    // taps reach onClick.
    ViewInject.init(contentView, this);
    popupWindow = PopupBuilder.create().setContext(getContext()).setContentView(popBinding.getRoot()).setFocusable(true).build();
  }

  private void refresh() {
    // While a stream is loading, the pull is ignored, but the spinner is still stopped below in
    // every case.
    if (dataReady) {
      if (sortRequested) {
        viewModel.setFolders(folderList);
      } else {
        viewModel.loadData();
      }
    }
    binding.swipeRefreshLayout.setRefreshing(false);
  }

  /**
   * In-place selection sort, highest key first, where the key is the uppercased first character of
   * the pinyin of the name's first character. For example, apple, Cat, bob have keys A, C, B: pass
   * 0 swaps Cat to the front, and pass 1 swaps bob ahead of apple, giving Cat, bob, apple. Names
   * sharing a key have no guaranteed order, and lists of size 0 or 1 are returned unchanged.
   */
  public final List<FolderInfo> sortDescending(List<FolderInfo> list) {
    int i = 0;
    while (i < list.size() - 1) {
      int j;
      int max = i;
      for (j = i + 1; j < list.size(); j++) {
        char maxLetter = app.util2.PinyinHelper.toPinyin(list.get(max).getName().charAt(0)).toUpperCase().charAt(0);
        char letter = app.util2.PinyinHelper.toPinyin(list.get(j).getName().charAt(0)).toUpperCase().charAt(0);
        if (maxLetter < letter) {
          max = j;
        }
      }
      if (max != i) {
        //如果角标不相等，则两个值交换位置
        FolderInfo tem = list.get(max);
        list.set(max, list.get(i));
        list.set(i, tem);
      }
      i++;
    }
    return list;
  }

  /**
   * Mirror of sortDescending that selects the smallest key each pass; apple, Cat, bob becomes
   * apple, bob, Cat.
   */
  public final List<FolderInfo> sortAscending(List<FolderInfo> list) {
    int i = 0;
    while (i < list.size() - 1) {
      int j;
      //选择假设当前最小值的角标为i
      int min = i;
      //用min记录无序区间中的最小值所在的角标
      for (j = i + 1; j < list.size(); j++) {
        char minLetter = app.util2.PinyinHelper.toPinyin(list.get(min).getName().charAt(0)).toUpperCase().charAt(0);
        char letter = app.util2.PinyinHelper.toPinyin(list.get(j).getName().charAt(0)).toUpperCase().charAt(0);
        if (minLetter > letter) {
          min = j;
        }
      }
      if (min != i) {
        //如果角标不相等，则两个值交换位置
        FolderInfo tem = list.get(min);
        list.set(min, list.get(i));
        list.set(i, tem);
      }
      i++;
    }
    return list;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Only the more icon opens the popup; other child clicks are ignored.
    if (view.getId() == R.id.moreImage) {
      int[] location = new int[2];
      view.getLocationOnScreen(location);
      // The popup opens with mode 1 and a y offset of -20 when the icon lies below the screen's
      // middle, otherwise with mode 2 and +20. The integer height is halved before widening, e.g.
      // 1921 gives 960.
      float half = ScreenUtils.getScreenHeight() / 2;
      if (location[1] > half) {
        popupWindow.showAt(view, 1, 0, 0, -20);
      } else {
        popupWindow.showAt(view, 2, 0, 0, 20);
      }
      selectedFolder = (FolderInfo) adapter.getItem(position);
    }
  }

  /**
   * Reads all folders, splits them into those whose key is A to Z and the rest, sorts each group,
   * then appends the rest after the letter group. Only the order within each group differs from
   * getFoldersAscending.
   */
  public final List<FolderInfo> getFoldersDescending() {
    List<FolderInfo> allFolders = MusicDatabase.getInstance().getAllFolders();
    List<FolderInfo> letterFolders = new ArrayList<>();
    List<FolderInfo> otherFolders = new ArrayList<>();
    for (int i = 0; i < allFolders.size(); i++) {
      char c = app.util2.PinyinHelper.toPinyin(allFolders.get(i).getName().charAt(0)).toUpperCase().charAt(0);
      if ((c >= 'A' && c <= 'Z')) {
        letterFolders.add(allFolders.get(i));
      } else {
        otherFolders.add(allFolders.get(i));
      }
    }
    List<FolderInfo> sortedFolders = sortDescending(letterFolders);
    sortedFolders.addAll(sortDescending(otherFolders));
    return sortedFolders;
  }

  public final List<FolderInfo> getFoldersAscending() {
    List<FolderInfo> allFolders = MusicDatabase.getInstance().getAllFolders();
    List<FolderInfo> letterFolders = new ArrayList<>();
    List<FolderInfo> otherFolders = new ArrayList<>();
    for (int i = 0; i < allFolders.size(); i++) {
      char c = app.util2.PinyinHelper.toPinyin(allFolders.get(i).getName().charAt(0)).toUpperCase().charAt(0);
      if ((c >= 'A' && c <= 'Z')) {
        letterFolders.add(allFolders.get(i));
      } else {
        otherFolders.add(allFolders.get(i));
      }
    }
    List<FolderInfo> sortedFolders = sortAscending(letterFolders);
    sortedFolders.addAll(sortAscending(otherFolders));
    return sortedFolders;
  }

  /**
   * Each row stores its own action key and requests the selected folder's songs; the result
   * arrives later through songsLiveData. The popup is dismissed in every case.
   */
  @OnClick({R.id.playLayout, R.id.nextPlayLayout, R.id.addQueueLayout})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.playLayout: {
        pendingAction = StringLookup.lookup("", "");
        String path = selectedFolder.getPath();
        playListViewModel.requestPlaylistSongs(path);
        break;
      }
      case R.id.nextPlayLayout: {
        pendingAction = StringLookup.lookup("", "");
        String path = selectedFolder.getPath();
        playListViewModel.requestPlaylistSongs(path);
        break;
      }
      case R.id.addQueueLayout: {
        pendingAction = StringLookup.lookup("", "");
        String path = selectedFolder.getPath();
        playListViewModel.requestPlaylistSongs(path);
        break;
      }
    }
    popupWindow.dismiss();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops a running folder stream so the observer does not keep adding to this view's adapter
    // after the view is gone.
    compositeDisposable.clear();
    com.hwangjr.rxbus.RxBus.get().unregister(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @com.hwangjr.rxbus.annotation.Subscribe(tags = @com.hwangjr.rxbus.annotation.Tag("freshFolderList"))
  public void freshRxBus(String eventStr) {
    viewModel.loadData();
  }

  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEvent(SortEvent event) {
    // Events for other views are dropped; sortWay 0 selects descending order and any other value
    // ascending.
    if (!event.getViewName().equals(StringLookup.lookup("", ""))) {
      return;
    }
    if (event.getViewName().equals(StringLookup.lookup("", "")) && event.getSortWay() == 0) {
      folderList = getFoldersDescending();
    } else {
      folderList = getFoldersAscending();
    }
    // Makes later pull-to-refresh resend this sorted list rather than reload unsorted data.
    sortRequested = true;
    viewModel.setFolders(folderList);
  }

  /**
   * Three independent checks on pendingAction: play the whole list from its first song and open
   * the player, insert after the current song, or append to the queue. Any exception is printed
   * and the method returns.
   */
  private void playSongs(List<MusicInfo> items) {
    try {
      if (TextUtils.equals(pendingAction, StringLookup.lookup("", ""))) {
        MusicApplication.playPlaylist(SongInfoConverter.convert(items), 0);
        Intent intent = new Intent(getContext(), MusicPlayActivity.class);
        safedkStartActivity(this, intent);
      }
      if (TextUtils.equals(pendingAction, StringLookup.lookup("", ""))) {
        MusicInfo music;
        // Built back to front so that repeated inserts at currentIndex+1 keep the original order.
        // For A, B, C: C is inserted, then B before it, then A, giving A, B, C after the current
        // song. The same order results when C is first appended at the end of the queue.
        List<SongInfo> songInfos = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
          music = items.get(i);
          SongInfo info = new SongInfo();
          info.setSongId(music.getId() + AppConfig.buildUniqueName());
          String uri = music.getUri();
          // An empty URI falls back to the file path.
          if (TextUtils.isEmpty(uri)) {
            uri = music.getPath();
          }
          info.setSongUrl(uri);
          info.setSongName(music.getName());
          info.setArtist(music.getSinger());
          info.setSongCover(music.getImageArtUri());
          info.setDuration(music.getDuration());
          Map<String, String> extMap = new HashMap<>();
          extMap.put(StringLookup.lookup("", ""), "" + music.getLove());
          extMap.put(StringLookup.lookup("", ""), music.getAlbumId());
          info.setExtras(extMap);
          songInfos.add(info);
        }

        AdSdkFacade.init();
        List<SongInfo> infos = AdSdkFacade.getPlayer().getQueue();
        // With no queue, the reversed list is flipped back to the original order and becomes the
        // whole queue.
        if (infos == null || infos.isEmpty()) {
          Collections.reverse(songInfos);
          AdSdkFacade.init();
          AdSdkFacade.getPlayer().setQueue(songInfos);
        } else {
          // Each song goes right after the one now playing, or to the end of the queue
          for (SongInfo songInfo : songInfos) {
            AdSdkFacade.init();
            int currentIndex = AdSdkFacade.getPlayer().getCurrentIndex();
            AdSdkFacade.init();
            if (currentIndex + 1 >= (AdSdkFacade.getPlayer().getQueue().size())) {
              AdSdkFacade.init();
              AdSdkFacade.getPlayer().addSong(songInfo);
            } else {
              AdSdkFacade.init();
              AdSdkFacade.getPlayer().insertSong(currentIndex + 1, songInfo);
            }
          }
        }

        showMessage(getString(R.string.success));
      }
      // Appends each song in list order to the end of the queue.
      if (TextUtils.equals(pendingAction, StringLookup.lookup("", ""))) {
        MusicInfo music;
        for (int i = 0; i < items.size(); i++) {
          music = items.get(i);
          SongInfo info = new SongInfo();
          info.setSongId(music.getId() + AppConfig.buildUniqueName());
          String uri = music.getUri();
          if (TextUtils.isEmpty(uri)) {
            uri = music.getPath();
          }
          info.setSongUrl(uri);
          info.setSongName(music.getName());
          info.setArtist(music.getSinger());
          info.setSongCover(music.getImageArtUri());
          info.setDuration(music.getDuration());
          Map<String, String> extMap = new HashMap<>();
          extMap.put(StringLookup.lookup("", ""), "" + music.getLove());
          extMap.put(StringLookup.lookup("", ""), music.getAlbumId());
          info.setExtras(extMap);
          AdSdkFacade.init();
          AdSdkFacade.getPlayer().addSong(info);
        }
        showMessage(getString(R.string.success));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Accessors used by FolderLoadObserver
  public static boolean setDataReady(FolderFragment fragment, boolean ready) {
    // Returns the value it stored.
    fragment.dataReady = ready;
    return ready;
  }

  public static CompositeDisposable getCompositeDisposable(FolderFragment fragment) {
    return fragment.compositeDisposable;
  }

  /**
   * Logs a fixed debug line, then starts the activity; a null intent is silently skipped.
   */
  public static void safedkStartActivity(Activity activity, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
    if(intent == null) return;
    activity.startActivity(intent);
  }

  public static void safedkStartActivity(Fragment fragment, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
    if(intent == null) return;
    fragment.startActivity(intent);
  }

}
