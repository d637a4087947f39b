/*
 * Shows the songs of one folder or album chosen through intent extras, with a cover image header,
 * a list that fills row by row, and popup menus that act on one selected song. initView reads the
 * extras, loads the cover, wires the adapter and asks the view model for songs; the view model's
 * LiveData then feeds onSongsLoaded, which empties the adapter and re-adds each song through an Rx
 * stream. Tapping a row's more icon stores selectedMusicInfo, selectedPosition and
 * selectedItemView, and the popup handlers read those fields later, so they depend on that tap
 * coming first. On Android Q and above a delete may need a system confirmation whose result
 * returns through onActivityResult. RxBus subscriptions update cover images and reload the list.
 */
package player.music.play.song.app.ui.main.activity;

import com.bumptech.glide.request.target.SimpleTarget;

import popup.PopupBuilder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.ioc.MultiClick;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;
import com.lzx.starrysky.SongInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.recyclerview.animators.FadeInDownAnimator;

import app.util2.ImageLoader;
import app.util2.DocumentUtils;
import app.util2.ActivityLauncher;
import app.util2.RingtoneSetter;
import app.util2.SongInfoConverter;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.adapter.SongListAdapter;
import player.music.play.song.app.base.BaseActivity;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.databinding.ActivityPackageDetailListBinding;
import player.music.play.song.app.databinding.PopMorePlayListLayoutBinding;
import player.music.play.song.app.databinding.PopPlayListLayoutBinding;
import player.music.play.song.app.dialog.AddToPlayListDialog;
import player.music.play.song.app.dialog.AlbumArtSelectDialog;
import player.music.play.song.app.dialog.DeleteDialog;
import player.music.play.song.app.dialog.FileInfoDialog;
import player.music.play.song.app.referrer.BaseReferrer;
import player.music.play.song.app.ui.main.viewmodel.ModelDetailListViewModel;
import player.music.play.song.app.ui.play.activity.EqualizerActivity;
import player.music.play.song.app.ui.play.activity.MusicPlayActivity;
import player.music.play.song.app.ui.search.activity.SearchActivity;
import player.music.play.song.app.ui.song.viewmodel.SongViewModel;

import StringTable.StringLookup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.bumptech.glide.request.transition.Transition;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.hwangjr.rxbus.RxBus;
import playback.AdSdkFacade;
import analytics.AnalyticsLogger;
import analytics.SettingsStore;
import app.config.AppConfig;

