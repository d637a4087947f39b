/*
 * Shows the device's songs in a list fed by the view model's songsLiveData, and lets the user
 * play, queue, delete, inspect or set a song as ringtone from a popup menu. The list is rebuilt
 * whenever the view model refreshes: at view creation, on the RxBus "freshSongList" tag, and on
 * sticky SongsEvent posts that carry a new sort. A row's "more" icon stores selectedSong,
 * selectedPosition and clickedImage, and the popup's click handlers then read that shared state,
 * so they depend on that order. Deletion on Android 10 and later goes through the content resolver
 * and may need a consent intent, which onActivityResult completes.
 */
package player.music.play.song.app.ui.song.fragment;

import playback.AdSdkFacade;

import popup.PopupBuilder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.Intent;
import android.content.IntentSender;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;
import com.lzx.starrysky.SongInfo;
import com.safedk.android.utils.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.recyclerview.animators.FadeInDownAnimator;

import app.util2.ActivityLauncher;
import app.util2.RingtoneSetter;
import app.util2.SongInfoConverter;

import org.greenrobot.eventbus.ThreadMode;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.adapter.SongListAdapter;
import player.music.play.song.app.base.BaseFragment;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.bean.SongsEvent;
import player.music.play.song.app.custom.SideBar;
import player.music.play.song.app.databinding.FragmentSongLayoutBinding;
import player.music.play.song.app.databinding.PopPlayListLayoutBinding;
import player.music.play.song.app.dialog.AddToPlayListDialog;
import player.music.play.song.app.dialog.DeleteDialog;
import player.music.play.song.app.dialog.FileInfoDialog;
import player.music.play.song.app.referrer.BaseReferrer;
import player.music.play.song.app.ui.play.activity.MusicPlayActivity;
import player.music.play.song.app.ui.song.viewmodel.SongViewModel;

import StringTable.StringLookup;

import io.reactivex.Observer;
import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import analytics.AnalyticsLogger;
import analytics.SettingsStore;

import app.config.AppConfig;

import com.hwangjr.rxbus.RxBus;

import org.greenrobot.eventbus.EventBus;

public class SongFragment extends BaseFragment<FragmentSongLayoutBinding, SongViewModel> implements BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {
    public SongListAdapter songAdapter;
    /**
     * Song whose "more" icon was tapped last. Popup handlers read it, and a confirmed delete
     * result sets it back to null.
     */
    public MusicInfo selectedSong = null;
    /**
     * Stays -1 until a "more" click. playLayout passes it to playback as the start index.
     */
    public int selectedPosition = -1;
    public LinearLayoutManager layoutManager;
    /**
     * Holds the staggered list feed's subscriptions so onDestroyView can stop emissions to a view
     * that is gone.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * False while SongsObserver is adding rows. reloadSongs drops any new list until onComplete or
     * onDestroyView sets it back to true.
     */
    public boolean loadFinished = true;
    /**
     * Request code that ties the delete-consent intent to onActivityResult.
     */
    public int deleteRequestCode = 57;

    public PopupBuilder popupHelper;
    /**
     * Image view of the row whose menu was opened. playLayout uses it as the shared element of the
     * transition.
     */
    public View clickedImage;
    public PopPlayListLayoutBinding popPlayListBinding;

    /**
     * RxBus calls this when "freshSongList" is posted. The string is ignored, and the refresh
     * reaches reloadSongs through songsLiveData.
     */
    @Subscribe(tags = {@Tag("freshSongList")})
    public void freshRxBus(String name) {
        viewModel.refreshSongs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_song_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a feed still running so it cannot add rows to the next view's adapter.
        this.disposables.clear();
        // Reset so the next view accepts a list even when the old feed was cut off before
        // onComplete.
        this.loadFinished = true;
    }

