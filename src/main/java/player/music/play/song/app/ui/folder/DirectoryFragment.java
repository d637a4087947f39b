/*
 * Lists one directory's entries, lets the user open an entry or pick a menu action for it, and
 * carries out that action on the music found there. Tapping an entry's menu calls showPopup, which
 * stores selectedFile, filePaths and listType; a menu click then asks fileOperator to load
 * MusicInfo for a path and records pendingAction. Two LiveData observers read the loaded list and
 * pendingAction to queue songs, start playback, delete, or open an info or playlist dialog. On
 * Android Q and later, a delete may need the user's consent, and onActivityResult finishes it
 * through pendingInfo.
 */
package player.music.play.song.app.ui.folder;

import playback.AdSdkFacade;

import popup.PopupBuilder;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;
import com.lzx.starrysky.SongInfo;
import com.nbsp.materialfilepicker.widget.EmptyRecyclerView;
import com.safedk.android.utils.Logger;

import listener.ItemClickListener;

import app.io.filter.FileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.io.files.FileType;
import app.io.files.FileUtils;
import app.util2.RingtoneSetter;
import app.util2.SongInfoConverter;
import app.config.AppConfig;

import scanner.RepeatMode;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.adapter.DirectoryAdapter;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.databinding.PopPlayListLayoutBinding;
import player.music.play.song.app.dialog.AddToPlayListDialog;
import player.music.play.song.app.dialog.DeleteDialog;
import player.music.play.song.app.dialog.FileInfoDialog;
import player.music.play.song.app.ui.play.activity.MusicPlayActivity;
import player.music.play.song.app.ui.song.viewmodel.SongViewModel;

import StringTable.StringLookup;

/**
 * Needs a host context that implements OnFileChosenListener, and arguments set by newInstance;
 * readArguments fails without them.
 */
public class DirectoryFragment extends Fragment {

    /**
     * Bundle keys that newInstance writes and readArguments reads, so the two must stay paired.
     */
    public static final String FILE_ARG_KEY = StringLookup.lookup("", "");
    public static final String FILTER_ARG_KEY = StringLookup.lookup("", "");

    /**
     * Set from the host in onAttach and cleared in onDetach; the row click handler checks it for
     * null before use.
     */
    public OnFileChosenListener listener;
    public EmptyRecyclerView recyclerView;
    public DirectoryAdapter adapter;
    /**
     * Made anew in each onCreateView and released in onDestroyView; its playLiveData and
     * deleteLiveData feed the two observers set up in onViewCreated.
     */
    public RepeatMode fileOperator;
    public SongViewModel songViewModel;

    public View emptyView;
    public File directory;
    public FileFilter fileFilter;
    public PopupBuilder directoryMenuPopup;
    public PopupBuilder songMenuPopup;
    /**
     * Entry whose menu was opened last; null until showPopup runs, and every menu handler
     * dereferences it.
     */
    public File selectedFile = null;
    /**
     * Absolute paths of the plain files listed when the menu opened, passed with each
     * fileOperator.addPaths call.
     */
    public List<String> filePaths = null;
    public FileType.FileKind listType;

    /**
     * Song waiting for the user's delete consent; set in the RecoverableSecurityException handler
     * and cleared after a successful delete in onActivityResult.
     */
    public MusicInfo pendingInfo;
    /**
     * Request code used for the consent IntentSender and matched in onActivityResult.
     */
    public int deleteRequestCode = 57;


    /**
     * Computed once when the fragment is constructed; a 2340-pixel-high screen gives 1170.
     */
    public int halfScreenHeight = ScreenUtils.getScreenHeight() / 2;
    /**
     * Names the last menu action. Each observer compares it with fixed keys to decide what to do
     * with the loaded list.
     */
    public String pendingAction = StringLookup.lookup("", "");

    /**
     * Implemented by the host to receive a tapped entry with the plain-file paths of the current
     * listing.
     */
    public interface OnFileChosenListener {
        void onFileChosen(File file, List<String> currentPaths);
    }

