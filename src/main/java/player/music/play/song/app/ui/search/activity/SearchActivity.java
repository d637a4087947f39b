/*
 * Runs a search over the local music library and lets the user act on what it finds. Each edit to
 * the search field is trimmed, cleaned by two regex removals and passed to SearchViewModel.search,
 * and its searchResults LiveData fills a sectioned SearchListAdapter of songs, singers, albums and
 * folders. Tapping a row opens a player or detail screen. Tapping a row's child view opens one of
 * two popups and records the chosen item and a menuType tag in fields that onClick reads later.
 * Singer, album and folder play or queue actions set pendingAction and ask
 * ModelDetailListViewModel to load songs, and handleListAction applies that action when
 * songsLiveData delivers them.
 */
package player.music.play.song.app.ui.search.activity;

import playback.AdSdkFacade;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;
import com.lzx.starrysky.SongInfo;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.ActivityLauncher;
import app.util2.RingtoneSetter;
import app.util2.SongInfoConverter;

import analytics.AnalyticsLogger;
import analytics.SettingsStore;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.adapter.SearchListAdapter;
import player.music.play.song.app.adapter.SongListAdapter;
import player.music.play.song.app.base.BaseActivity;
import player.music.play.song.app.bean.AlbumInfo;
import player.music.play.song.app.bean.FolderInfo;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.bean.SearchListInfo;
import player.music.play.song.app.bean.SingerInfo;
import player.music.play.song.app.databinding.ActivitySearchBinding;
import player.music.play.song.app.databinding.PopPlayListLayoutBinding;
import player.music.play.song.app.dialog.AddToPlayListDialog;
import player.music.play.song.app.dialog.DeleteDialog;
import player.music.play.song.app.dialog.FileInfoDialog;
import player.music.play.song.app.referrer.BaseReferrer;
import player.music.play.song.app.ui.main.activity.ModelDetailListActivity;
import player.music.play.song.app.ui.main.viewmodel.ModelDetailListViewModel;
import player.music.play.song.app.ui.play.activity.MusicPlayActivity;
import player.music.play.song.app.ui.playlist.activity.PlayListDetailActivity;
import player.music.play.song.app.ui.search.viewmodel.SearchViewModel;
import player.music.play.song.app.ui.song.viewmodel.SongViewModel;

import popup.PopupBuilder;

import StringTable.StringLookup;

import app.config.AppConfig;