    private void reloadSongs(List<MusicInfo> list) {
        // While a feed is running, the whole new list is skipped, so the adapter is never cleared
        // under an active feed.
        if (this.loadFinished) {
            this.songAdapter.getData().clear();
            this.songAdapter.notifyDataSetChanged();
            // Songs are emitted one by one with a short delay so the item animator shows each insertion
            Observable.<MusicInfo>create(emitter -> {
                for (MusicInfo info : list) {
                    // The sleep runs on the io scheduler, not the main thread. A 100-song list
                    // takes about 100 × 40 ms = 4 seconds to fill.
                    Thread.sleep(40);
                    emitter.onNext(info);
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SongsObserver(this));
        }
    }

    private void scrollToLetter(String words) {
        // Only the first character of the touched letter is looked up. A result of -1 means no
        // group, and the list stays where it is.
        int pos = songAdapter.findGroupPosition(words.charAt(0));
        if (pos != -1) {
            layoutManager.scrollToPositionWithOffset(pos, 0);
        }
    }

    /**
     * Adapter, listeners and observer are set up before refreshSongs, so the first list finds
     * everything ready.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(getContext());
        binding.songList.setLayoutManager(layoutManager);
        songAdapter = new SongListAdapter();
        binding.songList.setItemAnimator(new FadeInDownAnimator());
        songAdapter.bindToRecyclerView(binding.songList);
        songAdapter.setOnItemChildClickListener(this);
        songAdapter.setOnItemClickListener(this);
        binding.sideBar.setOnTouchLetterChangedListener(this::scrollToLetter);
        binding.sideBar.setOnTextPositionChangedListener(new SideBar.OnTextPositionChangedListener() {
            @Override
            public void onTextPositionChanged(String text, int position) {
                binding.barTips.setVisibility(View.VISIBLE);
                // Centres the tip bubble on the touched letter, then adds 150. Example: sideBar
                // top 100, position 300, tip height 60 gives top 370 and a margin of 520.
                int top = binding.sideBar.getTop() + position - (binding.barTips.getHeight() / 2);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.barTips.getLayoutParams();
                layoutParams.topMargin = top + 150;
                binding.barTips.setLayoutParams(layoutParams);
                binding.barTips.setText(text);
            }

            @Override
            public void onTextPositionReset() {
                binding.barTips.setVisibility(View.INVISIBLE);
            }
        });
        viewModel.songsLiveData.observe(this, this::reloadSongs);
        initPopupWindow();

        viewModel.refreshSongs();
    }

    /**
     * Inflates the popup menu once per view. Each "new" badge stays hidden once its SettingsStore
     * flag is false.
     */
    public final void initPopupWindow() {
        View popView = getLayoutInflater().inflate(R.layout.pop_play_list_layout, null);
        popPlayListBinding = DataBindingUtil.bind(popView);
        popPlayListBinding.overlayLayout.setVisibility(View.GONE);
        if (!SettingsStore.isSongInfoNew()) {
            popPlayListBinding.tipLayout.setVisibility(View.GONE);
        }
        if (!SettingsStore.isRingtoneNew()) {
            popPlayListBinding.autoSaveLayout.setVisibility(View.GONE);
        }
        // ViewInject gets popView and this fragment, whose @OnClick methods name the popup's
        // views.
        ViewInject.init(popView, this);
        popupHelper = PopupBuilder.builder().context(getContext())
            .contentView(popPlayListBinding.getRoot())
            .focusable(true).build();
    }

    /**
     * Entries with isADInfo open their referrer's web URL if it has one, else its package. Other
     * rows start the adapter's whole list at the tapped position and open the player.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MusicInfo musicInfo = ((MusicInfo) adapter.getItem(position));
        if (musicInfo == null || musicInfo.isADInfo()) {
            BaseReferrer item = musicInfo.referrerItem;
            if (item == null) {
                return;
            } else {
                if (!TextUtils.isEmpty(item.webappurl)) {
                    ActivityLauncher.openUrl(getContext(), item.webappurl);
                } else {
                    ActivityLauncher.openInPackage(getContext(), item.getPkg(true));
                }
                return;
            }
        }
        Intent musicActivity = new Intent(getContext(), MusicPlayActivity.class);
        List<SongInfo> songInfoList = SongInfoConverter.convert(adapter.getData());
        MusicApplication.playPlaylist(songInfoList, position);
        // The tapped row's image is the shared element. Its transition name string must match the
        // one the player screen uses.
        ImageView transitionView = view.findViewById(com.bytedance.R.id.image);
        try {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                transitionView, getString(R.string.transition_animation_image));
            safedkStartActivity(this, musicActivity, options.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.moreImage) {
            int[] locations = new int[2];
            view.getLocationOnScreen(locations);
            float screenHeight = ScreenUtils.getScreenHeight();
            // Rows in the lower half of the screen use showAt mode 1 with a -20 offset, others
            // mode 2 with +20. Example: y 1200 on a 2000-pixel screen is above 1000, so mode 1.
            if (locations[1] > screenHeight / 2) {
                popupHelper.showAt(view, 1, 0, 0, -20);
            } else {
                popupHelper.showAt(view, 2, 0, 0, 20);
            }
            // This state is saved on every "more" tap, before the user can reach any popup entry.
            selectedSong = (MusicInfo) adapter.getItem(position);
            selectedPosition = position;
            clickedImage = adapter.getViewByPosition(position, com.bytedance.R.id.image);
        }
    }

    /**
     * Each branch checks viewId on its own. The delete, play-next and queue branches read
     * selectedSong directly, so they rely on onItemChildClick having set it.
     */
    @OnClick({R.id.deleteLayout, R.id.addPlayListLayout, R.id.nextPlayLayout, R.id.playLayout, R.id.addQueueLayout})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.deleteLayout) {
            // The fields are copied into locals so the confirm lambda deletes this song even if
            // selectedSong changes while the dialog is open.
            int id = selectedSong.getId();
            String singer = selectedSong.getSinger();
            String album = selectedSong.getAlbum();
            String path = selectedSong.getPath();
            String title = selectedSong.getName();
            String uri = selectedSong.getUri();
            DeleteDialog dialog = new DeleteDialog(title);
            dialog.setConfirmListener(() -> deleteSong(id, singer, album, path, uri, dialog));
            dialog.show(getChildFragmentManager(), DeleteDialog.class.getName());
            popupHelper.dismiss();
        }
        if (viewId == R.id.addPlayListLayout) {
            if (selectedSong != null) {
                int id = selectedSong.getId();
                AddToPlayListDialog dialog = new AddToPlayListDialog(id);
                dialog.show(getChildFragmentManager(), AddToPlayListDialog.class.getName());
                popupHelper.dismiss();
            } else {
                showToast(getString(R.string.data_error));
            }
        }
        if (viewId == R.id.playLayout) {
            Intent musicActivity = new Intent(getContext(), MusicPlayActivity.class);
            List<SongInfo> songInfoList = SongInfoConverter.convert(songAdapter.getData());
            // Playback starts at selectedPosition within the adapter's current data.
            MusicApplication.playPlaylist(songInfoList, selectedPosition);
            try {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    clickedImage, getString(R.string.transition_animation_image));
                safedkStartActivity(this, musicActivity, options.toBundle());
            } catch (Exception e) {
                e.printStackTrace();
            }
            popupHelper.dismiss();
        }
        if (viewId == R.id.nextPlayLayout) {
            SongInfo songInfo = new SongInfo();
            // The id gets a suffix from AppConfig.buildUniqueName, so adding the same track twice
            // yields two different ids. Both keep the numeric id as a prefix.
            songInfo.setSongId(selectedSong.getId() + AppConfig.buildUniqueName());
            String uri = selectedSong.getUri();
            // Uses the file path when the song has no content URI.
            songInfo.setSongUrl(TextUtils.isEmpty(uri) ? selectedSong.getPath() : uri);
            songInfo.setSongName(selectedSong.getName());
            songInfo.setArtist(selectedSong.getSinger());
            songInfo.setSongCover(selectedSong.getImageArtUri());
            songInfo.setDuration(selectedSong.getDuration());
            Map<String, String> map = new HashMap<>();
            // The love value is stored as a string under a key taken from StringLookup.
            map.put(StringLookup.lookup("", ""), selectedSong.getLove() + "");
            songInfo.setExtras(map);
            try {
                // Insert right after the current song, or append when it is the last one
                AdSdkFacade.init();
                int index = AdSdkFacade.player().getCurrentIndex();
                AdSdkFacade.init();
                // Example: current index 4 in a list of 5 gives 5 == 5, so append. Index 1 of 5
                // inserts at 2.
                if ((index + 1) == AdSdkFacade.player().getPlaylist().size()) {
                    AdSdkFacade.init();
                    AdSdkFacade.player().appendSong(songInfo);
                } else {
                    AdSdkFacade.init();
                    AdSdkFacade.player().insertSong(index + 1, songInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The success toast appears even when the player call threw and the exception was
            // caught.
            showToast(getString(R.string.success));
            popupHelper.dismiss();
        }
        if (viewId == R.id.addQueueLayout) {
            SongInfo songInfo = new SongInfo();
            songInfo.setSongId(selectedSong.getId() + AppConfig.buildUniqueName());
            String uri = selectedSong.getUri();
            songInfo.setSongUrl(TextUtils.isEmpty(uri) ? selectedSong.getPath() : uri);
            songInfo.setSongName(selectedSong.getName());
            songInfo.setArtist(selectedSong.getSinger());
            songInfo.setSongCover(selectedSong.getImageArtUri());
            songInfo.setDuration(selectedSong.getDuration());
            Map<String, String> map = new HashMap<>();
            map.put(StringLookup.lookup("", ""), selectedSong.getLove() + "");
            songInfo.setExtras(map);
            try {
                AdSdkFacade.init();
                // Queue adds always go to the end, whatever is playing now.
                AdSdkFacade.player().appendSong(songInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(getString(R.string.success));
            popupHelper.dismiss();
        }
    }

    /**
     * Clears the "new" flag in SettingsStore and hides the badge now. Once the flag is false,
     * initPopupWindow keeps the badge hidden on later views.
     */
    @OnClick({R.id.musicInfoLayout})
    public void onMusicInfoClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.musicInfoLayout) {
            new FileInfoDialog(selectedSong).show(getChildFragmentManager(), FileInfoDialog.class.getName());
            popupHelper.dismiss();
            SettingsStore.setSongInfoNew(false);
            popPlayListBinding.tipLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.setToRingtoneLayout})
    public void onRingtoneClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.setToRingtoneLayout) {
            // Without write-settings permission, opens a system screen for this package with
            // request code 0x392. onActivityResult handles only deleteRequestCode, so the user
            // taps the entry again after granting.
            if (!Settings.System.canWrite(getContext())) {
                Intent intent = new Intent(StringLookup.lookup("", ""),
                    Uri.parse(StringLookup.lookup("", "") + getContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                safedkStartActivityForResult(this, intent, 0x392);
            } else {
                RingtoneSetter.setRingtone(getContext(), RingtoneManager.TYPE_RINGTONE, selectedSong.getPath(), selectedSong.getName());
                AdSdkFacade.init();
                String playId = AdSdkFacade.player().getCurrentId();
                String eventId = StringLookup.lookup("", "");
                // Picks the second event key when the current player id contains this song's
                // numeric id, as the queued ids built in onClick do.
                if (!TextUtils.isEmpty(playId) && playId.contains(selectedSong.getId() + "")) {
                    eventId = StringLookup.lookup("", "");
                }
                AnalyticsLogger.logRingtoneSet(eventId);
            }
            popupHelper.dismiss();
        }
    }

    @Subscribe(tags = {@Tag("freshMusicAlbumImage")})
    public void freshMusicImageRxBus(String data) {
        // The payload must hold an id and an art URI joined by the looked-up separator. splits[1]
        // needs at least one separator.
        String[] splits = data.split(StringLookup.lookup("", ""));
        String id = splits[0];
        String imageArtUri = splits[1];
        songAdapter.setImageArtUriById(id, imageArtUri);
    }

    /**
     * Sticky, so a sort posted before this fragment registered still reaches it when it registers.
     * A new SongsEvent is built from the posted values rather than keeping the posted instance.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSongsHandleEvent(SongsEvent songsEvent) {
        SongsEvent cloneSongEvent = new SongsEvent(songsEvent.getViewName(), songsEvent.getSortWay(), songsEvent.getSortFlag());
        viewModel.songsEvent = cloneSongEvent;
        songAdapter.setOnItemClickListener(this);
        viewModel.refreshSongs();
    }

    /**
     * Below Android 10 the view model does the whole deletion. From Android 10 on, the content
     * resolver deletes the URI first, then the view model updates its records.
     */
    private void deleteSong(int id, String singer, String album, String path, String uri, DeleteDialog dialog) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            viewModel.deleteSong(id, singer, album, path, uri);
        } else {
            // From Android 10 on, deleting another app's media may need the user's consent
            try {
                new File(path);
                MusicApplication.getInstance().getContentResolver().delete(Uri.parse(uri), null, null);
                viewModel.updateSongFile(id, singer, album, path);
            } catch (RecoverableSecurityException e) {
                e.printStackTrace();
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // This branch only runs on Android 10 or later, so both version checks
                        // pass and the user action's intent sender is used.
                        startIntentSenderForResult(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? e.getUserAction().getActionIntent().getIntentSender() : null, deleteRequestCode, null, 0, 0, 0, null);
                    }
                } catch (IntentSender.SendIntentException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Closed after either branch, including when a consent screen was launched.
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Approval repeats the delete for selectedSong as it is now, not the values captured when
        // the dialog opened. Any other result shows a toast.
        if (requestCode == deleteRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (selectedSong != null) {
                    int id = selectedSong.getId();
                    // Adding to "" turns a null into the text "null" instead of passing null on.
                    String singer = "" + selectedSong.getSinger();
                    String album = "" + selectedSong.getAlbum();
                    String path = "" + selectedSong.getPath();
                    Uri uri = Uri.parse(selectedSong.getUri());
                    MusicApplication.getInstance().getContentResolver().delete(uri, null, null);
                    viewModel.updateSongFile(id, singer, album, path);
                    // Cleared so a later result with the same code finds no song and changes
                    // nothing.
                    selectedSong = null;
                }
            } else {
                Toast
                    .makeText(getContext(), StringLookup.lookup("", ""), Toast.LENGTH_SHORT)
                    .show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers on both buses so the RxBus tags and the sticky SongsEvent reach this fragment.
        // The matching unregister is in onDestroy.
        RxBus.get().register(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        EventBus.getDefault().unregister(this);
    }

    // Logs the call and skips a null intent before starting the activity
    public static void safedkStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        // The logged text is fixed; nothing from the intent or request code is logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    // Logs the call and skips a null intent before starting the activity
    public static void safedkStartActivity(Fragment fragment, Intent intent, Bundle options) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent, options);
    }

    /**
     * Static nested class holding an explicit fragment reference. It adds rows one at a time on
     * the main thread and toggles loadFinished around the feed.
     */
    private static class SongsObserver implements Observer<MusicInfo> {
        final SongFragment fragment;

        SongsObserver(SongFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Registered so onDestroyView can cancel the feed.
            fragment.disposables.add(disposable);
        }

        @Override
        public void onNext(MusicInfo musicInfo) {
            // Set on every row, so reloadSongs refuses new lists from the first added song on.
            fragment.loadFinished = false;
            fragment.songAdapter.addData(musicInfo);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {
            fragment.loadFinished = true;
        }
    }
}