    /**
     * Directories are left out of filePaths. Entries [Music/, a.mp3, b.mp3] give the two file
     * paths in the adapter's order.
     */
    private void showPopup(View anchorView, File file, FileType.FileKind listType) {
        selectedFile = file;
        List<File> files = adapter.getFiles();
        filePaths = new ArrayList<>();

        for (File innerFile : files) {
            if (innerFile.isFile()) {
                filePaths.add(innerFile.getAbsolutePath());
            }
        }

        this.listType = listType;
        int[] location = new int[2];
        // location[1] is the anchor's y position on screen, compared with halfScreenHeight below.
        anchorView.getLocationOnScreen(location);
        // Show the menu above the anchor in the lower half of the screen, below it otherwise
        if (FileType.FileKind.DIRECTORY == listType) {
            // With halfScreenHeight 1170, an anchor at y 1500 takes this branch and one at y 300
            // takes the else branch.
            if (location[1] > halfScreenHeight) {
                directoryMenuPopup.showAt(anchorView, 1, 0, 0, -20);
            } else {
                directoryMenuPopup.showAt(anchorView, 2, 0, 0, 20);
            }
        } else {
            if (location[1] > halfScreenHeight) {
                songMenuPopup.showAt(anchorView, 1, 0, 0, -20);
            } else {
                songMenuPopup.showAt(anchorView, 2, 0, 0, 20);
            }
        }
    }

