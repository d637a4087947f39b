/*
 * Shows the songs of one playlist or song group chosen by the launching Intent, and lets the user
 * play, queue, remove, delete, inspect or set a song as ringtone through two popups. initView
 * finds the toolbar views, builds both popups, wires the adapter and observes the view model's
 * song list and duration text, then handleIntent picks which load request to run from the Intent's
 * type extra. Each list that arrives is fed into the adapter one song at a time on a background
 * stream, and the sort button replaces that data with a re-ordered copy. Tapping a row's more icon
 * records selectedMusic, selectedPosition and itemImage, which the popup handlers read later, so
 * each popup action depends on the row click that opened it. RxBus events reload the list or
 * update a row's cover art.
 */
package player.music.play.song.app.ui.playlist.activity;

import playback.AdSdkFacade;

import popup.PopupBuilder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;
import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.recyclerview.animators.FadeInDownAnimator;

import play.music.mp3.music.player.R;

import app.util2.RingtoneSetter;
import app.util2.SongInfoConverter;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.adapter.SongListAdapter;
import player.music.play.song.app.base.BaseActivity;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.databinding.ActivityPlayListDetailBinding;
import player.music.play.song.app.databinding.PopMorePlayListLayoutBinding;
import player.music.play.song.app.databinding.PopPlayListLayoutBinding;
import player.music.play.song.app.dialog.DeleteDialog;
import player.music.play.song.app.dialog.FileInfoDialog;
import player.music.play.song.app.ui.main.activity.MainActivity;
import player.music.play.song.app.ui.play.activity.EqualizerActivity;
import player.music.play.song.app.ui.play.activity.MusicPlayActivity;
import player.music.play.song.app.ui.play.activity.PlayingSongBottomDialog;
import player.music.play.song.app.ui.playlist.viewmodel.PlayListDetailViewModel;
import player.music.play.song.app.ui.search.activity.SearchActivity;
import player.music.play.song.app.ui.song.viewmodel.SongViewModel;

import StringTable.StringLookup;

import io.reactivex.Observable;

import app.util2.PinyinHelper;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import app.config.AppConfig;
import app.database.MusicDatabase;
import analytics.AnalyticsLogger;
import analytics.SettingsStore;

/**
 * Serves as both the item and the item-child click listener of the song adapter; the binding and
 * viewModel fields it uses throughout are inherited from BaseActivity.
 */