public class ModelDetailListActivity extends BaseActivity<ActivityPackageDetailListBinding, ModelDetailListViewModel>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Filled in initView from the position extra, not the album-id extra, and used as the key when
     * onCoverSelected saves a new cover; stays -1 when the extra is absent.
     */
    public int albumId = -1;
    /**
     * Extra keys and type values are resolved once at class load through StringLookup; loadSongs
     * and onCoverSelected compare the type extra against TYPE_FOLDER and TYPE_ALBUM.
     */
    public static final String EXTRA_TITLE_KEY = StringLookup.lookup("", "");
    public static final String EXTRA_TYPE_KEY = StringLookup.lookup("", "");
    public static final String TYPE_FOLDER = StringLookup.lookup("", "");
    public static final String TYPE_ALBUM = StringLookup.lookup("", "");
    public static final String EXTRA_IMAGE_PATH_KEY = StringLookup.lookup("", "");
    public static final String EXTRA_POSITION_KEY = StringLookup.lookup("", "");
    public static final String EXTRA_ALBUM_ID_KEY = StringLookup.lookup("", "");
    /**
     * Holds the subscription of the current song stream; it is cleared before each new load and on
     * destroy so an older stream stops adding rows.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public SongViewModel songViewModel;

    /**
     * Selection state written by onItemChildClick and read by the delete, play, next-play, queue,
     * ringtone and info handlers; these stay null and -1 until a row's more icon is tapped.
     */
    public View selectedItemView;
    public MusicInfo selectedMusicInfo;
    public int selectedPosition = -1;
    /**
     * playListPopup carries the per-song actions opened from a row; moreListPopup is opened from
     * the top bar's right icon.
     */
    public PopupBuilder moreListPopup;
    public PopupBuilder playListPopup;
    public PopMorePlayListLayoutBinding morePopupBinding;
    public PopPlayListLayoutBinding playPopupBinding;
    // request code for the system delete confirmation
    public int REQUEST_DELETE_SONG = 57;


    @Override
    public int getLayoutId() {
        return R.layout.activity_package_detail_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Runs before anything else so the popup views exist and their click handlers are bound to
        // this activity.
        initPopups();

        // A second view model used only for deleting songs and updating song files, apart from
        // viewModel, which loads the list.
        songViewModel = new SongViewModel();
        songViewModel.init(this);

        Intent intent = this.getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE_KEY);
        String imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH_KEY);
        albumId = intent.getIntExtra(EXTRA_POSITION_KEY, -1);

        // A path containing the marker string is loaded directly; otherwise the album id extra is
        // tried as a source of album art.
        if(!TextUtils.isEmpty(imagePath) && imagePath.contains(StringLookup.lookup("", ""))) {
            ImageLoader.loadImage(binding.imageArtUriView, imagePath);
        }
        else {
            String albumIdStr = intent.getStringExtra(EXTRA_ALBUM_ID_KEY);

            try {

                if(!TextUtils.isEmpty(albumIdStr)) {
                    long albumId = Long.parseLong(albumIdStr);

                    // Appends the numeric id to DocumentUtils.defaultUri, so id 12 gives that base
                    // URI ending in /12.
                    Uri uri = ContentUris.withAppendedId(DocumentUtils.defaultUri, albumId);

                    Glide.with(binding.imageArtUriView)
                            .load(uri)
                            .into(new SimpleTarget<Drawable>() {
                                // The image path is shown as soon as Glide starts; if the album
                                // art then loads, onResourceReady replaces it, otherwise nothing
                                // here replaces the path image.
                                @Override
                                public void onLoadStarted(@Nullable Drawable placeholder) {
                                    super.onLoadStarted(placeholder);

                                    ImageLoader.loadImage(binding.imageArtUriView, imagePath);
                                }

                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {
                                    binding.imageArtUriView.setImageDrawable(resource);
                                }
                            });
                }
                else {
                    ImageLoader.loadImage(binding.imageArtUriView, imagePath);
                }
            }
            catch (Exception e) {
                // A non-numeric album id extra makes parseLong throw and lands here, leaving the
                // header image unset.
                e.printStackTrace();
            }
        }

        binding.topBar.setSongsSortVisibility(View.GONE);
        binding.topBar.setRightSortVisibility(View.GONE);
        binding.topBar.setLayoutVisibility(View.GONE);
        binding.topBar.setRightAddVisibility(View.GONE);

        binding.title.setText(title);

        songAdapter = new SongListAdapter();

        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setItemAnimator(new FadeInDownAnimator());

        songAdapter.bindToRecyclerView(binding.list);

        // Every later load, including reloads after deletes or info changes, reaches the list
        // through this observer.
        viewModel.songsLiveData.observe(this, songs -> onSongsLoaded(songs));

        songAdapter.setOnItemChildClickListener(this);
        songAdapter.setOnItemClickListener(this);

        loadSongs();

        binding.topBar.setRightAddImageListener(this::onAddSearchClick);
        binding.topBar.setOnRightIconClickListener(this::onRightIconClick);
        binding.topBar.setOnLeftClickListener(this::onBackClick);

        // For one locale language the back arrow is swapped for a mirrored drawable.
        if(TextUtils.equals(getResources().getConfiguration().locale.getLanguage(), StringLookup.lookup("", ""))) {
            binding.topBar.getIvLeft().setImageResource(R.drawable.return_right);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MusicInfo musicInfo = (MusicInfo) adapter.getItem(position);

        // Rows are either songs or ad entries; only songs start playback.
        if(!musicInfo.isADInfo()) {

            Intent intent = new Intent(this, MusicPlayActivity.class);
            // The whole adapter list is handed to the player, starting at the tapped index, so the
            // queue follows the on-screen order.
            MusicApplication.playPlaylist(SongInfoConverter.convert(adapter.getData()), position);

            ImageView imageView = view.findViewById(com.bytedance.R.id.image);

            // The row image is the shared element; if building the transition throws, the player
            // screen is not started, though playback has already begun.
            try {
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView,
                        getString(R.string.transition_animation_image));
                startActivity(intent, optionsCompat.toBundle());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            // normal ad and other app referrer ad

            BaseReferrer item = musicInfo.referrerItem;

            if(item != null) {

                // A referrer with a web URL opens that URL; otherwise its package is opened.
                if(!TextUtils.isEmpty(item.webappurl)) {
                    ActivityLauncher.openUrl(this, item.webappurl);
                }
                else {
                    String packageName = item.getPkg(true);
                    ActivityLauncher.openInPackage(this, packageName);
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();

        if(id == R.id.moreImage) {
            int[] xy = new int[2];
            view.getLocationOnScreen(xy);

            // Integer division runs before the float conversion, so a 1921-pixel screen gives 960.
            float centerY = ScreenUtils.getScreenHeight() / 2;

            // top or bottom
            if(xy[1] > centerY) {
                playListPopup.showAt(view, 1, 0, 0, -20);
            }
            else {
                playListPopup.showAt(view, 2, 0, 0, 20);
            }

            // The selection is saved here and read only when a popup action is tapped later.
            selectedMusicInfo = (MusicInfo) adapter.getItem(position);
            selectedPosition = position;
            selectedItemView = adapter.getViewByPosition(position, com.bytedance.R.id.image);
        }
    }

    @Subscribe(tags = @Tag("freshMusicAlbumImage"))
    public void freshMusicImageRxBus(String message) {
        // The message must hold the flag and the image separated by the looked-up separator;
        // without a separator strings[1] throws.
        String[] strings = message.split(StringLookup.lookup("", ""));

        String albumFlag = strings[0];
        String albumImage = strings[1];

        songAdapter.setImageArtUriById(albumFlag, albumImage);
    }

    /**
     * The type extra must be present, since equals is called on it; a type matching neither
     * constant loads nothing.
     */
    public final void loadSongs() {
        Intent intent = this.getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE_KEY);
        String type = intent.getStringExtra(EXTRA_TYPE_KEY);

        if(type.equals(TYPE_FOLDER)) {
            this.viewModel.loadFolderSongs(title);
        }
        else if (type.equals(TYPE_ALBUM)) {
            this.viewModel.loadAlbumSongs(title);
        }
    }

    public final void initPopups() {

        // init normal playlist popup
        View playView = this.getLayoutInflater().inflate(R.layout.pop_play_list_layout, null);
        playPopupBinding = DataBindingUtil.bind(playView);
        playPopupBinding.title.setVisibility(View.GONE);

        ViewInject.init(playView, this);

        playListPopup = PopupBuilder.builder()
                .setContext(this)
                .setContentView(playPopupBinding.getRoot())
                .setFocusable(true)
                .create();

        // init more playlist popup
        View morePopupView = this.getLayoutInflater().inflate(R.layout.pop_more_play_list_layout, null);
        morePopupBinding = DataBindingUtil.bind(morePopupView);
        ViewInject.init(morePopupView, this);

        morePopupBinding.sortLayout.setVisibility(View.GONE);

        moreListPopup = PopupBuilder.builder()
                .setContext(this)
                .setContentView(morePopupBinding.getRoot())
                .setFocusable(true)
                .create();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result of the system delete confirmation started from deleteSong.
        if(requestCode == REQUEST_DELETE_SONG) {

            if(resultCode == Activity.RESULT_OK) {

                if(selectedMusicInfo != null) {
                    int id = selectedMusicInfo.getId();
                    // String concatenation turns a null field into the text null rather than
                    // passing null on.
                    String singer = "" + selectedMusicInfo.getSinger();
                    String album = "" + selectedMusicInfo.getAlbum();
                    String path = "" + selectedMusicInfo.getPath();
                    String uri = selectedMusicInfo.getUri();

                    // Once the user allows it, the delete is retried and the song's file record is
                    // updated, based on the selection and not on deleteSong's arguments.
                    Uri contentUri = Uri.parse(uri);
                    MusicApplication.getInstance().getContentResolver().delete(contentUri, null, null);

                    songViewModel.updateSongFile(id, singer, album, path);
                }
            }
            else {
                Toast.makeText(this, StringLookup.lookup("", ""),
                        Toast.LENGTH_SHORT).show();
            }

        }
        else {
            // Other request codes go to the AlbumArtSelectDialog, found by the tag onClick shows
            // it with; when it is not showing, the result is dropped.
            Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(AlbumArtSelectDialog.class.getName());

            if(fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    /**
     * One handler serves the header camera button and the per-song popup; each id has its own if
     * block, so only the matching block runs.
     */
    @MultiClick
    @OnClick({R.id.cameraImage, R.id.deleteLayout, R.id.playLayout,
            R.id.playAllLayout, R.id.nextPlayLayout, R.id.addPlayListLayout, R.id.addQueueLayout})
    public void onClick(View v) {

        int id = v.getId();

        if(id == R.id.cameraImage) {
            AlbumArtSelectDialog dialog = new AlbumArtSelectDialog();

            dialog.setImageSelectedListener(s -> onCoverSelected(dialog, s));

            dialog.show(this.getSupportFragmentManager(), AlbumArtSelectDialog.class.getName());
        }

        if(id == R.id.deleteLayout) {
            // Reads selectedMusicInfo without a null check, so a row must have been selected
            // first.
            int songId = selectedMusicInfo.getId();
            String songSinger = selectedMusicInfo.getSinger();
            String album = selectedMusicInfo.getAlbum();
            String path = selectedMusicInfo.getPath();
            String songName = selectedMusicInfo.getName();
            String uri = selectedMusicInfo.getUri();

            DeleteDialog deleteDialog = new DeleteDialog(songName);

            // Values are captured when the popup item is tapped, so a later change of selection
            // does not change what gets deleted.
            deleteDialog.setConfirmListener(() -> deleteSong(songId, songSinger, album, path, uri, deleteDialog));

            deleteDialog.show(getSupportFragmentManager(), DeleteDialog.class.getName());

            playListPopup.dismiss();
        }

        if(id == R.id.playAllLayout) {
            Intent intent = new Intent(this, MusicPlayActivity.class);
            List<MusicInfo> data = songAdapter.getData();

            // With an empty list neither playback nor the player screen starts.
            if(data.isEmpty()) {
                return;
            }

            MusicApplication.playPlaylist(SongInfoConverter.convert(data), 0);

            this.startActivity(intent);
        }

        if(id == R.id.addPlayListLayout) {

            if(selectedMusicInfo != null) {
                int songId = selectedMusicInfo.getId();

                AddToPlayListDialog addToPlayListDialog = new AddToPlayListDialog(songId);
                addToPlayListDialog.show(getSupportFragmentManager(),
                        AddToPlayListDialog.class.getName());

                playListPopup.dismiss();
            }
            else {
                this.showToast(this.getString(R.string.data_error));
            }
        }

        if(id == R.id.playLayout) {
            Intent intent = new Intent(this, MusicPlayActivity.class);
            // Playback starts at the selected row's index, which is -1 when no row was chosen.
            MusicApplication.playPlaylist(SongInfoConverter.convert(songAdapter.getData()), selectedPosition);

            try {
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, selectedItemView,
                        this.getString(R.string.transition_animation_image));

                this.startActivity(intent, optionsCompat.toBundle());
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            playListPopup.dismiss();
        }

        if(id == R.id.nextPlayLayout) {
            com.lzx.starrysky.SongInfo songInfo = new com.lzx.starrysky.SongInfo();
            // The song id is the numeric id followed by AppConfig.buildUniqueName(), for example
            // 42 plus that suffix; the ringtone handler finds the playing song by checking that
            // the id contains the numeric part.
            songInfo.setSongId(selectedMusicInfo.getId() + AppConfig.buildUniqueName());
            String uri = selectedMusicInfo.getUri();
            // The content URI is used when present, the file path when the URI is empty.
            songInfo.setSongUrl(TextUtils.isEmpty(uri) ? selectedMusicInfo.getPath() : uri);
            songInfo.setSongName(selectedMusicInfo.getName());
            songInfo.setArtist(selectedMusicInfo.getSinger());
            songInfo.setSongCover(selectedMusicInfo.getImageArtUri());
            songInfo.setDuration(selectedMusicInfo.getDuration());
            Map<String, String> extras = new HashMap<>();
            // The love value is stored as text in the extras map.
            extras.put(StringLookup.lookup("", ""), "" + selectedMusicInfo.getLove());
            songInfo.setExtras(extras);
            AdSdkFacade.ensureInitialized();
            // The song goes right after the current item: with current index 3 and a queue of 4,
            // nextIndex is 4, equal to the size, so it is appended; with a queue of 6 it is
            // inserted at index 4.
            int nextIndex = AdSdkFacade.getPlayer().getCurrentIndex() + 1;
            AdSdkFacade.ensureInitialized();
            if (nextIndex == AdSdkFacade.getPlayer().getQueue().size()) {
                AdSdkFacade.ensureInitialized();
                AdSdkFacade.getPlayer().add(songInfo);
            } else {
                AdSdkFacade.ensureInitialized();
                AdSdkFacade.getPlayer().add(nextIndex, songInfo);
            }
            showToast(getString(R.string.success));
            playListPopup.dismiss();
        }

        if(id == R.id.addQueueLayout) {
            com.lzx.starrysky.SongInfo songInfo = new com.lzx.starrysky.SongInfo();
            songInfo.setSongId(selectedMusicInfo.getId() + AppConfig.buildUniqueName());
            String uri = selectedMusicInfo.getUri();
            songInfo.setSongUrl(TextUtils.isEmpty(uri) ? selectedMusicInfo.getPath() : uri);
            songInfo.setSongName(selectedMusicInfo.getName());
            songInfo.setArtist(selectedMusicInfo.getSinger());
            songInfo.setSongCover(selectedMusicInfo.getImageArtUri());
            songInfo.setDuration(selectedMusicInfo.getDuration());
            Map<String, String> extras = new HashMap<>();
            extras.put(StringLookup.lookup("", ""), "" + selectedMusicInfo.getLove());
            songInfo.setExtras(extras);
            AdSdkFacade.ensureInitialized();
            // Adding to the queue always appends to the end.
            AdSdkFacade.getPlayer().add(songInfo);
            showToast(getString(R.string.success));
            playListPopup.dismiss();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches the player view and stops any song stream still adding rows.
        binding.musicPlayView.onDetach();
        disposables.clear();
    }

    @OnClick({R.id.equalizerText})
    public void onMoreClick(View view) {
        int id = view.getId();

        if(id == R.id.equalizerText) {
            // The equalizer event is logged before the equalizer screen opens.
            AnalyticsLogger.logEqualizerOpened(StringLookup.lookup("", ""));

            startActivity(new Intent(ModelDetailListActivity.this, EqualizerActivity.class));
            moreListPopup.dismiss();
        }
    }

    @OnClick(R.id.setToRingtoneLayout)
    public void onRingtoneClick(View view) {
        if (view.getId() == R.id.setToRingtoneLayout) {
            // Without permission to write system settings, the settings screen for this package
            // opens with request code 914, which onActivityResult passes on to the album-art
            // dialog branch; the user must tap again after granting.
            if (!Settings.System.canWrite(ModelDetailListActivity.this)) {
                Intent intent = new Intent(StringLookup.lookup("", ""),
                        Uri.parse(StringLookup.lookup("", "") + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, 914);
            } else {
                MusicInfo musicInfo = selectedMusicInfo;
                RingtoneSetter.setRingtone(ModelDetailListActivity.this, RingtoneManager.TYPE_RINGTONE, musicInfo.getPath(), musicInfo.getName());

                AdSdkFacade.ensureInitialized();
                String currentSongId = AdSdkFacade.getPlayer().getCurrentSongId();
                String flag = StringLookup.lookup("", "");

                // The logged flag changes when the selected song is the one currently playing,
                // matched by its numeric id inside the player's song id.
                if (!TextUtils.isEmpty(currentSongId) && currentSongId.contains("" + musicInfo.getId())) {
                    flag = StringLookup.lookup("", "");
                }

                AnalyticsLogger.logRingtoneSet(flag);
            }
            playListPopup.dismiss();
        }
    }

    @OnClick(R.id.musicInfoLayout)
    public void onMusicInfoClick(View view) {

        if(view.getId() == R.id.musicInfoLayout) {
            // Marks the song-info hint as seen and hides that row in this popup for the rest of
            // this activity.
            SettingsStore.setSongInfoNew(false);

            playPopupBinding.musicInfoLayout.setVisibility(View.GONE);

            FileInfoDialog dialog = new FileInfoDialog(selectedMusicInfo);
            dialog.show(this.getSupportFragmentManager(), FileInfoDialog.class.getName());

            this.playListPopup.dismiss();
        }
    }

    @Subscribe(tags = @Tag("fresh_change_music_info"))
    public void freshChangeMusicInfoRxBus(String message) {
        // Any change to song info reloads the list from the view model.
        loadSongs();
    }

    private void onRightIconClick(View view) {
        moreListPopup.show(view);
    }

    private void onAddSearchClick(View view) {
        this.startActivity(new Intent(this, SearchActivity.class));
    }

    private void onBackClick(View view) {
        this.onBackPressed();
    }

    private void onCoverSelected(AlbumArtSelectDialog selectDialog, String imagePath) {
        String type = getIntent().getStringExtra(EXTRA_TYPE_KEY);

        if(type.equals(TYPE_FOLDER)) {
            // The cover is keyed by albumId as text, so a missing extra saves it under -1; the
            // RxBus post carries an empty payload as a refresh signal.
            viewModel.updateFolderCover("" + albumId, imagePath);

            RxBus.get().post(StringLookup.lookup("", ""), "");
        }
        else if (type.equals(TYPE_ALBUM)) {
            viewModel.updateAlbumCover("" + albumId, imagePath);

            RxBus.get().post(StringLookup.lookup("", ""), "");
        }

        ImageLoader.loadImage(binding.imageArtUriView, imagePath);

        selectDialog.dismiss();
    }

    public SongListAdapter songAdapter;

    private void addSong(MusicInfo musicInfo) throws Exception {
        songAdapter.addData(musicInfo);
    }

    /**
     * Runs on an io thread and pauses 40 ms per song, so rows arrive one at a time with the
     * fade-in animation; 50 songs take about two seconds.
     */
    public static void emitSongs(List songInfos, ObservableEmitter emitter) throws Exception {

            for(MusicInfo info : (List<MusicInfo>)songInfos) {
                Thread.sleep(40);
                emitter.onNext(info);
            }
            emitter.onComplete();
    }

    private void onSongsLoaded(List<MusicInfo> songs) {

        // The count is placed between two looked-up strings.
        binding.sizeText.setText(StringLookup.lookup("", "") + songs.size() + StringLookup.lookup("", ""));

        int numSongs = songs.size();
        String songS = " " + getString(R.string.song_s);

        // Zero and one both use the singular word, giving 0 song and 1 song.
        if(numSongs <= 1) {
            songS = " " + getString(R.string.song);
        }

        binding.numSongsText.setText(numSongs + songS);

        // The old rows are removed and the previous stream disposed before the new stream starts,
        // so two loads never add rows at once.
        songAdapter.getData().clear();
        songAdapter.notifyDataSetChanged();

        disposables.clear();
        disposables.add(Observable.create(emitter -> emitSongs(songs, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(n -> {
                    addSong((MusicInfo)n);
                }));
    }

    /**
     * Below Android Q the view model deletes the song; from Q on it is deleted through the content
     * resolver, and a RecoverableSecurityException asks the user through a system dialog whose
     * answer reaches onActivityResult under REQUEST_DELETE_SONG.
     */
    private void deleteSong(int id, String singer, String album, String path, String uri, DeleteDialog dialog) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            songViewModel.deleteSong(id, singer, album, path, uri);
        }
        else {

            try {
                Uri contentUri = Uri.parse(uri);
                MusicApplication.getInstance().getContentResolver().delete(contentUri, null, null);
                songViewModel.updateSongFile(id, singer, album, path);
            }
            catch (RecoverableSecurityException e) {
                e.printStackTrace();

                try {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        IntentSender intentSender = e.getUserAction().getActionIntent().getIntentSender();
                        this.startIntentSenderForResult(intentSender, REQUEST_DELETE_SONG, null, 0, 0, 0, null);
                    }

                }
                catch (IntentSender.SendIntentException se) {
                    se.printStackTrace();
                }
            }
        }

        // The reload runs right away in every branch, even while a system confirmation is still
        // pending.
        loadSongs();

        dialog.dismiss();
    }

}