    /**
     * Both values go in as Serializable arguments, so they survive the fragment being re-created.
     */
    public static DirectoryFragment newInstance(File location, FileFilter fileFilter) {
        DirectoryFragment fragment = new DirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(FILE_ARG_KEY, location);
        bundle.putSerializable(FILTER_ARG_KEY, fileFilter);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void initDirectoryMenu() {
        View popView = getLayoutInflater().inflate(R.layout.pop_play_list_layout, null);
        PopPlayListLayoutBinding popPlayListLayoutBinding = DataBindingUtil.bind(popView);
        popPlayListLayoutBinding.setToRingtoneLayout.setVisibility(View.GONE);
        popPlayListLayoutBinding.deleteLayout.setVisibility(View.GONE);
        popPlayListLayoutBinding.addPlayListLayout.setVisibility(View.GONE);
        popPlayListLayoutBinding.musicInfoLayout.setVisibility(View.GONE);
        popPlayListLayoutBinding.playListOnlyLayout.setVisibility(View.GONE);
        ViewInject.init(popView, this);
        directoryMenuPopup = PopupBuilder.builder().context(getContext()).contentView(popPlayListLayoutBinding.getRoot()).outsideTouchable(true).build();
    }

    /**
     * Same layout with only playListOnlyLayout hidden, so the song menu also offers delete,
     * playlist, info and ringtone rows.
     */
    public final void initSongMenu() {
        View popView = getLayoutInflater().inflate(R.layout.pop_play_list_layout, null);
        PopPlayListLayoutBinding popPlayListLayoutBinding = DataBindingUtil.bind(popView);
        popPlayListLayoutBinding.playListOnlyLayout.setVisibility(View.GONE);
        ViewInject.init(popView, this);
        songMenuPopup = PopupBuilder.builder().context(getContext()).contentView(popPlayListLayoutBinding.getRoot()).outsideTouchable(true).build();
    }

    public final void readArguments() {
        // Throws if the fragment was created without arguments. directory stays null when its key
        // is absent.
        Bundle bundle = Objects.requireNonNull(getArguments());
        if (bundle.containsKey(FILE_ARG_KEY)) {
            directory = (File) getArguments().getSerializable(FILE_ARG_KEY);
        }
        this.fileFilter = (FileFilter) getArguments().getSerializable(FILTER_ARG_KEY);
    }

    /**
     * Needs recyclerView and emptyView from onCreateView and directory and fileFilter from
     * readArguments, so it must run after both.
     */
    public final void setupAdapter() {
        adapter = new DirectoryAdapter(FileUtils.listSorted(directory, fileFilter));
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The host may already be detached, in which case the tap is ignored.
                if (listener != null) {
                    File selectedFile = DirectoryFragment.this.adapter.getFile(position);
                    List<File> files = DirectoryFragment.this.adapter.getFiles();
                    List<String> filePaths = new ArrayList<>();
                    for (File file : files) {
                        if (file.isFile()) {
                            filePaths.add(file.getAbsolutePath());
                        }
                    }
                    listener.onFileChosen(selectedFile, filePaths);
                }
            }
        });

        adapter.setFileClickListener((v, file, listType) -> showPopup(v, file, listType));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The list view shows emptyView in place of rows when the directory has no matching
        // entries.
        recyclerView.setEmptyView(emptyView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the user's consent to delete a song the app does not own
        if (requestCode == deleteRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A result arriving after pendingInfo was cleared does nothing.
                if (pendingInfo != null) {
                    int id = pendingInfo.getId();
                    // Concatenating with "" turns a null value into the text "null" instead of
                    // passing null to updateSongFile.
                    String singer = pendingInfo.getSinger() + "";
                    String album = pendingInfo.getAlbum() + "";
                    String path = pendingInfo.getPath() + "";
                    Uri uri = Uri.parse(pendingInfo.getUri());
                    MusicApplication.getInstance().getContentResolver().delete(uri, null, null);
                    songViewModel.updateSongFile(id, singer, album, path);
                    // Cleared so that a repeated result cannot delete the same song twice.
                    pendingInfo = null;
                }
            } else {
                // Any result other than RESULT_OK, such as the user declining, only shows a toast
                // and keeps pendingInfo.
                Toast.makeText(getContext(), StringLookup.lookup("", ""), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement
        // OnFileChosenListener.
        listener = (OnFileChosenListener) context;
    }

    @OnClick({R.id.addPlayListLayout, R.id.deleteLayout, R.id.playLayout, R.id.nextPlayLayout, R.id.addQueueLayout})
    public void onClick(View view) {
        if (view.getId() == R.id.deleteLayout) {
            String path = selectedFile.getAbsolutePath();
            fileOperator.deleteFile(path);
            pendingAction = StringLookup.lookup("", "");
            songMenuPopup.dismiss();
        }

        if (view.getId() == R.id.addPlayListLayout) {
            String path = selectedFile.getAbsolutePath();
            fileOperator.deleteFile(path);
            pendingAction = StringLookup.lookup("", "");
            songMenuPopup.dismiss();
        }

        if (view.getId() == R.id.playLayout) {
            // A folder entry loads the folder itself.
            if (FileType.FileKind.DIRECTORY == listType) {
                String path = selectedFile.getAbsolutePath();
                fileOperator.addPaths(path, filePaths);
                directoryMenuPopup.dismiss();
            } else {
                // A song loads its parent folder, so the whole folder plays and the observer then
                // finds the song's position in it.
                String path = selectedFile.getParent();
                fileOperator.addPaths(path, filePaths);
                songMenuPopup.dismiss();
            }
            pendingAction = StringLookup.lookup("", "");
        }

        if (view.getId() == R.id.nextPlayLayout) {
            // For play-next, both kinds of entry load from the selected file's own absolute path.
            if (FileType.FileKind.DIRECTORY == listType) {
                String path = selectedFile.getAbsolutePath();
                fileOperator.addPaths(path, filePaths);
                directoryMenuPopup.dismiss();
            } else {
                String path = selectedFile.getAbsolutePath();
                fileOperator.addPaths(path, filePaths);
                songMenuPopup.dismiss();
            }
            pendingAction = StringLookup.lookup("", "");
        }

        if (view.getId() == R.id.addQueueLayout) {
            if (FileType.FileKind.DIRECTORY == listType) {
                String path = selectedFile.getAbsolutePath();
                fileOperator.addPaths(path, filePaths);
                directoryMenuPopup.dismiss();
            } else {
                String path = selectedFile.getAbsolutePath();
                fileOperator.addPaths(path, filePaths);
                songMenuPopup.dismiss();
            }
            pendingAction = StringLookup.lookup("", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view gets its own fileOperator and view model. recyclerView and emptyView are
        // looked up here for setupAdapter.
        View view = inflater.inflate(R.layout.fragment_directory, container, false);
        fileOperator = new RepeatMode();
        songViewModel = new SongViewModel();
        songViewModel.init(getContext());
        recyclerView = view.findViewById(R.id.directory_recycler_view);
        emptyView = view.findViewById(R.id.directory_empty_view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees this view's fileOperator; the next onCreateView makes a new one.
        fileOperator.release();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops row clicks from calling into a host that is no longer attached.
        listener = null;
    }

    @OnClick({R.id.musicInfoLayout})
    public void onMusicInfoClick(View view) {
        if (view.getId() == R.id.musicInfoLayout) {
            String path = selectedFile.getAbsolutePath();
            fileOperator.deleteFile(path);
            pendingAction = StringLookup.lookup("", "");
            songMenuPopup.dismiss();
        }
    }

    @OnClick({R.id.setToRingtoneLayout})
    public void onRingtoneClick(View view) {
        if (view.getId() == R.id.setToRingtoneLayout) {
            // Without permission to write system settings, it opens this app's settings screen
            // under request code 914, which onActivityResult does not handle. The ringtone is not
            // set in that pass, so the user taps the row again after granting.
            if (!Settings.System.canWrite(getContext())) {
                Intent intent = new Intent(StringLookup.lookup("", ""),
                        Uri.parse(StringLookup.lookup("", "") + getContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                safedkStartActivityForResult(this, intent, 914);
            } else {
                String path = selectedFile.getAbsolutePath();
                String name = selectedFile.getName();
                // Sets the selected file as the phone ringtone, using the file name as its title.
                RingtoneSetter.setRingtone(getContext(), RingtoneManager.TYPE_RINGTONE, path, name);
            }
            // The popup closes in both branches.
            songMenuPopup.dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDirectoryMenu();
        initSongMenu();
        readArguments();
        setupAdapter();

        fileOperator.playLiveData.observe(getViewLifecycleOwner(), new Observer<List<MusicInfo>>() {
            @Override
            public void onChanged(List<MusicInfo> musicInfoList) {
                // A null or empty load shows the no-songs-in-folder toast and runs no action.
                if (musicInfoList != null && !musicInfoList.isEmpty()) {
                    try {
                        // Append action: a folder adds every loaded song to the end of the queue,
                        // and a song adds only the first loaded item.
                        if (TextUtils.equals(pendingAction, StringLookup.lookup("", ""))) {
                            if (FileType.FileKind.DIRECTORY == listType) {
                                // The list passed in is reversed in place, so folder songs are
                                // appended in reverse of the loaded order.
                                Collections.reverse(musicInfoList);
                                for (MusicInfo musicInfo : musicInfoList) {
                                    SongInfo info = new SongInfo();
                                    // The id is the MusicInfo id followed by
                                    // AppConfig.buildUniqueName(); id 42 with name "x" gives
                                    // "42x".
                                    info.setSongId(musicInfo.getId() + AppConfig.buildUniqueName());
                                    String path = musicInfo.getUri();
                                    // Uses the content URI when present and falls back to the file
                                    // path when it is null or empty.
                                    if (TextUtils.isEmpty(path)) {
                                        path = musicInfo.getPath();
                                    }
                                    info.setSongUrl(path);
                                    info.setSongName(musicInfo.getName());
                                    info.setArtist(musicInfo.getSinger());
                                    info.setSongCover(musicInfo.getImageArtUri());
                                    info.setDuration(musicInfo.getDuration());
                                    Map<String, String> extraMap = new HashMap<>();
                                    // The extras carry the love value as text and the album id
                                    // under two fixed keys.
                                    extraMap.put(StringLookup.lookup("", ""), musicInfo.getLove() + "");
                                    extraMap.put(StringLookup.lookup("", ""), musicInfo.getAlbumId());
                                    info.setExtras(extraMap);
                                    // ensureReady is called before each getService call here.
                                    AdSdkFacade.ensureReady();
                                    AdSdkFacade.getService().addSong(info);
                                }
                                Toast.makeText(DirectoryFragment.this.getContext(), DirectoryFragment.this.getString(R.string.success), Toast.LENGTH_SHORT).show();
                            } else {
                                MusicInfo musicInfo = musicInfoList.get(0);
                                SongInfo info = new SongInfo();
                                info.setSongId(musicInfo.getId() + AppConfig.buildUniqueName());
                                String path = musicInfo.getUri();
                                info.setSongUrl(TextUtils.isEmpty(path) ? musicInfo.getPath() : path);
                                info.setSongName(musicInfo.getName());
                                info.setArtist(musicInfo.getSinger());
                                info.setSongCover(musicInfo.getImageArtUri());
                                info.setDuration(musicInfo.getDuration());
                                Map<String, String> extraMap = new HashMap<>();
                                extraMap.put(StringLookup.lookup("", ""), musicInfo.getLove() + "");
                                extraMap.put(StringLookup.lookup("", ""), musicInfo.getAlbumId());
                                info.setExtras(extraMap);
                                AdSdkFacade.ensureReady();
                                AdSdkFacade.getService().addSong(info);
                                Toast.makeText(DirectoryFragment.this.getContext(), DirectoryFragment.this.getString(R.string.success), Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Play action: a folder plays from index 0. A song plays from the index
                        // whose path matches the selected file.
                        if (TextUtils.equals(pendingAction, StringLookup.lookup("", ""))) {
                            if (FileType.FileKind.DIRECTORY == listType) {
                                MusicApplication.playPlaylist(SongInfoConverter.convert(musicInfoList), 0);
                                Intent musicPlay = new Intent(getContext(), MusicPlayActivity.class);
                                safedkStartActivity(DirectoryFragment.this, musicPlay);
                            } else {
                                int position = 0;
                                // The last match wins, and the position stays 0 if none matches;
                                // for [a, b, c] with b selected, position is 1.
                                for (int i = 0; i < musicInfoList.size(); i++) {
                                    if (TextUtils.equals(musicInfoList.get(i).getPath(), selectedFile.getAbsolutePath())) {
                                        position = i;
                                    }
                                }
                                MusicApplication.playPlaylist(SongInfoConverter.convert(musicInfoList), position);
                                Intent musicPlay = new Intent(getContext(), MusicPlayActivity.class);
                                safedkStartActivity(DirectoryFragment.this, musicPlay);
                            }
                        }



                        // Play-next action: each song goes just after the current one, and is
                        // appended when that slot is the end of the queue.
                        if (TextUtils.equals(pendingAction, StringLookup.lookup("", ""))) {
                            if (FileType.FileKind.DIRECTORY == listType) {
                                // Every insert targets the same slot, current index plus one, so
                                // each song lands in front of the one before it. Reversing first
                                // restores the loaded order: [a, b, c] becomes [c, b, a], and the
                                // queue ends with a, b, c after the current song, provided the
                                // inserts leave the current index unchanged.
                                Collections.reverse(musicInfoList);
                                for (MusicInfo musicInfo : musicInfoList) {
                                    SongInfo info = new SongInfo();
                                    info.setSongId(musicInfo.getId() + AppConfig.buildUniqueName());
                                    String path = musicInfo.getUri();
                                    if (TextUtils.isEmpty(path)) {
                                        path = musicInfo.getPath();
                                    }
                                    info.setSongUrl(path);
                                    info.setSongName(musicInfo.getName());
                                    info.setArtist(musicInfo.getSinger());
                                    info.setSongCover(musicInfo.getImageArtUri());
                                    info.setDuration(musicInfo.getDuration());
                                    Map<String, String> extraMap = new HashMap<>();
                                    extraMap.put(StringLookup.lookup("", ""), musicInfo.getLove() + "");
                                    extraMap.put(StringLookup.lookup("", ""), musicInfo.getAlbumId());
                                    info.setExtras(extraMap);
                                    AdSdkFacade.ensureReady();
                                    int index = AdSdkFacade.getService().getCurrentIndex() + 1;
                                    AdSdkFacade.ensureReady();
                                    // With current index 2 in a queue of 3, index 3 equals the
                                    // size, so the song is appended; with current index 0 it is
                                    // inserted at 1.
                                    if (index == AdSdkFacade.getService().getQueue().size()) {
                                        AdSdkFacade.ensureReady();
                                        AdSdkFacade.getService().addSong(info);
                                    } else {
                                        AdSdkFacade.ensureReady();
                                        AdSdkFacade.getService().insertSong(index, info);
                                    }
                                }
                                Toast.makeText(DirectoryFragment.this.getContext(), DirectoryFragment.this.getString(R.string.success), Toast.LENGTH_SHORT).show();
                            } else {
                                MusicInfo musicInfo = musicInfoList.get(0);
                                SongInfo info = new SongInfo();
                                info.setSongId(musicInfo.getId() + AppConfig.buildUniqueName());
                                String path = musicInfo.getUri();
                                info.setSongUrl(TextUtils.isEmpty(path) ? musicInfo.getPath() : path);
                                info.setSongName(musicInfo.getName());
                                info.setArtist(musicInfo.getSinger());
                                info.setSongCover(musicInfo.getImageArtUri());
                                info.setDuration(musicInfo.getDuration());
                                Map<String, String> extraMap = new HashMap<>();
                                extraMap.put(StringLookup.lookup("", ""), musicInfo.getLove() + "");
                                extraMap.put(StringLookup.lookup("", ""), musicInfo.getAlbumId());
                                info.setExtras(extraMap);


                                AdSdkFacade.ensureReady();
                                int index = AdSdkFacade.getService().getCurrentIndex() + 1;
                                AdSdkFacade.ensureReady();
                                if (index == AdSdkFacade.getService().getQueue().size()) {
                                    AdSdkFacade.ensureReady();
                                    AdSdkFacade.getService().addSong(info);
                                } else {
                                    AdSdkFacade.ensureReady();
                                    AdSdkFacade.getService().insertSong(index, info);
                                }
                                Toast.makeText(DirectoryFragment.this.getContext(), DirectoryFragment.this.getString(R.string.success), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    Toast.makeText(DirectoryFragment.this.getContext(), R.string.no_songs_folder, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Only the first loaded item is used here, and pendingAction picks the delete, info or
        // playlist dialog; an empty result does nothing.
        fileOperator.deleteLiveData.observe(getViewLifecycleOwner(), new Observer<List<MusicInfo>>() {
            @Override
            public void onChanged(List<MusicInfo> musicInfoList) {
                if (musicInfoList != null && !musicInfoList.isEmpty()) {
                    try {
                        if (TextUtils.equals(pendingAction, StringLookup.lookup("", ""))) {
                            MusicInfo musicInfo = musicInfoList.get(0);
                            String name = musicInfo.getName();
                            int id = musicInfo.getId();
                            String singer = musicInfo.getSinger() + "";
                            String album = musicInfo.getAlbum() + "";
                            String path = musicInfo.getPath() + "";
                            String uri = musicInfo.getUri();
                            DeleteDialog deleteDialog = new DeleteDialog(name);
                            deleteDialog.setConfirmListener(() -> {
                                // Before Q the view model deletes the song. From Q on, the content
                                // resolver deletes it, and media the app does not own throws
                                // RecoverableSecurityException.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    songViewModel.deleteSong(id, singer, album, path, uri);
                                } else {
                                    try {
                                        MusicApplication.getInstance().getContentResolver().delete(Uri.parse(uri), null, null);
                                        songViewModel.updateSongFile(id, singer, album, path);
                                    } catch (RecoverableSecurityException exception) {
                                        exception.printStackTrace();
                                        // Ask the user for permission to delete; finished in onActivityResult
                                        try {
                                            pendingInfo = musicInfo;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                // Starts the system consent screen; onActivityResult
                                                // completes the delete with pendingInfo under
                                                // deleteRequestCode.
                                                IntentSender intent = exception.getUserAction().getActionIntent().getIntentSender();
                                                startIntentSenderForResult(intent, deleteRequestCode, null, 0, 0, 0, null);
                                            }
                                        } catch (IntentSender.SendIntentException sendIntentException) {
                                            sendIntentException.printStackTrace();
                                        }
                                    }
                                }
                                // Runs in every branch, even while consent is still pending: it
                                // removes the file on disk if it exists.
                                File file = new File(path);
                                if (file.exists()) {
                                    file.delete();
                                }
                                // The directory is listed again so the deleted row disappears.
                                adapter.setFiles(FileUtils.listSorted(directory, fileFilter));
                                deleteDialog.dismiss();
                            });
                            deleteDialog.show(getChildFragmentManager(), DeleteDialog.class.getName());
                        }

                        if (TextUtils.equals(pendingAction, StringLookup.lookup("", ""))) {
                            MusicInfo musicInfo = musicInfoList.get(0);
                            // Shows the first loaded song's details.
                            FileInfoDialog fileInfoDialog = new FileInfoDialog(musicInfo);
                            fileInfoDialog.show(getChildFragmentManager(), FileInfoDialog.class.getName());
                        }

                        if (TextUtils.equals(pendingAction, StringLookup.lookup("", ""))) {
                            int id = musicInfoList.get(0).getId();
                            // Passes the song's id to the dialog that adds it to a playlist.
                            AddToPlayListDialog addToPlayListDialog = new AddToPlayListDialog(id);
                            addToPlayListDialog.show(getChildFragmentManager(), AddToPlayListDialog.class.getName());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Logs a fixed debug line, ignores a null intent, and otherwise starts the activity from the
     * given fragment.
     */
    public static void safedkStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    /**
     * Same as safedkStartActivity but passes requestCode, so the result returns to that fragment's
     * onActivityResult.
     */
    public static void safedkStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
