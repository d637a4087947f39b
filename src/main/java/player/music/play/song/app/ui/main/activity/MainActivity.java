/*
 * Runs the app's main screen: a five-page ViewPager (playlists, songs, artists, albums, folders)
 * kept in step with a bottom RadioGroup, a side drawer of settings entries, a toolbar whose sort,
 * search and download icons change per page, and a mini player view. initView wires the listeners,
 * then starts intent handling, the local media scan, the version check and delayed ad loading.
 * Sort choices leave through EventBus and are stored in MusicDatabase or PreferenceStore. Scan
 * results and playback state come back through LiveData observers and RxBus subscriptions. A
 * background thread reads a device identifier from a bound Binder service.
 */
package player.music.play.song.app.ui.main.activity;

import playback.AdSdkFacade;
import playback.DisposableHelper;

import popup.PopupBuilder;

import playback.MusicPlayHelper;

import helper.TabHelper;

import analytics.AnalyticsLogger;
import analytics.LocaleManager;
import analytics.SettingsStore;

import ads.AdManager;
import bidding.BidTokenApi;

import StringTable.StringLookup;

import app.config.AppConfig;
import app.config.ConfigStorage;
import app.database.MusicDatabase;
import com.hwangjr.rxbus.RxBus;
import permission.PermissionRequester;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import tracker.ActivityTracker;
import app.util2.ActivityLauncher;
import app.util2.PermissionUtils;
import app.util2.PreferenceStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.framework.ioc.MultiClick;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;
import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.base.BaseActivity;
import player.music.play.song.app.base.BaseFragment;
import player.music.play.song.app.bean.ChangeMusicInfoBean;
import player.music.play.song.app.bean.DownloadEvent;
import player.music.play.song.app.bean.LanguageBean;
import player.music.play.song.app.bean.SongsEvent;
import player.music.play.song.app.bean.SortEvent;
import player.music.play.song.app.constants.Config;
import player.music.play.song.app.databinding.ActivityMainBinding;
import player.music.play.song.app.databinding.PopSortwayLayoutBinding;
import player.music.play.song.app.dialog.RatingDialog;
import player.music.play.song.app.referrer.SpecialReferrer;
import player.music.play.song.app.ui.albums.AlbumsFragment;
import player.music.play.song.app.ui.downloader.DownloadTaskListActivity;
import player.music.play.song.app.ui.folder.FolderFragment;
import player.music.play.song.app.ui.main.viewmodel.MainViewModel;
import player.music.play.song.app.ui.main.viewmodel.ScanLocationMediaViewModel;
import player.music.play.song.app.ui.play.activity.EqualizerActivity;
import player.music.play.song.app.ui.play.viewmodel.MusicPlayViewModel;
import player.music.play.song.app.ui.playlist.PlayListFragment;
import player.music.play.song.app.ui.search.activity.SearchActivity;
import player.music.play.song.app.ui.search.activity.SearchOnLineMusicActivity;
import player.music.play.song.app.ui.singer.fragment.SingerFragment;
import player.music.play.song.app.ui.song.fragment.SongFragment;
import player.music.play.song.app.widget.MusicPlayItemView;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, ViewPager.OnPageChangeListener, MusicPlayItemView.SongUpdateListener {
    /**
     * Created and attached in initView; handleIntent passes it to MusicPlayHelper when a list of
     * paths is played.
     */
    public MusicPlayViewModel musicPlayViewModel;
    /**
     * Maps each pager position 0–4 to its bottom RadioButton so onPageSelected can check the
     * matching tab; it must be filled before the first setCurrentItem call.
     */
    public ArrayMap<Integer, View> tabButtons = new ArrayMap<>();
    public Resources resources;
    /**
     * Its scanResult LiveData drives refreshPlayerControls; startScan is called from handleIntent
     * and from the scan RxBus subscription.
     */
    public ScanLocationMediaViewModel scanLocationMediaViewModel = new ScanLocationMediaViewModel();
    /**
     * Bound to the main looper of the creating thread; the 2000 ms delayed ad loading is posted on
     * it.
     */
    public Handler handler = new Handler();

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void initView(@Nullable Bundle savedInstanceState) {
        // Cached here because onCheckedChanged reads the tab titles from this field on every tab
        // change.
        resources = getResources();
        musicPlayViewModel = new MusicPlayViewModel();
        musicPlayViewModel.attach(this);
        MainFragmentAdapter fragmentAdapter = new MainFragmentAdapter();
        // A limit of 5 keeps every other page alive when any of the five is shown, so fragments
        // keep their state while the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(5);
        // 设置滑动监听
        binding.viewPager.addOnPageChangeListener(this);
        // 设置适配器
        binding.viewPager.setAdapter(fragmentAdapter);
        // Wraps the ViewPager with the tab helper starting at position 0. The real start page is
        // set later by setCurrentItem(1, false).
        TabHelper.setupTabs(this, 0, binding.contentLayout);
        // 设置 RadioGroup 选中状态发生改变时的监听
        binding.tabGroup.setOnCheckedChangeListener(this);
        binding.ivLeftDrawer.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
        // Stores a default songs sort entry with value 1 and direction 1 on every start. The sort
        // popup and the songs toggle read these values back.
        MusicDatabase.getInstance().saveSongsEvent(new SongsEvent(StringLookup.decode("", ""), 1, 1));
        binding.logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // These puts come before setCurrentItem below, because that call fires onPageSelected,
        // which looks up tabButtons.get(position).
        tabButtons.put(0, binding.bottom1);
        tabButtons.put(1, binding.bottom2);
        tabButtons.put(2, binding.bottom3);
        tabButtons.put(3, binding.bottom4);
        tabButtons.put(4, binding.bottom5);
        // Opens on the songs page without animation; onPageSelected then checks bottom2, and
        // onCheckedChanged shows the sort icons.
        binding.viewPager.setCurrentItem(1, false);
        // Handles the launch intent once here; later intents for an existing instance arrive
        // through onNewIntent.
        handleIntent(getIntent());
        // Each finished scan posts the RxBus refreshes and updates the mini player via
        // refreshPlayerControls.
        scanLocationMediaViewModel.scanResult.observe(this, this::refreshPlayerControls);
        // Runs the version check against whatever config is already loaded; onConfigLoaded runs it
        // again once configLoaded emits true.
        checkVersionUpdate();
        MusicApplication.getInstance().configLoaded.observe(this, this::onConfigLoaded);
        postDelayedInit();
        initSideBanner();
        initSortPopup();
        // After a 2000 ms delay, loads and shows the open ad and enables app-open ads.
        handler.postDelayed(this::registerPlayerListeners, 2000);
        binding.ivDownload.setOnClickListener(this::openOnlineSearch);
        // 默认隐藏下载入口
        binding.ivDownload.setVisibility(View.GONE);
        // The download entry is shown only when the config enables it and fakeCheckPassed is
        // false; onCheckedChanged repeats the same test on every tab change.
        if (MusicApplication.config.openDownload && !MusicApplication.fakeCheckPassed) {
            binding.ivDownload.setVisibility(View.VISIBLE);
            binding.downPointView.setVisibility(View.VISIBLE);
            AnalyticsLogger.logDownloadEntryShown();

            showDownloadGuide();
        }
        // Reads the stored Config; when its ad list has entries, the first entry's icon fills
        // binding.box, otherwise the box is hidden.
        Config config = ConfigStorage.load();
        if (config != null && config.ad != null && !config.ad.isEmpty()) {
//            Java 使用 Glide 框架加载配置中的图标 URL 到 binding.box 中
            Glide.with(this).load(config.ad.get(0).icon).into(binding.box);
        } else {
            binding.box.setVisibility(View.GONE);
        }
        // The click opens AdActivity with the webappurl of the first ad entry of the same config
        // object.
        binding.box.setOnClickListener(v -> openAdPage(config, v));

        //置0
        AppConfig.rewardPopCountdown = 0;

        // ivSortway dispatches on the current page in handleListAction: search, the sort popup, or
        // an ascending/descending toggle.
        binding.ivSortway.setOnClickListener(this::handleListAction);
        // On the songs page this icon flips the stored direction flag between 1 and 0 and re-posts
        // the current sort field with the new direction; on the first page it opens online search.
        binding.ivSongsSortway.setOnClickListener(new View.OnClickListener() {
            @Override//根据当前选中的页面来决定执行的逻辑
            public void onClick(View v) {
                int index = binding.viewPager.getCurrentItem();
                switch (index) {
                    case 0: // 如果当前选中的页面是0
                        startActivity(new Intent(MainActivity.this, SearchOnLineMusicActivity.class));
                        break;
                    case 1: {// 如果当前选中的页面是1
                        int id = MusicDatabase.getInstance().getIdByName(StringLookup.decode("", ""));
                        int maxValue = MusicDatabase.getInstance().getIntByName(StringLookup.decode("", ""));
                        // Example: flag 1 with stored sort value 3 posts SongsEvent(…, 3, 0),
                        // stores 0 and shows the down arrow; the next click posts (…, 3, 1) and
                        // the up arrow.
                        if (id == 1) {
                            // 将id更新为0
                            MusicDatabase.getInstance().updateIntById(StringLookup.decode("", ""), 0);
                            // 向事件总线发送一个歌曲全部事件
                            EventBus.getDefault().post(new SongsEvent(StringLookup.decode("", ""), maxValue, 0));
                            // 设置binding.playIcon的图片资源为向下箭头
                            binding.ivSongsSortway.setImageDrawable(getResources().getDrawable(R.drawable.icon_down_xhdpi));
                            PreferenceStore.getInstance().putPreference(MainActivity.this, StringLookup.decode("", ""), 0);
                        } else {
                            // 将id更新为1
                            MusicDatabase.getInstance().updateIntById(StringLookup.decode("", ""), 1);
                            // 向事件总线发送一个歌曲全部事件
                            EventBus.getDefault().post(new SongsEvent(StringLookup.decode("", ""), maxValue, 1));
                            // 设置binding.playIcon的图片资源为向上箭头
                            binding.ivSongsSortway.setImageDrawable(getResources().getDrawable(R.drawable.icon_up_xhdpi));
                            PreferenceStore.getInstance().putPreference(MainActivity.this, StringLookup.decode("", ""), 1);
                        }
                    }
                    break;
                    default:// 其他页面什么都不做
                        break;
                }
            }
        });
    }

    /**
     * show sort popup window
     */
    public View sortPopupView;
    public PopSortwayLayoutBinding sortPopupBinding;
    public PopupBuilder sortPopupWindow;
    public int songSortClicks = 1;

    /**
     * Builds the songs sort popup once. It preselects the stored choice, and each new choice posts
     * a SongsEvent, stores it, resets the direction to ascending and closes the popup.
     */
    public final void initSortPopup() {
        sortPopupView = getLayoutInflater().inflate(R.layout.pop_sortway_layout, null);
        sortPopupBinding = DataBindingUtil.bind(sortPopupView);
        // Runs the annotation injector over the popup's own view tree, which is separate from the
        // activity layout.
        ViewInject.init(sortPopupView, this);
        // 初始化并设置排序单选按钮组内容
        sortPopupWindow = PopupBuilder.getInstance()
                .attach(this)
                .contentView(sortPopupBinding.getRoot())
                .focusable(true)
                .build();
        // The stored value selects radio 2–5 directly; 1, 0 or any other value falls back to
        // option 1. This runs before the listener is set, so the preselection posts no event and
        // writes nothing.
        int maxValue = MusicDatabase.getInstance().getIntByName(StringLookup.decode("", ""));
        switch (maxValue) {
            case 2:
                sortPopupBinding.radioOption2.setChecked(true);
                break;
            case 3:
                sortPopupBinding.radioOption3.setChecked(true);
                break;
            case 4:
                sortPopupBinding.radioOption4.setChecked(true);
                break;
            case 5:
                sortPopupBinding.radioOption5.setChecked(true);
                break;
            default:
                sortPopupBinding.radioOption1.setChecked(true);
                break;
        }
        // Option N posts SongsEvent with value N and direction 1 and stores N under the same key
        // that initSortPopup reads; an unknown id is treated as option 1.
        sortPopupBinding.optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == sortPopupBinding.radioOption1.getId()) {
                    EventBus.getDefault().post(new SongsEvent(StringLookup.decode("", ""), 1, 1));
                    MusicDatabase.getInstance().updateIntByKey(StringLookup.decode("", ""), 1);
                } else if (checkedId == sortPopupBinding.radioOption2.getId()) {
                    EventBus.getDefault().post(new SongsEvent(StringLookup.decode("", ""), 2, 1));
                    MusicDatabase.getInstance().updateIntByKey(StringLookup.decode("", ""), 2);
                } else if (checkedId == sortPopupBinding.radioOption3.getId()) {
                    EventBus.getDefault().post(new SongsEvent(StringLookup.decode("", ""), 3, 1));
                    MusicDatabase.getInstance().updateIntByKey(StringLookup.decode("", ""), 3);
                } else if (checkedId == sortPopupBinding.radioOption4.getId()) {
                    EventBus.getDefault().post(new SongsEvent(StringLookup.decode("", ""), 4, 1));
                    MusicDatabase.getInstance().updateIntByKey(StringLookup.decode("", ""), 4);
                } else if (checkedId == sortPopupBinding.radioOption5.getId()) {
                    EventBus.getDefault().post(new SongsEvent(StringLookup.decode("", ""), 5, 1));
                    MusicDatabase.getInstance().updateIntByKey(StringLookup.decode("", ""), 5);
                } else {
                    EventBus.getDefault().post(new SongsEvent(StringLookup.decode("", ""), 1, 1));
                    MusicDatabase.getInstance().updateIntByKey(StringLookup.decode("", ""), 1);
                }
                // A new sort field always restarts ascending: the icon shows ascending and the
                // direction flag is set to 1, which the songs toggle and the bottom2 branch read.
                binding.ivSongsSortway.setImageDrawable(getResources().getDrawable(R.drawable.icon_asc_sort));
                MusicDatabase.getInstance().updateIntById(StringLookup.decode("", ""), 1);
                sortPopupWindow.dismiss();
            }
        });
    }

    /**
     * Shown from the top-right corner with no offset; the popup was built focusable, so it takes
     * input until dismissed.
     */
    public final void showSortPopup() {
        sortPopupWindow.showAtLocation(sortPopupView, Gravity.TOP | Gravity.RIGHT, 0, 0);
    }

    @Override
    @MultiClick
    @OnClick(value = {
            R.id.themeLayout,
            R.id.languageLayout,
            R.id.scanLocationMusicLayout,
            R.id.equalizerLayout,
            R.id.btn_privacy,
            R.id.btn_user,
    })
    public void onClick(View v) {
        // The two toolbar icons are wired through setOnClickListener in initView; the other ids
        // come from the OnClick annotation. Drawer entries close the drawer on the right edge when
        // the locale language equals the decoded code, else on the left.
        int id = v.getId();
        if (id == R.id.iv_left_drawer) {
            // The drawer side depends on the locale language: a match with the decoded code opens
            // the right edge, any other language the left. Exceptions from the DrawerLayout are
            // swallowed.
            String currentLanguage = getResources().getConfiguration().locale.getLanguage();
            try {
                if (TextUtils.equals(currentLanguage, StringLookup.decode("", ""))) {
                    binding.drawerLayout.openDrawer(Gravity.RIGHT);
                } else {
                    binding.drawerLayout.openDrawer(Gravity.LEFT);
                }
            } catch (Exception e) {
            }
        } else if (id == R.id.scanLocationMusicLayout) {// 扫描本地音乐
            AnalyticsLogger.logScanMusicClicked();
            startActivity(new Intent(MainActivity.this, ScanLocationMediaActivity.class));
            String currentLanguage = getResources().getConfiguration().locale.getLanguage();
            try {
                if (TextUtils.equals(currentLanguage, StringLookup.decode("", ""))) {
                    binding.drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    binding.drawerLayout.closeDrawer(Gravity.LEFT);
                }
            } catch (Exception e) {
            }
        } else if (id == R.id.equalizerLayout) {// 均衡器
            startActivity(new Intent(MainActivity.this, EqualizerActivity.class));
            AnalyticsLogger.logEqualizerOpened(StringLookup.decode("", ""));
            String currentLanguage = getResources().getConfiguration().locale.getLanguage();
            try {
                if (TextUtils.equals(currentLanguage, StringLookup.decode("", ""))) {
                    binding.drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    binding.drawerLayout.closeDrawer(Gravity.LEFT);
                }
            } catch (Exception e) {
            }
        } else if (id == R.id.iv_search) {// 搜索
            startActivity(new Intent(MainActivity.this, SearchActivity.class));
        } else if (id == R.id.themeLayout) {
            AnalyticsLogger.logThemeOpened();
            startActivity(new Intent(MainActivity.this, ThemeActivity.class));
            String currentLanguage = getResources().getConfiguration().locale.getLanguage();
            try {
                if (TextUtils.equals(currentLanguage, StringLookup.decode("", ""))) {
                    binding.drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    binding.drawerLayout.closeDrawer(Gravity.LEFT);
                }
            } catch (Exception e) {
            }
        } else if (id == R.id.languageLayout) {
            startActivity(new Intent(MainActivity.this, LanguageSupportListActivity.class));
            String currentLanguage = getResources().getConfiguration().locale.getLanguage();
            try {
                if (TextUtils.equals(currentLanguage, StringLookup.decode("", ""))) {
                    binding.drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    binding.drawerLayout.closeDrawer(Gravity.LEFT);
                }
            } catch (Exception e) {
            }
        } else if (id == R.id.btn_privacy) {// 隐私协议
            // The privacy and user agreement entries both open WebActivity with one extra; only
            // the decoded value differs between them.
            Intent intentPrivacy = new Intent(MainActivity.this, WebActivity.class);
            intentPrivacy.putExtra(StringLookup.decode("", ""), StringLookup.decode("", ""));
            startActivity(intentPrivacy);
        } else if (id == R.id.btn_user) {// 用户协议
            Intent intentPrivacy = new Intent(MainActivity.this, WebActivity.class);
            intentPrivacy.putExtra(StringLookup.decode("", ""), StringLookup.decode("", ""));
            startActivity(intentPrivacy);
        }
    }

    /**
     * Change pager with page
     */
    @Override
    public void onPageSelected(int position) {
        // Checking the tab fires onCheckedChanged, which calls setCurrentItem on the page already
        // shown; ViewPager does not select that page again, so the callbacks do not loop.
        binding.tabGroup.check(tabButtons.get(position).getId());
        selectedPage = position;
    }

    /**
     * Last page counted by onPageScrollStateChanged; -1 means nothing has been counted yet.
     */
    public int lastScrollPage = -1;
    /**
     * Page reported by the most recent onPageSelected; -1 until the first selection.
     */
    public int selectedPage = -1;

    @Override
    public void onPageScrollStateChanged(int state) {
        // Counts only settled pages; a drag that settles back on the page last counted is ignored.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Each settle on a new page logs that page's analytics event and adds one to the
            // global tab switch count.
            if (lastScrollPage == -1 || lastScrollPage != selectedPage) {
                lastScrollPage = selectedPage;
                if (0 == lastScrollPage) {
                    AnalyticsLogger.logPlaylistTabShown();
                }
                if (1 == lastScrollPage) {
                    AnalyticsLogger.logSongsTabShown();
                }
                if (2 == lastScrollPage) {
                    AnalyticsLogger.logSingersTabShown();
                }
                if (3 == lastScrollPage) {
                    AnalyticsLogger.logAlbumsTabShown();
                }
                if (4 == lastScrollPage) {
                    AnalyticsLogger.logFoldersTabShown();
                }

                // With adInterval 6 the count goes 1, 2 … 6; at 6 it resets to 0 and the rating
                // dialog shows, so it appears on every sixth new page reached.
                AppConfig.tabSwitchCount = AppConfig.tabSwitchCount + 1;
                if (AppConfig.tabSwitchCount >= adInterval) {
                    AppConfig.tabSwitchCount = 0;
                    showRatingDialog();
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each branch moves the pager, sets the title and re-applies the download entry rule;
        // search stays visible on all pages.
        if (checkedId == R.id.bottom1) {
            binding.viewPager.setCurrentItem(0);
            // The first tab takes its title from app_name in com.bytedance.R, not from the app's
            // own R.
            binding.titleText.setText(resources.getString(com.bytedance.R.string.app_name));
            // 默认隐藏下载入口
            binding.ivDownload.setVisibility(View.GONE);
            if (MusicApplication.config.openDownload && !MusicApplication.fakeCheckPassed) {
                binding.ivDownload.setVisibility(View.VISIBLE);
            }
            binding.ivSearch.setVisibility(View.VISIBLE);
            binding.ivSongsSortway.setVisibility(View.GONE);
            binding.ivSortway.setVisibility(View.GONE);
        }
        // Only the songs tab shows both sort icons, and its arrow reflects the direction flag
        // stored in MusicDatabase.
        if (checkedId == R.id.bottom2) {
            binding.viewPager.setCurrentItem(1);
            binding.titleText.setText(resources.getString(R.string.songs));
            // 默认隐藏下载入口
            binding.ivDownload.setVisibility(View.GONE);
            if (MusicApplication.config.openDownload && !MusicApplication.fakeCheckPassed) {
                binding.ivDownload.setVisibility(View.VISIBLE);
            }
            binding.ivSearch.setVisibility(View.VISIBLE);
            binding.ivSongsSortway.setVisibility(View.VISIBLE);
            binding.ivSortway.setVisibility(View.VISIBLE);
            int id = MusicDatabase.getInstance().getIdByName(StringLookup.decode("", ""));
            MusicDatabase.getInstance().getIntByName(StringLookup.decode("", ""));
            // Flag 1 shows the ascending icon; 0 or any other value shows the down arrow.
            if (id == 1) {//升序
                binding.ivSongsSortway.setImageDrawable(getResources().getDrawable(R.drawable.icon_asc_sort));
            } else {
                binding.ivSongsSortway.setImageDrawable(getResources().getDrawable(R.drawable.icon_down_xhdpi));
            }

        }
        // This tab hides both sort icons but still sets the arrow from PreferenceStore, default 0,
        // so the icon is current if it becomes visible. The albums and folders tabs do the same.
        if (checkedId == R.id.bottom3) {
            binding.viewPager.setCurrentItem(2);
            binding.titleText.setText(resources.getString(R.string.artists));
            // 默认隐藏下载入口
            binding.ivDownload.setVisibility(View.GONE);
            if (MusicApplication.config.openDownload && !MusicApplication.fakeCheckPassed) {
                binding.ivDownload.setVisibility(View.VISIBLE);
            }
            binding.ivSearch.setVisibility(View.VISIBLE);
            binding.ivSongsSortway.setVisibility(View.GONE);
            binding.ivSortway.setVisibility(View.GONE);
            int id = (int) PreferenceStore.getInstance().getPreference(MainActivity.this, StringLookup.decode("", ""), 0);
            if (id == 1) {//升序
                binding.ivSongsSortway.setImageDrawable(getResources().getDrawable(R.drawable.icon_asc_sort));
            } else {
                binding.ivSongsSortway.setImageDrawable(getResources().getDrawable(R.drawable.icon_down_xhdpi));
            }
        }
        if (checkedId == R.id.bottom4) {
            binding.viewPager.setCurrentItem(3);
            binding.titleText.setText(resources.getString(R.string.albums));
            // 默认隐藏下载入口
            binding.ivDownload.setVisibility(View.GONE);
            if (MusicApplication.config.openDownload && !MusicApplication.fakeCheckPassed) {
                binding.ivDownload.setVisibility(View.VISIBLE);
            }
            binding.ivSearch.setVisibility(View.VISIBLE);
            binding.ivSongsSortway.setVisibility(View.GONE);
            binding.ivSortway.setVisibility(View.GONE);
            int id = (int) PreferenceStore.getInstance().getPreference(MainActivity.this, StringLookup.decode("", ""), 0);
            if (id == 1) {//升序
                binding.ivSongsSortway.setImageDrawable(getResources().getDrawable(R.drawable.icon_asc_sort));
            } else {
                binding.ivSongsSortway.setImageDrawable(getResources().getDrawable(R.drawable.icon_down_xhdpi));
            }
        }

        if (checkedId == R.id.bottom5) {
            binding.viewPager.setCurrentItem(4);
            binding.titleText.setText(resources.getString(R.string.folders));
            // 默认隐藏下载入口
            binding.ivDownload.setVisibility(View.GONE);
            if (MusicApplication.config.openDownload && !MusicApplication.fakeCheckPassed) {
                binding.ivDownload.setVisibility(View.VISIBLE);
            }
            binding.ivSearch.setVisibility(View.VISIBLE);
            binding.ivSongsSortway.setVisibility(View.GONE);
            binding.ivSortway.setVisibility(View.GONE);
            int id = (int) PreferenceStore.getInstance().getPreference(MainActivity.this, StringLookup.decode("", ""), 0);
            if (id == 1) {//升序
                binding.ivSongsSortway.setImageDrawable(getResources().getDrawable(R.drawable.icon_asc_sort));
            } else {
                binding.ivSongsSortway.setImageDrawable(getResources().getDrawable(R.drawable.icon_down_xhdpi));
            }
        }
    }

    // 定义一个内部类MainFragmentAdapter，继承自FragmentPagerAdapter，用于管理主页面的Fragment
    public class MainFragmentAdapter extends FragmentPagerAdapter {
        // 构造方法, 传入 FragmentManager 对象
        public MainFragmentAdapter() {
            // Uses the activity's support FragmentManager; FragmentPagerAdapter asks getItem only
            // for pages that have no fragment in the manager yet.
            super(MainActivity.this.getSupportFragmentManager());
        }

        // 返回指定位置的 Fragment 对象
        @Override
        public Fragment getItem(int position) {
            // Positions 0–4 map to playlist, song, artist, album and folder fragments, the same
            // order used by tabButtons and the analytics logging; any other position returns null.
            BaseFragment fragment = null;
            if (position == 0) {
                //播放列表
                fragment = new PlayListFragment();
            }
            if (1 == position) {
                //歌曲
                fragment = new SongFragment();
            }
            if (2 == position) {
                //歌手
                fragment = new SingerFragment();
            }
            if (3 == position) {
                //专辑
                fragment = new AlbumsFragment();
            }
            if (4 == position) {
                //文件夹
                fragment = new FolderFragment();
            }
            return fragment;
        }

        // 返回 Fragment 的个数
        @Override
        public int getCount() {
            // Fixed at five; it must agree with the tabButtons entries and the getItem branches.
            return 5;
        }
    }

    @Override
    public int getLayoutId() {
        // When a language change is pending, the saved locale is applied before the layout id is
        // returned, and the flag is cleared so this runs once per change.
        if (AppConfig.applySavedLanguage) {//上次切换过
            String languageName = SettingsStore.getLanguageName();
            LanguageBean languageBean = AppConfig.languageMap.get(languageName);
            // Looks up the saved language name in languageMap and applies its locale code through
            // LocaleManager.
            LocaleManager.getInstance().setLocale(this, languageBean.getLocaleCode());
            //切换完成
            AppConfig.applySavedLanguage = false;
        }
        return R.layout.activity_main;
    }

    /**
     * An intent for the existing instance goes through the same handling as the launch intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        // An intent whose action matches the decoded string carries a URI whose scheme selects
        // what to play; any other intent only triggers the scan and binding setup in the else
        // branch.
        if (TextUtils.equals(intent.getAction(), StringLookup.decode("", ""))) {
            Uri data = intent.getData();
            // The scheme is read before the permission request and used by the callback, so
            // getData must not be null for such an intent.
            final String scheme = data.getScheme();
            // Nothing happens unless the requested permission is granted; every scheme branch runs
            // inside the callback.
            new PermissionRequester(this)
                    .request(StringLookup.decode("", ""))
                    .subscribe(granted -> {
                        if (granted) {//已获得权限
                            try {
                                // Either of two schemes plays the single URI; a scan starts first
                                // when the playback service is already bound.
                                if (TextUtils.equals(scheme, StringLookup.decode("", "")) || TextUtils.equals(scheme, StringLookup.decode("", ""))) {//播放单曲
                                    currentAction = StringLookup.decode("", "");
                                    if (PlaybackState.isServiceBound()) {
                                        scanLocationMediaViewModel.startScan();
                                    }
                                    MusicPlayHelper.playUri(this, this, binding.musicPlayItem, data.toString());
                                }
                                // This scheme plays the paths from a string list extra as a queue,
                                // then returns, so the last scheme check is skipped.
                                if (TextUtils.equals(scheme, StringLookup.decode("", ""))) {
                                    currentAction = StringLookup.decode("", "");
                                    ArrayList<String> paths = intent.getStringArrayListExtra(StringLookup.decode("", ""));
                                    //播放全部
                                    MusicPlayHelper.playFromList(musicPlayViewModel, this, this, binding.musicPlayItem, paths);
                                    return;
                                }
                                // This scheme moves to the folders page at position 4, passes the
                                // intent to BidTokenApi and rescans when the service is bound.
                                if (TextUtils.equals(scheme, StringLookup.decode("", ""))) {
                                    currentAction = StringLookup.decode("", "");
                                    binding.viewPager.setCurrentItem(4, false);
                                    BidTokenApi.handleIntent(this, intent);
                                    if (PlaybackState.isServiceBound()) {
                                        scanLocationMediaViewModel.startScan();
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // A plain launch still asks for the permission; the scan runs here only when the
            // splash screen has not been shown.
            new PermissionRequester(this)
                    .request(StringLookup.decode("", ""))
                    .subscribe(granted -> {
                        if (granted) {
                            if (!SplashActivity.splashShown) {
                                scanLocationMediaViewModel.startScan();
                            }
                        }
                    });
            // With no bound service, disposal runs now if the app is ready, or later through
            // onDataReady once isReady emits true.
            if (!PlaybackState.isServiceBound()) {
                if (MusicApplication.isReady.getValue()) {
                    DisposableHelper.dispose();
                } else {//对象还没有创建完成
                    MusicApplication.isReady.observe(this, (ready) -> onDataReady(ready));
                }
            }
            // The song update listener is set only in this branch, so onSongUpdate runs only for
            // launches that take this path.
            binding.musicPlayItem.setUpdateListener(this);
        }
    }


    @Override
    public void onThemeChanged(String theme) {
        // An empty or null theme uses the default tab color as a ColorDrawable and the default
        // text selector.
        if (TextUtils.isEmpty(theme)) {
            int tabBackgroundColor = getResources().getColor(R.color.color_161A30);
            ColorDrawable colorDrawable = new ColorDrawable(tabBackgroundColor);
            binding.tabGroup.setBackground(colorDrawable);
            setTextColors(R.color.selector_color_default);
        } else {
            // Starts from the default color. Each of the fifteen decoded theme names picks its own
            // background and selector, and an unmatched name falls to alpha_40 with selector 16.
            int tabBackgroundColor = getResources().getColor(R.color.color_161A30);
            if (TextUtils.equals(theme, StringLookup.decode("", ""))) {
                tabBackgroundColor = getResources().getColor(R.color.color_0A184E);
                setTextColors(R.color.selector_text_color_1);
            } else if (TextUtils.equals(theme, StringLookup.decode("", ""))) {
                tabBackgroundColor = getResources().getColor(R.color.color_1c0f3d);
                setTextColors(R.color.selector_text_color_2);
            } else if (TextUtils.equals(theme, StringLookup.decode("", ""))) {
                tabBackgroundColor = getResources().getColor(R.color.color_391A45);
                setTextColors(R.color.selector_text_color_3);
            } else if (TextUtils.equals(theme, StringLookup.decode("", ""))) {
                tabBackgroundColor = getResources().getColor(R.color.color_253B5C);
                setTextColors(R.color.selector_text_color_4);
            } else if (TextUtils.equals(theme, StringLookup.decode("", ""))) {
                tabBackgroundColor = getResources().getColor(R.color.color_34785F);
                setTextColors(R.color.selector_text_color_5);
            } else if (TextUtils.equals(theme, StringLookup.decode("", ""))) {
                tabBackgroundColor = getResources().getColor(R.color.color_3B3659);
                setTextColors(R.color.selector_text_color_6);
            } else if (TextUtils.equals(theme, StringLookup.decode("", ""))) {
                tabBackgroundColor = getResources().getColor(R.color.color_92314B);
                setTextColors(R.color.selector_text_color_7);
            } else if (TextUtils.equals(theme, StringLookup.decode("", ""))) {
                tabBackgroundColor = getResources().getColor(R.color.color_C04D56);
                setTextColors(R.color.selector_text_color_8);
            } else if (TextUtils.equals(theme, StringLookup.decode("", ""))) {
                tabBackgroundColor = getResources().getColor(R.color.color_5B6468);
                setTextColors(R.color.selector_text_color_9);
            } else if (TextUtils.equals(theme, StringLookup.decode("", ""))) {
                tabBackgroundColor = getResources().getColor(R.color.color_548EC0);
                setTextColors(R.color.selector_text_color_10);
            } else if (TextUtils.equals(theme, StringLookup.decode("", ""))) {
                tabBackgroundColor = getResources().getColor(R.color.color_683570);
                setTextColors(R.color.selector_text_color_11);
            } else if (TextUtils.equals(theme, StringLookup.decode("", ""))) {
                tabBackgroundColor = getResources().getColor(R.color.color_D44C8C);
                setTextColors(R.color.selector_text_color_12);
            } else if (TextUtils.equals(theme, StringLookup.decode("", ""))) {
                tabBackgroundColor = getResources().getColor(R.color.color_3F676B);
                setTextColors(R.color.selector_text_color_13);
            } else if (TextUtils.equals(theme, StringLookup.decode("", ""))) {
                tabBackgroundColor = getResources().getColor(R.color.color_5D6BCE);
                setTextColors(R.color.selector_text_color_14);
            } else if (TextUtils.equals(theme, StringLookup.decode("", ""))) {
                tabBackgroundColor = getResources().getColor(R.color.color_D5735A);
                setTextColors(R.color.selector_text_color_15);
            } else {
                tabBackgroundColor = getResources().getColor(R.color.alpha_40);
                setTextColors(R.color.selector_text_color_16);
            }

            // Every non-empty theme, matched or not, ends here with the chosen color on the tab
            // bar.
            binding.tabGroup.setBackgroundColor(tabBackgroundColor);
        }
    }

    /**
     * Starts at 0, so the first debug tap opens online search and the second opens the download
     * task list.
     */
    public int debugClickCount = 0; // 定义变量，用于记录调试点击次数

    @OnClick(R.id.textViewDebug)
    public void onDebugClick(View view) {
        if (debugClickCount % 2 == 0) { // 判断是否为偶数次点击
            startActivity(new Intent(MainActivity.this, SearchOnLineMusicActivity.class));
        } else { // 判断是否为奇数次点击
            startActivity(new Intent(MainActivity.this, DownloadTaskListActivity.class));
        }
        debugClickCount++; // 点击次数加1
    }

    /**
     * Number of new-page settles counted in onPageScrollStateChanged before the rating dialog
     * shows.
     */
    public int adInterval = 6;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the app's permissions with request code 10001 right after the base activity is
        // created.
        PermissionUtils.requestPermissions(this, 10001);
        // Runs on a worker thread because fetchDeviceId blocks until the bound service connects,
        // and returns a fixed value when called on the main looper.
        fetchDeviceIdAsync();
    }

    public final void fetchDeviceIdAsync() {
        // Each call creates a new single-thread executor for one task.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {//获取远程服务标识符
                try {
                    // Any failure, including a missing package or RemoteException, is printed and
                    // leaves SettingsStore.deviceId unchanged.
                    SettingsStore.deviceId = fetchDeviceId(getApplicationContext());
                    Log.e(StringLookup.decode("", ""), StringLookup.decode("", "") + SettingsStore.deviceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the mini player view and hides the home banner ad when the activity goes away.
        binding.musicPlayItem.onDetach();
        AdManager.getInstance().hideHomeBanner();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    public final void initSideBanner() {//初始化侧边入口
        if (binding.freeDownLayout != null) {
            SpecialReferrer sideDown = MusicApplication.config.side_down;
            // A null or invalid side_down config hides the drawer entry and skips the click
            // handler.
            if (sideDown == null || sideDown.isInvalid()) {
                binding.freeDownLayout.setVisibility(View.GONE);
                return;
            }
            String title = sideDown.title;
            binding.toolbarTitle.setText(title);
            binding.freeDownLayout.setVisibility(View.VISIBLE);
            binding.freeDownLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 如果webappurl不为空
                    if (!TextUtils.isEmpty(sideDown.webappurl)) {
                        // A non-empty webappurl opens as a link; otherwise the package from
                        // getPkg(true) is opened. Either way the drawer then closes on the side
                        // chosen by locale.
                        ActivityLauncher.openUrl(MainActivity.this, sideDown.webappurl);
                    } else {
                        ActivityLauncher.openInPackage(MainActivity.this, sideDown.getPkg(true));
                    }
                    try {
                        // 获取当前语言
                        String currentLanguage = getResources().getConfiguration().locale.getLanguage();
                        if (TextUtils.equals(currentLanguage, StringLookup.decode("", ""))) {
                            binding.drawerLayout.closeDrawer(Gravity.RIGHT);
                        } else {
                            binding.drawerLayout.closeDrawer(Gravity.LEFT);
                        }
                    } catch (Exception e) {
                    }

                }
            });
        }
    }

    /**
     * Shows the update dialog when the configured version is greater than the installed
     * versionName; it is called from initView and again from onConfigLoaded.
     */
    public void checkVersionUpdate() {
        try {
            // 获取当前应用版本号
            String versionName = this.getApplicationContext().getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;

            // 比较配置版本号和当前版本号
            String[] want = MusicApplication.config.version.split("\\."), have = versionName.split("\\.");
            int cmp = 0;
            // Compares dot-separated parts numerically, padding the shorter one with 0, and stops
            // at the first difference. Example: config 1.2.10 vs installed 1.2.9 gives 10 > 9, cmp
            // 1, dialog; 1.2 vs 1.2.0 gives cmp 0, no dialog.
            for (int i = 0; cmp == 0 && i < Math.max(want.length, have.length); i++) {
                // A part that is not a number throws NumberFormatException, and the catch below
                // leaves the dialog unshown.
                cmp = Integer.compare(i < want.length ? Integer.parseInt(want[i]) : 0, i < have.length ? Integer.parseInt(have[i]) : 0);
            }
            if (cmp > 0) {
                // 弹出升级对话框
                runOnUiThread(() -> {
                    showUpdateDialog();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the update dialog from config.notice, or a decoded default text when the notice is
     * empty. autoDismiss false and cancelable false keep it open after the store is launched and
     * against back or outside taps.
     */
    private void showUpdateDialog() {
        try {
//            Java 将更新标题和内容设置为配置中的更新标题和内容，并添加一个确定按钮
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                    .title(StringLookup.decode("", ""))
                    .content(!TextUtils.isEmpty(MusicApplication.config.notice) ? MusicApplication.config.notice : StringLookup.decode("", ""))
                    .positiveText(StringLookup.decode("", ""))
                    .autoDismiss(false)
                    .cancelable(false)
                    .positiveColorRes(R.color.c_EB435B)
                    .onPositive((dialog, which) -> openAppStore(this, getTargetPackageName()));

//            Java 当更新配置为强制更新时，不添加取消按钮，否则添加一个取消按钮
            if (!MusicApplication.config.force) {
                // Only a non-forced update gets a dismiss button; a forced one can be left only
                // through the store button.
                builder.negativeText(StringLookup.decode("", ""))
                        .negativeColorRes(R.color.c_9e9e9e)
                        .onNegative((dialog, which) -> dialog.dismiss());
            }
//            Java 显示对话框
            builder.show();
        } catch (Throwable e) {
        }
    }

    public final String getTargetPackageName() {
        // An empty configured package, or one equal to this app's own, resolves to this app's
        // package name; any other value sends the user to the configured package.
        if (TextUtils.isEmpty(MusicApplication.config.packageName) || MusicApplication.config.packageName.equals(MusicApplication.getInstance().getPackageName())) {
            return MusicApplication.getInstance().getPackageName();
        } else {
            return MusicApplication.config.packageName;
        }
    }

    // 跳转应用商店代码块
    public static void openAppStore(Context context, String packageName) {
        // An empty package name starts nothing.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent;
        try {
            // First tries an intent aimed at one decoded package with the decoded URI prefix plus
            // the package name; NEW_TASK lets this start from a non-activity Context.
            intent = new Intent(StringLookup.decode("", ""));
            intent.setPackage(StringLookup.decode("", ""));
            intent.setData(Uri.parse(StringLookup.decode("", "") + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            try {
                // Only ActivityNotFoundException falls back to an intent without a target package;
                // an error in the fallback is printed and dropped.
                intent = new Intent(StringLookup.decode("", ""),
                        Uri.parse(StringLookup.decode("", "") + packageName));
                context.startActivity(intent);
            } catch (Exception e) {
                // 如上还是失败，那就不管了
                e.printStackTrace();
            }
        }
    }

    public final void showDownloadGuide() {
        // The guide shows at most once: the pending flag is cleared before the bubble is placed.
        if (SettingsStore.isDownloadGuidePending()) {//显示过一次那么后续就不显示
            SettingsStore.setDownloadGuidePending(false);
            // Posted to the icon's queue so its size and screen position are known when the bubble
            // is placed.
            binding.ivDownload.post(() -> {
                positionDownloadBubble();
            });
        }
    }

    /**
     * Places the download hint bubble under the icon, with its right part near the icon's center.
     */
    private void positionDownloadBubble() {
        // 控件的布局信息
        int width = binding.ivDownload.getWidth();
        int height = binding.ivDownload.getHeight();
        int[] location = new int[2];
        binding.ivDownload.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        // 根据控件的位置和大小来定位气泡框
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.downHitLayout.getLayoutParams();
        // Example: icon at x 900 with width 96 and bubble width 300 gives leftMargin 900 − 300 +
        // 48 + 30 = 678; with y 60 and height 96, topMargin is 60 + 96 − 10 = 146.
        params.leftMargin = x - binding.downHitLayout.getWidth() + width / 2 + 30;
        params.topMargin = y + height - 10;
        binding.downHitLayout.setLayoutParams(params);
        binding.downHitLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // While the hint bubble is visible, the first touch anywhere only hides it and is
            // consumed, so nothing under it reacts.
            if (binding.downHitLayout.getVisibility() == View.VISIBLE) {
                binding.downHitLayout.setVisibility(View.GONE);
                return true;
            }
        } catch (Exception e) {
        }
        return super.dispatchTouchEvent(ev);
    }

    public String pendingAction = "";
    /**
     * Set from a decoded constant by each handleIntent scheme branch to record which intent action
     * is being handled.
     */
    public String currentAction = "";

    @Subscribe(tags = @Tag("RXBUS_TAG_download"))
    public void downloadMusicEvent(DownloadEvent event) {
        // A download event with status 2 shows the rating dialog on the top tracked activity, and
        // only when that activity is an AppCompatActivity, whose fragment manager it needs.
        if (event.status == 2) {
            Activity activity = ActivityTracker.getInstance().getTopActivity();
            if (activity != null && activity instanceof AppCompatActivity) {
                RatingDialog.showDialog(((AppCompatActivity) activity).getSupportFragmentManager());
            }
        }
    }

    @Subscribe(tags = @Tag(""))
    public void freshChangeMusicInfoRxBus(ChangeMusicInfoBean bean) {
        // Ignored until the app is ready, and also when the queue is empty or null or the bean is
        // null.
        if (!MusicApplication.isReady.getValue()) {
            return;
        }
        AdSdkFacade.ensureInit();
        List<SongInfo> songs = AdSdkFacade.getPlayer().getQueue();
        if (songs == null || songs.isEmpty() || bean == null) {
            return;
        }
        String path = bean.getPath();
        String finalSongName = bean.getFinalSongName();
        String finalArtist = bean.getFinalArtist();
        // Every queued song whose URL equals the bean's path gets the new name and artist, so
        // duplicate entries all change.
        for (SongInfo song : songs) {
            if (TextUtils.equals(song.getSongUrl(), path)) {
                song.setSongName(finalSongName);
                song.setArtist(finalArtist);
            }
        }
    }

    @Subscribe(tags = @Tag("Scan_location_muisc"))
    public void freshRxBus(String message) {
        // A scan request from RxBus starts a scan only after the permission is granted.
        new PermissionRequester(this)
                .request(StringLookup.decode("", ""))
                .subscribe(granted -> {
                    if (granted) {
                        scanLocationMediaViewModel.startScan();
                    }
                });
    }


    /**
     * Loads and shows the open ad with a loading view and enables app-open ads; initView posts it
     * 2000 ms late.
     */
    private void registerPlayerListeners() {
        AdManager.getInstance().loadOpenAd(this);
        AdManager.getInstance().showOpenAdWithLoading(this);
        AdManager.getInstance().enableAppOpenAd();
    }


    /**
     * 数据准备完成后释放
     */
    public static void onDataReady(Boolean ready) {
        // Called with the isReady value; false does nothing, and true runs the same disposal as
        // the immediate path in handleIntent.
        if (ready) {
            DisposableHelper.dispose();
        }
    }

    public static boolean shouldShowReward() {
        // With rewardpop 0 or less the result is the inverse of syncEnabled; otherwise it is true
        // while rewardPopCountdown is 0 or less, which initView resets to 0.
        return MusicApplication.config.rewardpop <= 0 ?
                !AppConfig.syncEnabled :
                AppConfig.rewardPopCountdown <= 0;
    }

    @Override
    public void onBackPressed() {
        // 判断DrawerLayout是否打开
        try {
            // Back first closes an open drawer at START and stops there; any DrawerLayout
            // exception falls through to the default back action.
            if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                // 关闭DrawerLayout
                binding.drawerLayout.closeDrawer(Gravity.START);
                return;
            }
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    private void refreshPlayerControls(Boolean found) {
        // Four RxBus refresh posts with an empty payload go out after each scan, before the player
        // state is checked.
        RxBus.get().post(StringLookup.decode("", ""), "");
        RxBus.get().post(StringLookup.decode("", ""), "");
        RxBus.get().post(StringLookup.decode("", ""), "");
        RxBus.get().post(StringLookup.decode("", ""), "");
        try {
            // With a bound service, a ready player is told to play, and the mini player views
            // reset whether or not it was ready.
            if (PlaybackState.isServiceBound()) {
                if (MusicApplication.isReady.getValue()) {
                    AdSdkFacade.ensureInit();
                    AdSdkFacade.getPlayer().play();
                }
                binding.musicPlayItem.resetViews();
            } else {
                // Without a bound service, nothing happens until the app is ready; then disposal
                // runs only if the queue is empty and nothing is playing.
                if (!MusicApplication.isReady.getValue()) {
                    return;//未创建完成
                } else {
                    AdSdkFacade.ensureInit();
                    List<SongInfo> songs = AdSdkFacade.getPlayer().getQueue();
                    if (songs.isEmpty()) {//列表中没有歌曲再继续判断
                        AdSdkFacade.ensureInit();
                        if (!AdSdkFacade.getPlayer().isPlaying()) {
                            DisposableHelper.dispose();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSongUpdate(SongInfo songInfo) {
        String singer = songInfo.getArtist();
        // An artist containing namePrefix is cut to the text before its first match; split treats
        // namePrefix as a regular expression, and an artist that starts with the match becomes an
        // empty string.
        if (singer.contains(AppConfig.namePrefix)) {
            singer = singer.split(AppConfig.namePrefix)[0];
        }
        // The trimmed artist's count goes up in the database, then an RxBus refresh is posted.
        MusicDatabase.getInstance().increaseCount(singer);
        RxBus.get().post(StringLookup.decode("", ""), "");
    }

    /**
     * Applies one ColorStateList to all five tab buttons so checked and unchecked colors come from
     * the theme selector.
     */
    public void setTextColors(int resourceId) {
        // 获取带有状态的ColorStateList
        ColorStateList colorNormal = getResources().getColorStateList(resourceId);

        // 将ColorStateList应用到各个RadioButton上
        binding.bottom1.setTextColor(colorNormal);
        binding.bottom2.setTextColor(colorNormal);
        binding.bottom3.setTextColor(colorNormal);
        binding.bottom4.setTextColor(colorNormal);
        binding.bottom5.setTextColor(colorNormal);
    }


    /**
     * Reruns the version check when the config LiveData reports true, so a config loaded after
     * start can still show the dialog.
     */
    private void onConfigLoaded(Boolean loaded) {
        if (loaded) {
            checkVersionUpdate();
        }
    }

    private void initDelayedServices() {
        AdManager.getInstance().loadBackAd(this);
    }


    /**
     * 启动延迟初始化
     **/
    public final void postDelayedInit() {
        // Loads the back ad 2000 ms after start, on the activity handler.
        handler.postDelayed(this::initDelayedServices, 2000);
    }


    /**
     * 搜索在线音乐
     **/
    private void openOnlineSearch(View view) {
        // Logs the entry, clears the fullscreen setting, then opens online search.
        AnalyticsLogger.logOnlineSearchOpened();
        SettingsStore.setFullscreen(false);
        startActivity(new Intent(this, SearchOnLineMusicActivity.class));
    }


    /**
     * 打開广告页面
     **/
    private void openAdPage(Config config, View v) {
//            Java 创建广告页面意图
        Intent adPageIntent = new Intent(this, AdActivity.class);
//            Java 将广告配置中的网址信息添加到广告页面意图中
        adPageIntent.putExtra(StringLookup.decode("", ""), config.ad.get(0).webappurl);
//            Java 启动广告页面
        startActivity(adPageIntent);
    }


    /**
     * 列表右侧点击处理
     **/
    private void handleListAction(View view) {
        // On the songs page this opens the sort popup. The artist, album and folder pages toggle
        // their own counters, which start at 1, so the first click gives 2, descending (0), and
        // the next gives 3, ascending (1).
        int index = binding.viewPager.getCurrentItem();
        switch (index) {
            case 0:
                // 如果当前选中的页面是0，启动SearchActivity
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
                break;
            case 1:
                // 如果当前选中的页面是1，显示排序弹窗
                showSortPopup();
                break;
            case 2:
                // The even/odd result picks the SortEvent direction and the stored preference, and
                // the same arrow icon is updated for every page.
                singerSortClicks += 1;
                if (singerSortClicks % 2 == 0) {
                    EventBus.getDefault().post(new SortEvent(StringLookup.decode("", ""), 0));
                    binding.ivSongsSortway.setImageDrawable(getResources().getDrawable(R.drawable.icon_down_xhdpi));
                    PreferenceStore.getInstance().putPreference(MainActivity.this, StringLookup.decode("", ""), 0);
                } else {
                    EventBus.getDefault().post(new SortEvent(StringLookup.decode("", ""), 1));
                    binding.ivSongsSortway.setImageDrawable(getResources().getDrawable(R.drawable.icon_asc_sort));
                    PreferenceStore.getInstance().putPreference(MainActivity.this, StringLookup.decode("", ""), 1);
                }
                break;
            case 3:
                int sortOrder = albumSortClicks += 1;
                if (sortOrder % 2 == 0) {
                    EventBus.getDefault().post(new SortEvent(StringLookup.decode("", ""), 0));
                    binding.ivSongsSortway.setImageDrawable(getResources().getDrawable(R.drawable.icon_down_xhdpi));
                    PreferenceStore.getInstance().putPreference(MainActivity.this, StringLookup.decode("", ""), 0);
                } else {
                    EventBus.getDefault().post(new SortEvent(StringLookup.decode("", ""), 1));
                    binding.ivSongsSortway.setImageDrawable(getResources().getDrawable(R.drawable.icon_asc_sort));
                    PreferenceStore.getInstance().putPreference(MainActivity.this, StringLookup.decode("", ""), 1);
                }
                break;
            case 4:
                int sortOrders = folderSortClicks += 1;
                if (sortOrders % 2 == 0) {
                    EventBus.getDefault().post(new SortEvent(StringLookup.decode("", ""), 0));
                    binding.ivSongsSortway.setImageDrawable(getResources().getDrawable(R.drawable.icon_down_xhdpi));
                    PreferenceStore.getInstance().putPreference(MainActivity.this, StringLookup.decode("", ""), 0);
                } else {
                    EventBus.getDefault().post(new SortEvent(StringLookup.decode("", ""), 1));
                    binding.ivSongsSortway.setImageDrawable(getResources().getDrawable(R.drawable.icon_asc_sort));
                    PreferenceStore.getInstance().putPreference(MainActivity.this, StringLookup.decode("", ""), 1);
                }
                break;
        }
    }

    /**
     * Per-page toggle counters for handleListAction; their parity, not their size, picks the
     * direction.
     */
    public int singerSortClicks = 1;
    public int albumSortClicks = 1;
    public int folderSortClicks = 1;

    /**
     * Shows the rating dialog on this activity's fragment manager; called from
     * onPageScrollStateChanged.
     */
    public final void showRatingDialog() {
        RatingDialog.showDialog(getSupportFragmentManager());
    }


    public static String fetchDeviceId(Context context) throws Exception {
        // On the main looper it returns a decoded constant at once, because the blocking wait for
        // the binder below would freeze the UI thread.
        if ((Looper.getMainLooper() == Looper.myLooper())) {
            return StringLookup.decode("", "");
        }
        // Throws NameNotFoundException when the decoded package is not installed, which ends the
        // lookup before any bind.
        context.getPackageManager().getPackageInfo(StringLookup.decode("", ""), 0);

        BinderConnection connection = new BinderConnection();
        Intent intent = new Intent(StringLookup.decode("", ""));
        intent.setPackage(StringLookup.decode("", ""));
        // A failed bind returns an empty string; a successful one blocks in getBinder until
        // onServiceConnected delivers the binder.
        boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (bound) {
            try {
                // The identifier comes from one transaction on the delivered binder.
                ServiceIdProxy idProxy = new ServiceIdProxy(connection.getBinder());
                return idProxy.getId();
            } finally {
                // Unbinds even when the transaction throws, so the connection does not stay open.
                context.unbindService(connection);
            }
        }
        return "";
    }

    /**
     * Hands the IBinder from the main-thread connection callback to the worker thread waiting in
     * fetchDeviceId.
     */
    public static final class BinderConnection implements ServiceConnection {
        public boolean bound = false;
        /**
         * Capacity 1, so it holds only the binder from a single connection.
         */
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

        public IBinder getBinder() throws InterruptedException {
            // getBinder may be called only once per connection; a second call throws
            // IllegalStateException.
            if (bound) {
                throw new IllegalStateException();
            }
            bound = true;
            // Blocks with no timeout until onServiceConnected has put the binder.
            return binderQueue.take();
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // An interrupt during put is ignored, which leaves the waiting thread blocked.
                binderQueue.put(iBinder);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    }

    /**
     * Thin client for the bound service; it only wraps the binder and reads one string from it.
     */
    public static final class ServiceIdProxy implements IInterface {
        public IBinder remote;

        public ServiceIdProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /**
         * Sends one transaction with the decoded interface token and no arguments, and reads a
         * string reply.
         */
        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                data.writeInterfaceToken(StringLookup.decode("", ""));
                // Uses the first transaction code with flag 0, so the call waits for the reply.
                remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                // Rethrows an exception written by the remote side before the string is read.
                reply.readException();
                return reply.readString();
            } finally {
                // Both parcels are recycled after every call, successful or not.
                reply.recycle();
                data.recycle();
            }
        }
    }
}