public class PlayListDetailActivity extends BaseActivity<ActivityPlayListDetailBinding, PlayListDetailViewModel>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * The three TYPE_ values are compared with the EXTRA_TYPE extra in handleIntent to choose how
     * songs are loaded.
     */
    public static final String TYPE_PLAYLIST_CHANGED = StringLookup.lookup("", "");

    public static final String TYPE_MUSIC_PATH = StringLookup.lookup("", "");

    public static final String TYPE_MUSIC_ID = StringLookup.lookup("", "");

    /**
     * The EXTRA_ keys name the Intent extras read by initView, handleIntent and the remove action.
     */
    public static final String EXTRA_PATH = StringLookup.lookup("", "");

    public static final String EXTRA_TYPE = StringLookup.lookup("", "");

    public static final String EXTRA_ID = StringLookup.lookup("", "");

    public static final String EXTRA_NAME = StringLookup.lookup("", "");

    public ImageView exitButton;

    public ImageView searchButton;

    public ImageView sortButton;

    public ImageView moreButton;

    public SongListAdapter songAdapter;

    public SongViewModel songViewModel;

    public PopPlayListLayoutBinding popupBinding;

    public Resources resources;

    public PopupBuilder musicPopup;

    /**
     * Row chosen through its more icon; set in onItemChildClick, read by the popup actions, and
     * set back to null after a confirmed deletion in onActivityResult.
     */
    public MusicInfo selectedMusic;

    /**
     * Stays -1 until a row's more icon is tapped; the play action passes it to playPlaylist as the
     * start index.
     */
    public int selectedPosition = -1;

    /**
     * Holds the stream that feeds songs into the adapter one by one; clearing it stops a feed
     * still running, so that feed cannot append to a list that has since been replaced.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public PopMorePlayListLayoutBinding morePopupBinding;

    public PopupBuilder morePopup;

    /**
     * False at start; each sort tap flips it, and while it is true the next tap applies the
     * descending ordering.
     */
    public boolean reversed = false;

    /**
     * Cover view of the selected row, used as the shared element of the transition to the player
     * screen.
     */
    public View itemImage = null;

    /**
     * Request code for the system delete-consent screen, matched again in onActivityResult.
     */
    public int deleteRequestCode = 57;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_list_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        exitButton = findViewById(R.id.detailExit);
        searchButton = findViewById(R.id.detailSearch);
        sortButton = findViewById(R.id.detailSort);
        moreButton = findViewById(R.id.detailMore);
        // Listeners and popups are set up before the Intent is read, because handleIntent touches
        // popupBinding for one of the types.
        setClickListeners();
        initPopups();
        // A second view model performs removals and deletions; in this class the screen's own
        // viewModel is used only to load lists.
        songViewModel = new SongViewModel();
        songViewModel.init(this);
        resources = getResources();
        Intent intent = getIntent();
        String name = intent.getStringExtra(EXTRA_NAME);
        binding.playListNameText.setText(name);
        // An int extra equal to 1 hides search, sort and more; any other value, or a missing extra
        // (default 0), leaves them visible.
        int isFav = intent.getIntExtra(StringLookup.lookup("", ""), 0);
        if (isFav == 1) {
            searchButton.setVisibility(View.GONE);
            sortButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
        }
        songAdapter = new SongListAdapter();
        songAdapter.setOnItemChildClickListener(this);
        songAdapter.setOnItemClickListener(this);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setItemAnimator(new FadeInDownAnimator());
        // Binding the adapter to the RecyclerView is what lets getViewByPosition find a row's
        // cover view later.
        songAdapter.bindToRecyclerView(binding.list);
        // Every new song list resets and refills the adapter through showSongs, and each duration
        // text goes to showTitle.
        viewModel.songsLiveData.observe(this, this::showSongs);
        viewModel.durationText.observe(this, this::showTitle);
        // Starts the first load; its result reaches showSongs through the observer registered
        // above.
        handleIntent();
        String language = getResources().getConfiguration().locale.getLanguage();
        // The device language is compared with a looked-up code, and on a match the back arrow is
        // swapped for the right-pointing drawable.
        boolean isRtL = TextUtils.equals(language, StringLookup.lookup("", ""));
        if (isRtL) {
            exitButton.setImageResource(R.drawable.return_right);
        }
    }

    /**
     * Updates the count label, empties the adapter, then replays the songs one every 40 ms on an
     * io thread and adds each on the main thread; a list of 25 songs therefore takes about 25 × 40
     * = 1000 ms to fill in.
     */
    private void showSongs(List<MusicInfo> list) {
        int size = list.size();
        String message = " " + resources.getString(R.string.song_s);
        // Singular label for 0 or 1 songs, plural from 2 up; with 3 songs the label reads "3"
        // followed by a space and the plural string.
        if (size <= 1) {
            message = " " + resources.getString(R.string.song);
        }
        binding.numSongsText.setText(list.size() + message);
        songAdapter.getData().clear();
        songAdapter.notifyDataSetChanged();
        // Stops any feed left over from an earlier list, so rows from two lists never interleave
        // in the adapter.
        disposables.clear();
        disposables.add(Observable.<MusicInfo>create(
                emitter -> {
                    for (MusicInfo musicInfo : list) {
                        // emit one song at a time with a short delay
                        Thread.sleep(40);
                        emitter.onNext(musicInfo);
                    }
                    emitter.onComplete();
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::addSong));
    }

    /**
     * Prefixes the duration text from the view model with a looked-up label.
     */
    private void showTitle(String title) {
        binding.totalTimeText.setText(StringLookup.lookup("", "") + title);
    }

    /**
     * Runs on the main thread for each song the feed in showSongs emits, appending one row.
     */
    private void addSong(MusicInfo musicInfo) throws Exception {
        songAdapter.addData(musicInfo);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Converts the whole adapter list, in its current order, into player items and starts
        // playback at the tapped position, so the player queue matches what is shown on screen.
        Intent intent = new Intent(this, MusicPlayActivity.class);
        List<MusicInfo> data = songAdapter.getData();
        List<SongInfo> songInfos = SongInfoConverter.convert(data);
        MusicApplication.playPlaylist(songInfos, position);
        ImageView imageView = view.findViewById(com.bytedance.R.id.image);
        // A failure to start with the shared-element transition is only logged, and the player
        // screen is then not opened by this tap.
        try {
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView, getString(R.string.transition_animation_image)).toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the row's more icon reacts; other child clicks are ignored.
        if (view.getId() == R.id.moreImage) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int yPosition = location[1];
            float screenHeight = ScreenUtils.getScreenHeight();
            // With a 2000 px screen the half is 1000, so an icon at y = 1200 opens the popup above
            // the row and one at y = 600 opens it below.
            float halfScreenHeight = screenHeight / 2;
            // open above the item in the lower half of the screen, below it otherwise
            if (yPosition > halfScreenHeight) {
                musicPopup.show(view, 1, 3, 0, -10);
            } else {
                musicPopup.show(view, 2, 3, 0, 10);
            }
            // The selection is stored after the popup is shown; the popup actions read these three
            // fields when an option is tapped.
            selectedMusic = (MusicInfo) adapter.getItem(position);
            selectedPosition = position;
            itemImage = adapter.getViewByPosition(position, com.bytedance.R.id.image);
        }
    }

    /**
     * One shared listener dispatches on view id for all four toolbar buttons.
     */
    public final void setClickListeners() {
        ToolbarClickListener listener = new ToolbarClickListener();
        exitButton.setOnClickListener(listener);
        searchButton.setOnClickListener(listener);
        sortButton.setOnClickListener(listener);
        moreButton.setOnClickListener(listener);
    }

    @Subscribe(tags = {
            @Tag("freshMusicAlbumImage")
    })
    public void freshMusicImageRxBus(String message) {
        // The message carries a song id and an image path joined by a looked-up separator; the
        // first two pieces update the cover of the matching row.
        String[] strings = message.split(StringLookup.lookup("", ""));
        String id = strings[0];
        String imagePath = strings[1];
        songAdapter.setImageArtUriById(id, imagePath);
    }

    /**
     * Inner class, so it can reach the activity's adapter, disposables and sort state.
     */
    public class ToolbarClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.detailExit:
                    // Back starts MainActivity; this activity is not finished here.
                    startActivity(new Intent(PlayListDetailActivity.this, MainActivity.class));
                    break;
                case R.id.detailSearch:
                    Intent intent = new Intent(PlayListDetailActivity.this, SearchActivity.class);
                    startActivity(intent);
                    break;
                case R.id.detailSort:
                    // Stops a feed still in progress, so it cannot append rows after the sorted
                    // list is set.
                    disposables.clear();
                    // Toggles on each tap: the first tap (reversed false) applies the ascending
                    // order with the up icon, the second applies the descending order with the
                    // down icon, and so on.
                    if (reversed) {
                        songAdapter.setNewData(getDescendingSongsList());
                        reversed = false;
                        sortButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_down_xhdpi));
                    } else {
                        songAdapter.setNewData(loadAscendingSongs());
                        reversed = true;
                        sortButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_up_xhdpi));
                    }
                    songAdapter.notifyDataSetChanged();
                    break;
                case R.id.detailMore:
                    morePopup.showAsDropDown(v);
                    break;
            }
        }
    }

    @Subscribe(tags = {
            @Tag("fresh_change_music_info")
    })
    public void freshChangeMusicInfoRxBus(String changeMusic) {
        // Any change to song info reloads the list the same way as at start.
        handleIntent();
    }

    /**
     * Reads EXTRA_TYPE and issues the matching view model request, whose result comes back through
     * songsLiveData; a type equal to none of the three loads nothing, and a missing id is passed
     * on as -1000.
     */
    public final void handleIntent() {
        Intent intent = getIntent();
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (type.equals(TYPE_MUSIC_ID)) {
            int id = intent.getIntExtra(EXTRA_ID, -1000);
            viewModel.requestSpecialSongs(id);
        }
        if (type.equals(TYPE_MUSIC_PATH)) {
            String path = intent.getStringExtra(EXTRA_PATH);
            viewModel.requestPlaylistSongs(path);
        }
        if (type.equals(TYPE_PLAYLIST_CHANGED)) {
            // For this type the song popup's empty view is shown and its list hidden before the
            // load is requested.
            popupBinding.emptyView.setVisibility(View.VISIBLE);
            popupBinding.list.setVisibility(View.GONE);
            int id = intent.getIntExtra(EXTRA_ID, -1000);
            viewModel.requestPlaylistSongsById(id);
        }
    }

    public final void initPopups() {
        View musicOptionView = getLayoutInflater().inflate(R.layout.pop_play_list_layout, null);
        popupBinding = DataBindingUtil.bind(musicOptionView);
        // The song popup's header is hidden; the more popup's extra section is hidden likewise
        // below.
        popupBinding.header.setVisibility(View.GONE);
        ViewInject.init(musicOptionView, this);
        musicPopup = PopupBuilder.create()
                .setContext(this)
                .setContentView(popupBinding.getRoot())
                .setFocusable(true)
                .build();
        View moreOptionView = getLayoutInflater().inflate(R.layout.pop_more_play_list_layout, null);
        morePopupBinding = DataBindingUtil.bind(moreOptionView);
        ViewInject.init(moreOptionView, this);
        morePopupBinding.extraLayout.setVisibility(View.GONE);
        morePopup = PopupBuilder.create()
                .setContext(this)
                .setContentView(morePopupBinding.getRoot())
                .setFocusable(true)
                .build();
    }

    // songs whose first letter is A-Z come first, then the rest
    public final List<MusicInfo> getDescendingSongsList() {
        // Works on a copy of the current LiveData list, so the view model's own list keeps its
        // order, and the ad row is left out of the result; if the converted initials are B, 7 and
        // A, the result is B, A, then 7.
        List<MusicInfo> songs = new ArrayList<>(viewModel.songsLiveData.getValue());
        List<MusicInfo> letterList = new ArrayList<>();
        List<MusicInfo> numberLetterList = new ArrayList<>();
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).isADInfo()) continue; // the ad row has no name to sort by
            // The first character of the name is converted by PinyinHelper and upper-cased, and
            // the first character of that result decides the group; getName() must hold at least
            // one character for charAt(0).
            String initial = PinyinHelper.toPinyin(songs.get(i).getName().charAt(0)).toUpperCase();
            char start = initial.charAt(0);
            if (start >= 'A' && start <= 'Z') {
                letterList.add(songs.get(i));
            } else {
                numberLetterList.add(songs.get(i));
            }
        }
        letterList = sortByNameDescending(letterList);
        numberLetterList = sortByNameDescending(numberLetterList);
        // The letter group comes first, then everything else, each group already sorted.
        letterList.addAll(numberLetterList);
        return letterList;
    }

    // songs whose first letter is A-Z come first, then the rest
    public final List<MusicInfo> loadAscendingSongs() {
        // Same grouping as the descending list, but each group is sorted smallest first; with
        // converted initials B, 7 and A the result is A, B, then 7.
        List<MusicInfo> songs = new ArrayList<>(viewModel.songsLiveData.getValue());
        List<MusicInfo> lettersList = new ArrayList<>();
        List<MusicInfo> otherList = new ArrayList<>();
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).isADInfo()) continue; // the ad row has no name to sort by
            String initial = PinyinHelper.toPinyin(songs.get(i).getName().charAt(0)).toUpperCase();
            char start = initial.charAt(0);
            if (start >= 'A' && start <= 'Z') {
                lettersList.add(songs.get(i));
            } else {
                otherList.add(songs.get(i));
            }
        }
        lettersList = sortByNameAscending(lettersList);
        otherList = sortByNameAscending(otherList);
        lettersList.addAll(otherList);
        return lettersList;
    }

    // selection sort on the first letter of each name, smallest first
    public final List<MusicInfo> sortByNameAscending(List<MusicInfo> songsList) {
        // Sorts the given list in place and returns that same list; only the converted first
        // character is compared, so names sharing an initial keep no guaranteed order. Example:
        // [C, A, B] becomes [A, C, B] after the first pass and [A, B, C] after the second.
        int length = songsList.size();
        int min;
        for (int index = 0; index < length - 1; index++) {
            min = index;
            for (int i = index + 1; i < length; i++) {
                char minName = songsList.get(min).getName().charAt(0);
                char iName = songsList.get(i).getName().charAt(0);
                // The strict > keeps the earliest of several equal initials as min.
                min = PinyinHelper.toPinyin(minName).toUpperCase().charAt(0) > PinyinHelper.toPinyin(iName).toUpperCase().charAt(0) ?
                        i : min;
            }
            if (min != index) {
                MusicInfo minSong = songsList.get(min);
                MusicInfo currentSong = songsList.get(index);
                songsList.set(min, currentSong);
                songsList.set(index, minSong);
            }
        }
        return songsList;
    }

    // selection sort on the first letter of each name, largest first
    public final List<MusicInfo> sortByNameDescending(List<MusicInfo> songsList) {
        // Same passes as the ascending sort with the comparison reversed, so min tracks the
        // largest initial found so far; [A, C, B] becomes [C, A, B] and then [C, B, A].
        int length = songsList.size();
        int min;
        for (int index = 0; index < length - 1; index++) {
            min = index;
            for (int i = index + 1; i < length; i++) {
                char minName = songsList.get(min).getName().charAt(0);
                char iName = songsList.get(i).getName().charAt(0);
                min = PinyinHelper.toPinyin(minName).toUpperCase().charAt(0) < PinyinHelper.toPinyin(iName).toUpperCase().charAt(0) ?
                        i : min;
            }
            if (min != index) {
                MusicInfo minSong = songsList.get(min);
                MusicInfo currentSong = songsList.get(index);
                songsList.set(min, currentSong);
                songsList.set(index, minSong);
            }
        }
        return songsList;
    }

    /**
     * Handles the song popup options; each branch except the playing-list one depends on the
     * selection fields set in onItemChildClick.
     */
    @OnClick({R.id.deleteLayout, R.id.playLayout, R.id.nextPlayLayout, R.id.musicPlayingList, R.id.addQueueLayout, R.id.removeLayout})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.deleteLayout) {
            // The song's fields are copied into locals now, so the confirm callback deletes this
            // song even if the selection changes while the dialog is open.
            int musicId = selectedMusic.getId();
            String singer = selectedMusic.getSinger();
            String album = selectedMusic.getAlbum();
            String path = selectedMusic.getPath();
            String musicName = selectedMusic.getName();
            String musicUri = selectedMusic.getUri();
            DeleteDialog dialog = new DeleteDialog(musicName);
            dialog.setConfirmListener(() -> deleteSong(musicId, singer, album, path, musicUri, dialog));
            dialog.show(getSupportFragmentManager(), DeleteDialog.class.getName());
            musicPopup.dismiss();
        }
        if (id == R.id.playLayout) {
            Intent intent = new Intent(this, MusicPlayActivity.class);
            List<MusicInfo> data = songAdapter.getData();
            List<SongInfo> songInfos = SongInfoConverter.convert(data);
            // The start index refers to the adapter list as currently ordered, so after sorting it
            // still points at the row shown.
            MusicApplication.playPlaylist(songInfos, selectedPosition);
            try {
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, itemImage, getString(R.string.transition_animation_image)).toBundle());
            } catch (Exception e) {
                e.printStackTrace();
            }
            musicPopup.dismiss();
        }
        if (id == R.id.nextPlayLayout) {
            SongInfo songInfo = new SongInfo();
            // The player entry id is the song id followed by AppConfig.buildUniqueName(), not the
            // bare id.
            songInfo.setSongId(selectedMusic.getId() + AppConfig.buildUniqueName());
            // The content uri is preferred, and the file path is used only when the uri is null or
            // empty.
            String musicPath = TextUtils.isEmpty(selectedMusic.getUri()) ? selectedMusic.getPath() : selectedMusic.getUri();
            songInfo.setSongUrl(musicPath);
            songInfo.setSongName(selectedMusic.getName());
            songInfo.setArtist(selectedMusic.getSinger());
            songInfo.setSongCover(selectedMusic.getImageArtUri());
            songInfo.setDuration(selectedMusic.getDuration());
            Map<String, String> map = new HashMap<>();
            // The love value is stored as a string in the entry's extras.
            map.put(StringLookup.lookup("", ""), selectedMusic.getLove() + "");
            songInfo.setExtras(map);
            // ensurePlayerReady is called before every getPlayer() use in this class.
            AdSdkFacade.ensurePlayerReady();
            // Index right after the current song: with current index 4 in a 5-song playlist this
            // gives 5, equal to the size, so the song is appended; with current index 1 it gives 2
            // and the song is inserted at 2.
            int currentIndex = AdSdkFacade.getPlayer().getCurrentIndex() + 1;
            AdSdkFacade.ensurePlayerReady();
            int size = AdSdkFacade.getPlayer().getPlaylist().size();
            // append when the current song is the last one, otherwise insert right after it
            if (currentIndex == size) {
                AdSdkFacade.ensurePlayerReady();
                AdSdkFacade.getPlayer().addSong(songInfo);
            } else {
                AdSdkFacade.ensurePlayerReady();
                AdSdkFacade.getPlayer().insertSong(currentIndex, songInfo);
            }
            showMessage(getString(R.string.success));
            musicPopup.dismiss();
        }
        if (id == R.id.addQueueLayout) {
            // Builds the same player entry as play-next but always appends it to the end of the
            // playlist.
            SongInfo songInfo = new SongInfo();
            songInfo.setSongId(selectedMusic.getId() + AppConfig.buildUniqueName());
            String musicPath = TextUtils.isEmpty(selectedMusic.getUri()) ? selectedMusic.getPath() : selectedMusic.getUri();
            songInfo.setSongUrl(musicPath);
            songInfo.setSongName(selectedMusic.getName());
            songInfo.setArtist(selectedMusic.getSinger());
            songInfo.setSongCover(selectedMusic.getImageArtUri());
            songInfo.setDuration(selectedMusic.getDuration());
            Map<String, String> map = new HashMap<>();
            map.put(StringLookup.lookup("", ""), selectedMusic.getLove() + "");
            songInfo.setExtras(map);
            AdSdkFacade.ensurePlayerReady();
            AdSdkFacade.getPlayer().addSong(songInfo);
            showMessage(getString(R.string.success));
            musicPopup.dismiss();
        }
        if (id == R.id.musicPlayingList) {
            PlayingSongBottomDialog dialog = new PlayingSongBottomDialog(this);
            dialog.show();
            // Returns early and leaves the song popup open behind the dialog.
            return;
        }
        if (id == R.id.removeLayout) {
            int musicId = selectedMusic.getId();
            Intent intent = getIntent();
            // The playlist id comes from the launching Intent, or -1000 if it is absent.
            int listId = intent.getIntExtra(EXTRA_ID, -1000);
            songViewModel.removeFromPlaylist(musicId, listId);
            handleIntent();
            musicPopup.dismiss();
        }
    }

    /**
     * Below Android 10 the song view model deletes the song; from Android 10 on, the file is
     * deleted through the ContentResolver by its content uri and the view model then updates its
     * records. If the platform raises RecoverableSecurityException, the consent screen is launched
     * and onActivityResult repeats the deletion. The reload and the dialog dismissal at the end
     * run on every path, even before consent is given.
     */
    private void deleteSong(int musicId, String singer, String album, String path, String musicUri, DeleteDialog dialog) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            songViewModel.deleteSong(musicId, singer, album, path, musicUri);
        } else {
            try {
                Context context = MusicApplication.getInstance();
                ContentResolver resolver = context.getContentResolver();
                Uri uri = Uri.parse(musicUri);
                resolver.delete(uri, null, null);
                songViewModel.updateSongFile(musicId, singer, album, path);
            } catch (RecoverableSecurityException e) {
                e.printStackTrace();
                // ask the user for permission; the deletion is finished in onActivityResult
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        IntentSender intentSender = e.getUserAction().getActionIntent().getIntentSender();
                        // The consent result returns to onActivityResult under deleteRequestCode.
                        startIntentSenderForResult(intentSender, deleteRequestCode, null, 0, 0, 0, null);
                    }
                } catch (IntentSender.SendIntentException sendIntentException) {
                    sendIntentException.printStackTrace();
                }
            }
        }
        handleIntent();
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == deleteRequestCode) {
            if (resultCode == RESULT_OK) {
                if (selectedMusic != null) {
                    int musicId = selectedMusic.getId();
                    // Concatenating with "" turns a null singer, album or path into the text
                    // "null" instead of passing null.
                    String singer = selectedMusic.getSinger() + "";
                    String album = selectedMusic.getAlbum() + "";
                    String path = selectedMusic.getPath() + "";
                    Uri uri = Uri.parse(selectedMusic.getUri());
                    Context context = MusicApplication.getInstance();
                    ContentResolver resolver = context.getContentResolver();
                    resolver.delete(uri, null, null);
                    songViewModel.updateSongFile(musicId, singer, album, path);
                    selectedMusic = null;
                }
            } else {
                Toast.makeText(this, StringLookup.lookup("", ""), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the playing view and stops any running song feed, so it no longer adds rows to
        // this screen's adapter.
        super.onDestroy();
        binding.musicPlayView.onDetach();
        disposables.clear();
    }

    @OnClick(R.id.equalizerText)
    public void onMoreClick(View view) {
        // Equalizer row of the more popup: logs an analytics event, opens EqualizerActivity and
        // closes the popup.
        int id = view.getId();
        if (id == R.id.equalizerText) {
            AnalyticsLogger.logEqualizerOpened(StringLookup.lookup("",
                    ""));
            Intent intent = new Intent(this, EqualizerActivity.class);
            startActivity(intent);
            morePopup.dismiss();
        }
    }

    @OnClick(R.id.musicInfoLayout)
    public void onMusicInfoClick(View view) {
        int id = view.getId();
        if (id == R.id.musicInfoLayout) {
            // Clears the stored new-flag for song info and hides this row in the song popup before
            // showing the info dialog for the selected song.
            SettingsStore.setSongInfoNew(false);
            popupBinding.musicInfoLayout.setVisibility(View.GONE);
            MusicInfo musicInfo = selectedMusic;
            FileInfoDialog dialog = new FileInfoDialog(musicInfo);
            dialog.show(getSupportFragmentManager(), FileInfoDialog.class.getName());
            musicPopup.dismiss();
        }
    }

    @OnClick(R.id.setToRingtoneLayout)
    public void onRingtoneClick(View view) {
        if (view.getId() == R.id.setToRingtoneLayout) {
            boolean permission;
            // Settings.System.canWrite picks the path: without the permission, an Intent built
            // from a looked-up action and a uri prefix plus this package name is started with
            // request code 914, which onActivityResult does not handle, and no ringtone is set on
            // this tap.
            permission = Settings.System.canWrite(PlayListDetailActivity.this);
            if (!permission) {
                Intent intent = new Intent(StringLookup.lookup("", ""), Uri.parse(StringLookup.lookup("", "") + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, 914);
            } else {
                MusicInfo musicInfo = selectedMusic;
                // The ringtone is set from the file path, not from the content uri.
                RingtoneSetter.setRingtone(PlayListDetailActivity.this, RingtoneManager.TYPE_RINGTONE, musicInfo.getPath(), musicInfo.getName());
                AdSdkFacade.ensurePlayerReady();
                // The analytics value depends on whether the player's playlist key contains this
                // song's id as text; a null or empty key gets the default value.
                String key = AdSdkFacade.getPlayer().getPlaylistKey();
                String defaultKey = StringLookup.lookup("",
                        "");
                String value = !TextUtils.isEmpty(key) && key.contains(musicInfo.getId() + "") ? StringLookup.lookup("", "") : defaultKey;
                AnalyticsLogger.logRingtoneSet(value);
            }
            // The popup closes on both paths.
            musicPopup.dismiss();
        }
    }
}