public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchViewModel> {

    /**
     * Created in initView and used only by the delete paths, through deleteSong below Android Q
     * and updateSongFile from Q on.
     */
    public SongViewModel songViewModel;
    /**
     * Popup shown by the singer, album and folder menus. initOptionsPopup builds it with the
     * delete, playlist, queue, next, play and option-five rows hidden.
     */
    public PopupBuilder optionsPopup;

    /**
     * Popup shown by the song menu, with only its playListLayout row hidden. It stays null until
     * initView calls initPlayListPopup, so song rows must not open a menu before then.
     */
    public PopupBuilder playListPopup = null;
    /**
     * Set by showSongMenu and read by the popup handlers and onActivityResult. After a delete it
     * is cleared, unless a system consent request is still pending.
     */
    public MusicInfo selectedMusic;
    public FolderInfo selectedFolder;
    public SingerInfo selectedSinger;
    public AlbumInfo selectedAlbum;
    public SongListAdapter songAdapter;
    /**
     * Tag set just before a detailViewModel load. handleListAction compares it when the songs
     * arrive, and it keeps its last value between loads.
     */
    public String pendingAction = "";
    /**
     * Tag written by whichever show...Menu method opened a popup. onClick compares it with
     * looked-up tags to choose which selected* field to act on.
     */
    public String menuType = "";
    /**
     * Index of the tapped song within songAdapter's data. The popup's play action starts playback
     * from this index.
     */
    public int selectedPosition = -1;
    /**
     * Latest cleaned keyword from SearchTextWatcher. showSearchResults ignores deliveries while it
     * is empty, so results that arrive after the field is cleared do not refill the list.
     */
    public String searchText = "";
    public SearchListAdapter searchAdapter = new SearchListAdapter();
    public ModelDetailListViewModel detailViewModel;

    public final void initPlayListPopup() {
        View popView = getLayoutInflater().inflate(R.layout.pop_play_list_layout, null);

        PopPlayListLayoutBinding popPlayListLayoutBinding = DataBindingUtil.bind(popView);
        popPlayListLayoutBinding.playListLayout.setVisibility(View.GONE);
        ViewInject.init(popView, SearchActivity.this);
        playListPopup =
                PopupBuilder.create()
                        .with(SearchActivity.this)
                        .setContentView(popPlayListLayoutBinding.getRoot())
                        .setFocusable(true)
                        .build();
    }

    /**
     * Logs the search-screen analytics event each time the base class asks for the layout id.
     */
    @Override
    public int getLayoutId() {
        AnalyticsLogger.logSearchScreenShown();
        return R.layout.activity_search;
    }

    /**
     * Popups are built first so the adapter listeners registered below can open them. The listener
     * fields are assigned by field initializers during construction, so they are already non-null
     * here.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initOptionsPopup();
        initPlayListPopup();
        songViewModel = new SongViewModel();
        detailViewModel = new ModelDetailListViewModel();
        detailViewModel.init(SearchActivity.this);
        binding.resultList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter.setSongItemClickListener(songItemClickListener);
        searchAdapter.setSongItemChildClickListener(songItemChildClickListener);
        searchAdapter.setSingerItemClickListener(singerItemClickListener);
        searchAdapter.setSingerItemChildClickListener(singerItemChildClickListener);
        searchAdapter.setAlbumsItemClickListener(albumItemClickListener);
        searchAdapter.setAlbumsItemChildClickListener(albumItemChildClickListener);
        searchAdapter.setFolderItemClickListener(folderItemClickListener);
        searchAdapter.setFolderItemChildClickListener(folderItemChildClickListener);
        searchAdapter.setInfoClickListener(searchListClickListener);
        binding.resultList.setAdapter(searchAdapter);
        // Every new result list passes through showSearchResults, which checks searchText before
        // replacing the adapter data.
        viewModel.searchResults.observe(this, list -> showSearchResults(list));
        binding.searchEdit.addTextChangedListener(new SearchTextWatcher());
        binding.searchEdit.requestFocus();
        // The editor action only hides the keyboard and consumes the event, because searching
        // already happens on every text change.
        binding.searchEdit.setOnEditorActionListener(
                (v, actionId, event) -> {
                    KeyboardUtils.hideSoftInput(binding.searchEdit);
                    return true;
                });
        // Songs loaded for a singer, album or folder action are handled according to
        // pendingAction.
        detailViewModel.songsLiveData.observe(SearchActivity.this, this::handleListAction);
        binding.searchCard.setOnClickListener(this::onSearchClick);
        // The online search card starts hidden. It is shown and logged only when
        // config.openDownload is true and MusicApplication.fakeCheckPassed is false.
        binding.searchCard.setVisibility(View.GONE);
        if (MusicApplication.config.openDownload && !MusicApplication.fakeCheckPassed) {
            binding.searchCard.setVisibility(View.VISIBLE);
            AnalyticsLogger.logOnlineSearchEntryShown();
        }
        binding.topBar.setRightSortVisibility(View.GONE);
        binding.topBar.setSongsSortVisibility(View.GONE);
    }

    /**
     * Builds the popup for singer, album and folder rows from the same layout with more rows
     * hidden, and injects the same click handlers.
     */
    public final void initOptionsPopup() {
        View popView = getLayoutInflater().inflate(R.layout.pop_play_list_layout, null);

        PopPlayListLayoutBinding popPlayListLayoutBinding = DataBindingUtil.bind(popView);
        popPlayListLayoutBinding.deleteLayout.setVisibility(View.GONE);
        popPlayListLayoutBinding.playListLayout.setVisibility(View.GONE);
        popPlayListLayoutBinding.addQueueLayout.setVisibility(View.GONE);
        popPlayListLayoutBinding.nextPlayLayout.setVisibility(View.GONE);
        popPlayListLayoutBinding.playLayout.setVisibility(View.GONE);
        popPlayListLayoutBinding.optionView5.setVisibility(View.GONE);
        ViewInject.init(popView, SearchActivity.this);
        optionsPopup =
                PopupBuilder.create()
                        .with(SearchActivity.this)
                        .setContentView(popPlayListLayoutBinding.getRoot())
                        .setFocusable(true)
                        .build();
    }

    /**
     * Sends the current field text, with empty text mapped to "", as an extra to
     * SearchOnLineMusicActivity after logging the submit event.
     */
    private void onSearchClick(View v) {
        String query =
                binding.searchEdit.getText().toString();
        if (TextUtils.isEmpty(query)) {
            query = "";
        }
        AnalyticsLogger.logOnlineSearchSubmitted();
        Intent intent = new Intent(SearchActivity.this, SearchOnLineMusicActivity.class);
        intent.putExtra(StringLookup.lookup("", ""), query);
        safedkStartActivity(SearchActivity.this, intent);
    }

    /**
     * Applies the keyword before the data, so the adapter uses the current keyword when it binds
     * the new rows.
     */
    private void showSearchResults(List<SearchListInfo> searchResults) {
        if (TextUtils.isEmpty(searchText)) return;
        searchAdapter.setKeyword(searchText);
        searchAdapter.setNewData(searchResults);
    }

    /**
     * Row-tap listeners are plain lambdas that forward to the private open... methods with the
     * same adapter, view and position.
     */
    public BaseQuickAdapter.OnItemClickListener singerItemClickListener =
            (adapter, view, position) -> openSingerDetail(adapter, view, position);

    public BaseQuickAdapter.OnItemClickListener albumItemClickListener =
            (adapter, view, position) -> openAlbumDetail(adapter, view, position);

    public BaseQuickAdapter.OnItemClickListener folderItemClickListener =
            (adapter, view, position) -> openFolderDetail(adapter, view, position);

    public BaseQuickAdapter.OnItemClickListener songItemClickListener =
            (adapter, view, position) -> openSongPlayer(adapter, view, position);

    /**
     * Opens PlayListDetailActivity for the tapped folder. It passes a looked-up fixed value under
     * one key, and the folder path and name under two more.
     */
    private void openFolderDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(SearchActivity.this, PlayListDetailActivity.class);
        FolderInfo folder = (FolderInfo) adapter.getItem(position);
        String path = folder.getPath();
        String name = folder.getName();
        intent.putExtra(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
        intent.putExtra(StringLookup.lookup("", ""), path);
        intent.putExtra(StringLookup.lookup("", ""), name);
        safedkStartActivity(SearchActivity.this, intent);
    }

    /**
     * Opens ModelDetailListActivity for an album with its name, a looked-up fixed value, its art
     * URI and id. The row's image view is the shared element of a scene transition. If building
     * the options or starting the activity throws, the exception is printed and no screen opens.
     */
    private void openAlbumDetail(BaseQuickAdapter adapter, View view, int position) {
        AlbumInfo item = (AlbumInfo) adapter.getItem(position);
        String title = item.getName();
        Intent intent = new Intent(SearchActivity.this, ModelDetailListActivity.class);
        intent.putExtra(StringLookup.lookup("", ""), title);
        intent.putExtra(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
        intent.putExtra(StringLookup.lookup("", ""), item.getImageArtUri());
        intent.putExtra(StringLookup.lookup("", ""), item.getId());
        try {
            ActivityOptionsCompat optionsCompat =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            SearchActivity.this,
                            adapter.getViewByPosition(position, com.bytedance.R.id.image),
                            getString(R.string.transition_animation_package_detail_image));
            safedkStartActivity(SearchActivity.this, intent, optionsCompat.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseQuickAdapter.OnItemChildClickListener songItemChildClickListener =
            (adapter, view, position) -> showSongMenu(adapter, view, position);

    public BaseQuickAdapter.OnItemChildClickListener singerItemChildClickListener =
            (adapter, view, position) -> showSingerMenu(adapter, view, position);

    public BaseQuickAdapter.OnItemChildClickListener albumItemChildClickListener =
            (adapter, view, position) -> showAlbumMenu(adapter, view, position);

    /**
     * Same launch as openAlbumDetail but with the singer's fields. Here any exception is dropped
     * without printing.
     */
    private void openSingerDetail(BaseQuickAdapter adapter, View view, int position) {
        SingerInfo item = (SingerInfo) adapter.getItem(position);
        String name = item.getName();
        Intent intent = new Intent(SearchActivity.this, ModelDetailListActivity.class);
        intent.putExtra(StringLookup.lookup("", ""), name);
        intent.putExtra(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
        intent.putExtra(StringLookup.lookup("", ""), item.getImageArtUri());
        intent.putExtra(StringLookup.lookup("", ""), item.getId());
        try {
            ActivityOptionsCompat optionsCompat =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            SearchActivity.this,
                            adapter.getViewByPosition(position, com.bytedance.R.id.image),
                            getString(R.string.transition_animation_package_detail_image));
            safedkStartActivity(SearchActivity.this, intent, optionsCompat.toBundle());
        } catch (Exception ignored) {
        }
    }

    public BaseQuickAdapter.OnItemChildClickListener folderItemChildClickListener =
            (adapter, view, position) -> showFolderMenu(adapter, view, position);

    /**
     * Starts playback of the adapter's whole data list from the tapped position before opening the
     * player, so playback begins even if the transition below fails. For example, tapping position
     * 2 of five songs plays all five, starting at the third.
     */
    private void openSongPlayer(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(SearchActivity.this, MusicPlayActivity.class);
        List<MusicInfo> data = adapter.getData();
        MusicApplication.playPlaylist(SongInfoConverter.convert(data), position);
        View imageView = adapter.getViewByPosition(position, com.bytedance.R.id.image);
        try {
            ActivityOptionsCompat optionsCompat =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            SearchActivity.this,
                            imageView,
                            // 和布局文件中的Image 确定唯一性
                            getString(R.string.transition_animation_image));
            safedkStartActivity(SearchActivity.this, intent, optionsCompat.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a song's file and record. Below Q it deletes through songViewModel. From Q on it
     * deletes through the content resolver and then updates the record. If the system throws
     * RecoverableSecurityException, its consent intent is launched with deleteRequestCode and
     * awaitingConsent stays true, so selectedMusic survives for onActivityResult.
     */
    private void deleteMusicFile(
            int id, String singer, String album, String path, String uri, DeleteDialog dialog) {
        boolean awaitingConsent = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            songViewModel.deleteSong(id, singer, album, path, uri);
        } else {
            try {
                MusicApplication.getInstance().getContentResolver().delete(Uri.parse(uri), null, null);
                songViewModel.updateSongFile(id, singer, album, path);
            } catch (RecoverableSecurityException e) {
                e.printStackTrace();
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        IntentSender intentSender = e.getUserAction().getActionIntent().getIntentSender();
                        startIntentSenderForResult(intentSender, deleteRequestCode, null, 0, 0, 0, null);
                        awaitingConsent = true;
                    }
                } catch (IntentSender.SendIntentException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Re-runs the search with the same cleaning as SearchTextWatcher so the list reflects the
        // deletion. It also runs while consent is pending, so the row can stay visible until the
        // next search.
        String keyword = binding.searchEdit.getText().toString().trim()
                .replaceAll(StringLookup.lookup("", ""), "")
                .replaceAll(StringLookup.lookup("", ""), "");
        viewModel.search(keyword);
        if (!awaitingConsent) selectedMusic = null;
        dialog.dismiss();
    }

    /**
     * Records the tapped song for the popup handlers and opens playListPopup beside the row. The
     * row's on-screen top y is compared with half the screen height, computed in integer math. For
     * example, with a 2001-pixel screen the half is 1000, so a row at y=1200 uses mode 1 with
     * offset -20, and a row at y=400 uses mode 2 with offset +20.
     */
    private void showSongMenu(BaseQuickAdapter adapter, View view, int position) {
        selectedMusic = (MusicInfo) adapter.getItem(position);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        //根据位置在屏幕上半部还是下半部决定弹出方向
        float halfScreenHeight = (ScreenUtils.getScreenHeight() / 2);
        if (location[1] > halfScreenHeight) {
            playListPopup.show(view, 1, 0, 0, -20);
        } else {
            playListPopup.show(view, 2, 0, 0, 20);
        }
        // The cast requires the song section's adapter to be a SongListAdapter. The popup's play
        // action later reads its data together with selectedPosition.
        songAdapter = (SongListAdapter) adapter;
        selectedPosition = position;
        menuType = StringLookup.lookup("", "");
    }

    /**
     * Same placement rule as showSongMenu, but it opens optionsPopup and stores the singer for the
     * play, next and queue actions.
     */
    private void showSingerMenu(BaseQuickAdapter adapter, View view, int position) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        //根据位置在屏幕上半部还是下半部决定弹出方向
        float halfScreenHeight = (ScreenUtils.getScreenHeight() / 2);
        if (location[1] > halfScreenHeight) {
            optionsPopup.show(view, 1, 0, 0, -20);
        } else {
            optionsPopup.show(view, 2, 0, 0, 20);
        }
        selectedSinger = (SingerInfo) adapter.getItem(position);
        menuType = StringLookup.lookup("", "");
    }

    /**
     * Same placement as showSingerMenu. It stores the folder, whose path is what the load actions
     * pass on.
     */
    private void showFolderMenu(BaseQuickAdapter adapter, View view, int position) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        //根据位置在屏幕上半部还是下半部决定弹出方向
        float halfScreenHeight = (ScreenUtils.getScreenHeight() / 2);
        if (location[1] > halfScreenHeight) {
            optionsPopup.show(view, 1, 0, 0, -20);
        } else {
            optionsPopup.show(view, 2, 0, 0, 20);
        }
        selectedFolder = (FolderInfo) adapter.getItem(position);
        menuType = StringLookup.lookup("", "");
    }

    /**
     * Places optionsPopup like the other menus but with a second argument of 3 and a vertical
     * offset of ±10 instead of ±20.
     */
    private void showAlbumMenu(BaseQuickAdapter adapter, View view, int position) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        //根据位置在屏幕上半部还是下半部决定弹出方向
        float halfScreenHeight = (ScreenUtils.getScreenHeight() / 2);
        if (location[1] > halfScreenHeight) {
            optionsPopup.show(view, 1, 3, 0, -10);
        } else {
            optionsPopup.show(view, 2, 3, 0, 10);
        }
        selectedAlbum = (AlbumInfo) adapter.getItem(position);
        menuType = StringLookup.lookup("", "");
    }

    /**
     * Handles the shared popup rows. Each id is tested in its own if block, and within a block
     * every menuType comparison is checked independently.
     */
    @OnClick(
            value = {
                    R.id.addQueueLayout,
                    R.id.deleteLayout,
                    R.id.playLayout,
                    R.id.nextPlayLayout,
                    R.id.addPlayListLayout
            })
    public void onClick(View v) {
        int vId = v.getId();
        // The song's fields are copied into locals before the dialog opens, so the confirm
        // callback deletes the song chosen now even if selectedMusic changes before confirmation.
        if (vId == R.id.deleteLayout) {
            if (selectedMusic == null) return;
            int id = selectedMusic.getId();
            String singer = selectedMusic.getSinger();
            String album = selectedMusic.getAlbum();
            String path = selectedMusic.getPath();
            String title = selectedMusic.getName();
            String uri = selectedMusic.getUri();
            DeleteDialog deleteDialog = new DeleteDialog(title);
            deleteDialog.setConfirmListener(() -> deleteMusicFile(id, singer, album, path, uri, deleteDialog));
            deleteDialog.show(getSupportFragmentManager(), DeleteDialog.class.getName());
            playListPopup.dismiss();
        }

        // Shows a data-error toast when no song is selected. Otherwise it opens
        // AddToPlayListDialog for the song id and dismisses both popups, since either could be
        // showing.
        if (vId == R.id.addPlayListLayout) {
            if (selectedMusic == null) {
                showToast(getString(R.string.data_error));
                return;
            }
            int id = selectedMusic.getId();
            AddToPlayListDialog addToPlayListDialog = new AddToPlayListDialog(id);
            addToPlayListDialog.show(getSupportFragmentManager(), AddToPlayListDialog.class.getName());
            optionsPopup.dismiss();
            playListPopup.dismiss();
        }

        // The branch that reads songAdapter and selectedPosition relies on showSongMenu having
        // stored them. The other branches set pendingAction and start an async load whose result
        // handleListAction consumes.
        if (vId == R.id.playLayout) {
            if (TextUtils.equals(menuType, StringLookup.lookup("", ""))) {
                Intent intent = new Intent(SearchActivity.this, MusicPlayActivity.class);
                List<MusicInfo> data = songAdapter.getData();
                MusicApplication.playPlaylist(SongInfoConverter.convert(data), selectedPosition);
                safedkStartActivity(SearchActivity.this, intent);
                playListPopup.dismiss();
            }
            if (TextUtils.equals(menuType, StringLookup.lookup("", ""))) {
                pendingAction = StringLookup.lookup("", "");
                String singer = selectedSinger.getName();
                detailViewModel.loadSinger(singer);
                optionsPopup.dismiss();
            }
            if (TextUtils.equals(menuType, StringLookup.lookup("", ""))) {
                pendingAction = StringLookup.lookup("", "");
                String album = selectedAlbum.getName();
                detailViewModel.loadAlbum(album);
                optionsPopup.dismiss();
            }
            if (TextUtils.equals(menuType, StringLookup.lookup("", ""))) {
                pendingAction = StringLookup.lookup("", "");
                String folder = selectedFolder.getPath();
                detailViewModel.loadFolder(folder);
                optionsPopup.dismiss();
            }
        }

        // Builds a SongInfo whose id is the music id plus an AppConfig.buildUniqueName suffix. Its
        // URL falls back to the file path when the uri is empty, and its extras hold the love
        // value as a string.
        if (vId == R.id.nextPlayLayout) {
            if (TextUtils.equals(menuType, StringLookup.lookup("", ""))) {
                SongInfo s = new SongInfo();
                s.setSongId(selectedMusic.getId() + AppConfig.buildUniqueName());
                String url = selectedMusic.getUri();
                if(TextUtils.isEmpty(url)){
                    url = selectedMusic.getPath();
                }
                s.setSongUrl(url);
                s.setSongName(selectedMusic.getName());
                s.setArtist(selectedMusic.getSinger());
                s.setSongCover(selectedMusic.getImageArtUri());
                s.setDuration(selectedMusic.getDuration());
                Map map = new HashMap<>();
                String like = "" + selectedMusic.getLove();
                map.put(StringLookup.lookup("", ""), like);
                s.setExtras(map);
                try {
                    AdSdkFacade.ensureReady();
                    // Inserts just after the current item. When that slot equals the queue size
                    // the song is appended. For example, at index 4 of a five-item queue, 5 equals
                    // the size, so the song is added at the end; at index 1 it is inserted at 2.
                    int nextSong = AdSdkFacade.playerQueue().currentIndex() + 1;
                    AdSdkFacade.ensureReady();
                    if (nextSong == AdSdkFacade.playerQueue().items().size()) {
                        AdSdkFacade.ensureReady();
                        AdSdkFacade.playerQueue().add(s);
                    } else {
                        AdSdkFacade.ensureReady();
                        AdSdkFacade.playerQueue().add(nextSong, s);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The success toast is shown even when the queue calls above threw and only
                // printed the exception.
                showToast(getString(R.string.success));
                playListPopup.dismiss();
            }
            if (TextUtils.equals(menuType, StringLookup.lookup("", ""))) {
                pendingAction = StringLookup.lookup("", "");
                String singer = selectedSinger.getName();
                detailViewModel.loadSinger(singer);
                optionsPopup.dismiss();
            }
            if (TextUtils.equals(menuType, StringLookup.lookup("", ""))) {
                pendingAction = StringLookup.lookup("", "");
                String album = selectedAlbum.getName();
                detailViewModel.loadAlbum(album);
                optionsPopup.dismiss();
            }
            if (TextUtils.equals(menuType, StringLookup.lookup("", ""))) {
                pendingAction = StringLookup.lookup("", "");
                String folder = selectedFolder.getPath();
                detailViewModel.loadFolder(folder);
                optionsPopup.dismiss();
            }
            // optionsPopup is dismissed whatever menuType matched.
            optionsPopup.dismiss();
        }

        // Same SongInfo construction as the next-play branch, but the song is always appended to
        // the end of the queue, and these queue calls are not wrapped in a try.
        if (vId == R.id.addQueueLayout) {
            if (TextUtils.equals(menuType, StringLookup.lookup("", ""))) {
                SongInfo s = new SongInfo();
                s.setSongId(selectedMusic.getId() + AppConfig.buildUniqueName());
                String url = selectedMusic.getUri();
                if(TextUtils.isEmpty(url)){
                    url = selectedMusic.getPath();
                }
                s.setSongUrl(url);
                s.setSongName(selectedMusic.getName());
                s.setArtist(selectedMusic.getSinger());
                s.setSongCover(selectedMusic.getImageArtUri());
                s.setDuration(selectedMusic.getDuration());
                Map map = new HashMap<>();
                String like = "" + selectedMusic.getLove();
                map.put(StringLookup.lookup("", ""), like);
                s.setExtras(map);
                AdSdkFacade.ensureReady();
                AdSdkFacade.playerQueue().add(s);
                showToast(getString(R.string.success));
                playListPopup.dismiss();
            }
            if (TextUtils.equals(menuType, StringLookup.lookup("", ""))) {
                pendingAction = StringLookup.lookup("", "");
                String singer = selectedSinger.getName();
                detailViewModel.loadSinger(singer);
                optionsPopup.dismiss();
            }

            if (TextUtils.equals(menuType, StringLookup.lookup("", ""))) {
                pendingAction = StringLookup.lookup("", "");
                String album = selectedAlbum.getName();
                detailViewModel.loadAlbum(album);
                optionsPopup.dismiss();
            }
            if (TextUtils.equals(menuType, StringLookup.lookup("", ""))) {
                pendingAction = StringLookup.lookup("", "");
                String folder = selectedFolder.getPath();
                detailViewModel.loadFolder(folder);
                optionsPopup.dismiss();
            }
            optionsPopup.dismiss();
        }
    }

    /**
     * Shows FileInfoDialog for the song chosen through the song menu and marks the song-info item
     * as no longer new in SettingsStore.
     */
    @OnClick(value = R.id.musicInfoLayout)
    public void onMusicInfoClick(View view) {
        int vId = view.getId();
        if (vId == R.id.musicInfoLayout) {
            MusicInfo music = selectedMusic;
            FileInfoDialog fileInfoDialog = new FileInfoDialog(music);
            fileInfoDialog.show(getSupportFragmentManager(), FileInfoDialog.class.getName());
            playListPopup.dismiss();
            SettingsStore.setSongInfoNew(false);
        }
    }

    /**
     * Passed to RingtoneSetter as the ringtone kind whenever a song is set from this screen.
     */
    final int defaultRingtone = 1;
    /**
     * When Settings.System.canWrite is false, it opens the looked-up action with a URI built from
     * a looked-up prefix and this package name, using request code 914, and sets nothing.
     * Otherwise it sets the selected song as ringtone. The analytics type switches to a second
     * looked-up tag when the player queue's current key contains the song id's decimal text as a
     * substring.
     */
    @OnClick(value = R.id.setToRingtoneLayout)
    public void onRingtoneClick(View view) {
        int vId = view.getId();
        if (vId == R.id.setToRingtoneLayout) {
            if (!Settings.System.canWrite(SearchActivity.this)) {
                Intent intent = new Intent(StringLookup.lookup("", ""), Uri.parse(StringLookup.lookup("", "") + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                safedkStartActivityForResult(SearchActivity.this, intent, 914);
            } else {
                MusicInfo musicInfo = selectedMusic;
                RingtoneSetter.setRingtone(SearchActivity.this, defaultRingtone, musicInfo.getPath(), musicInfo.getName());
                AdSdkFacade.ensureReady();
                String key = AdSdkFacade.playerQueue().currentKey();
                String type = StringLookup.lookup("", "");
                if (!TextUtils.isEmpty(key)) {
                    if (key.contains("" + musicInfo.getId())) {
                        type = StringLookup.lookup("", "");
                    }
                }
                AnalyticsLogger.logRingtoneSet(type);
            }
            optionsPopup.dismiss();
        }
    }

    /**
     * All work happens in onTextChanged. searchText is updated before a search is started, so
     * showSearchResults checks the keyword that produced the results.
     */
    public class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String keyword =
                    binding.searchEdit.getText().toString().trim()
                            .replaceAll(StringLookup.lookup("", ""), "")
                            .replaceAll(StringLookup.lookup("", ""), "");
            searchText = keyword;
            // An empty keyword clears the adapter without searching. Any results still arriving
            // are then dropped by the searchText check in showSearchResults.
            if (TextUtils.isEmpty(keyword)) {
                searchAdapter.clear();
            } else {
                viewModel.search(keyword);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            //do nothing
        }
    }

    /**
     * Handles taps on info rows in the result list that carry a referrer item.
     */
    public SearchListAdapter.OnInfoClickListener searchListClickListener =
            SearchActivity.this::onSearchInfoClick;

    /**
     * Opens the referrer's web URL when it is non-empty and otherwise opens its package through
     * getPkg(true). Rows with a null referrer do nothing.
     */
    private void onSearchInfoClick(SearchListInfo info) {
        BaseReferrer bean = info.referrerItem;
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.webappurl)) {
                ActivityLauncher.openUrl(this, bean.webappurl);
            } else {
                ActivityLauncher.openInPackage(this, bean.getPkg(true));
            }
        }
    }

    /**
     * Request code that links the delete-consent IntentSender launched in deleteMusicFile to
     * onActivityResult.
     */
    public int deleteRequestCode = 0x39;

    /**
     * After delete consent is granted, it repeats the content-resolver delete, updates the record
     * and clears selectedMusic. The "" + concatenations turn null fields into the text "null"
     * rather than passing null. Any other result shows a looked-up toast, and other request codes
     * are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == deleteRequestCode) {
            if (resultCode == RESULT_OK) {
                if (selectedMusic != null) {
                    int id = selectedMusic.getId();
                    String singer = "" + selectedMusic.getSinger();
                    String album = "" + selectedMusic.getAlbum();
                    String path = "" + selectedMusic.getPath();
                    Uri uri = Uri.parse(selectedMusic.getUri());
                    MusicApplication.getInstance().getContentResolver().delete(uri, null, null);
                    songViewModel.updateSongFile(id, singer, album, path);
                    selectedMusic = null;
                }
            } else {
                Toast.makeText(SearchActivity.this, StringLookup.lookup("", ""), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Applies pendingAction to songs loaded by detailViewModel. The first matching branch replaces
     * playback with the list starting at index 0. Any exception inside stops the remaining work
     * and is only printed, and the toast is skipped.
     */
    private void handleListAction(List<MusicInfo> list) {
        try {
            if (TextUtils.equals(pendingAction, StringLookup.lookup("", ""))) {
                Intent intent = new Intent(SearchActivity.this, MusicPlayActivity.class);
                MusicApplication.playPlaylist(SongInfoConverter.convert(list), 0);
                safedkStartActivity(SearchActivity.this, intent);
            }
            if (TextUtils.equals(pendingAction, StringLookup.lookup("", ""))) {
                List<SongInfo> songs = new ArrayList<>();
                // Builds the SongInfo list in reverse order. The extras also carry the album id,
                // unlike the single-song paths in onClick.
                for(int i = list.size() - 1; i >= 0; i--){
                    MusicInfo mInfo = list.get(i);
                    SongInfo song = new SongInfo();
                    song.setSongId(mInfo.getId() +  AppConfig.buildUniqueName());
                    String url = mInfo.getUri();
                    if(TextUtils.isEmpty(url)){
                        url = mInfo.getPath();
                    }
                    song.setSongUrl(url);
                    song.setSongName(mInfo.getName());
                    song.setArtist(mInfo.getSinger());
                    song.setSongCover(mInfo.getImageArtUri());
                    song.setDuration(mInfo.getDuration());
                    Map map = new HashMap<>();
                    String like = "" + mInfo.getLove();
                    map.put(StringLookup.lookup("", ""), like);
                    map.put(StringLookup.lookup("", ""), mInfo.getAlbumId());
                    song.setExtras(map);
                    songs.add(song);
                }
                AdSdkFacade.ensureReady();
                List<SongInfo> queue = AdSdkFacade.playerQueue().items();
                // With an empty or null queue, the list is reversed back to the original order and
                // replaces the queue.
                if(queue == null || queue.isEmpty()) {
                    Collections.reverse(songs);
                    AdSdkFacade.ensureReady();
                    AdSdkFacade.playerQueue().replaceAll(songs);
                } else {
                    // Each song is inserted directly after the current item, so feeding the
                    // reversed list restores the original order while the current index stays put.
                    // For example, A,B,C becomes C,B,A: C goes to current+1, then B pushes C down,
                    // then A pushes both, leaving A,B,C after the current song.
                    for (SongInfo song: songs) {
                        AdSdkFacade.ensureReady();
                        int index = AdSdkFacade.playerQueue().currentIndex() + 1;
                        AdSdkFacade.ensureReady();
                        if (index == AdSdkFacade.playerQueue().items().size()) {
                            AdSdkFacade.ensureReady();
                            AdSdkFacade.playerQueue().add(song);
                        } else {
                            AdSdkFacade.ensureReady();
                            AdSdkFacade.playerQueue().add(index, song);
                        }
                    }
                }

                showToast(getString(R.string.success));
            }
            // Appends every loaded song to the end of the queue in list order, building each
            // SongInfo like the branch above.
            if (TextUtils.equals(pendingAction, StringLookup.lookup("", ""))) {
                for(MusicInfo mInfo: list){
                    SongInfo s = new SongInfo();
                    s.setSongId(mInfo.getId() +  AppConfig.buildUniqueName());
                    String url = mInfo.getUri();
                    if(TextUtils.isEmpty(url)){
                        url = mInfo.getPath();
                    }
                    s.setSongUrl(url);
                    s.setSongName(mInfo.getName());
                    s.setArtist(mInfo.getSinger());
                    s.setSongCover(mInfo.getImageArtUri());
                    s.setDuration(mInfo.getDuration());
                    Map map = new HashMap<>();
                    String like = "" + mInfo.getLove();
                    map.put(StringLookup.lookup("", ""), like);
                    map.put(StringLookup.lookup("", ""), mInfo.getAlbumId());
                    s.setExtras(map);
                    AdSdkFacade.ensureReady();
                    AdSdkFacade.playerQueue().add(s);
                }
                showToast(getString(R.string.success));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a fixed debug line through Logger, then starts the activity with the given options
     * bundle. A null intent returns before anything starts.
     */
    public static void safedkStartActivity(Activity activity, Intent intent, Bundle bundle) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent, bundle);
    }

    /**
     * Same as the bundle overload but without options. A null intent is ignored after logging.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Logs, then calls startActivityForResult on the given ComponentActivity. Results come back
     * through onActivityResult, which reacts only to deleteRequestCode.
     */
    public static void safedkStartActivityForResult(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        componentActivity.startActivityForResult(intent, requestCode);
    }

}
