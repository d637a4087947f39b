/*
 * Lets the user edit a song's title, artist, album and genre and writes the changes into the MP3's
 * ID3 tag. initViews fills the fields from the MusicInfo, which also become the baseline values.
 * It also starts a background parse through loadTagFile, and applyAudioFile stores the tag and
 * file on the main thread and preselects the genre. Pressing done runs saveTagInfo on an io
 * thread. It compares the edits against the baseline, saves the tag to a temporary sibling file,
 * renames that file over the original and asks the media scanner to rescan it. It then updates the
 * view models and posts RxBus events. Both subscriptions share the disposables container, which is
 * cleared when the view is destroyed.
 */
package player.music.play.song.app.dialog;

import com.mpatric.mp3agic.ID3v1;
import com.mpatric.mp3agic.NotSupportedException;
import com.mpatric.mp3agic.Mp3File;

import analytics.AnalyticsLogger;

import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.framework.dialog.BaseDialog;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;

import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import io.reactivex.android.schedulers.AndroidSchedulers;

import play.music.mp3.music.player.R;

import player.music.play.song.app.bean.ChangeMusicInfoBean;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.databinding.DialogEditMusicInfoLayoutBinding;
import player.music.play.song.app.ui.main.viewmodel.ScanLocationMediaViewModel;
import player.music.play.song.app.ui.song.viewmodel.SongViewModel;

import io.reactivex.schedulers.Schedulers;

import StringTable.StringLookup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

/*
 * Show edit music info
 */
public class EditMusicInfoDialog extends BaseDialog<DialogEditMusicInfoLayoutBinding> {

    /**
     * Holds the tag-loading and saving subscriptions so that onDestroyView can cancel them
     * together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public ScanLocationMediaViewModel scanViewModel;
    public SongViewModel songViewModel;
    public MusicInfo musicInfo;

    /**
     * Baseline values copied from musicInfo in initViews; saveTagInfo treats a field as changed
     * only when the trimmed edit text differs from these.
     */
    public String title = "";
    public String singer = "";
    public String album = "";
    /**
     * Spinner position, which is the tag genre plus one; -1 until the spinner reports a selection
     * or the tag has loaded.
     */
    public int genreIndex = -1;

    /**
     * Both stay null until applyAudioFile runs, and also when the file could not be parsed;
     * saveTagInfo then skips every tag write.
     */
    public ID3v1 tag = null;
    public Mp3File audioFile = null;

    /**
     * Leaves musicInfo null, which initViews catches with the data error toast.
     */
    public EditMusicInfoDialog() {
    }

    public EditMusicInfoDialog(MusicInfo musicInfo) {
        scanViewModel = new ScanLocationMediaViewModel();
        songViewModel = new SongViewModel();
        songViewModel.setContext(getContext());
        this.musicInfo = musicInfo;
    }

    @Override
    public int getLayoutId() {
        AnalyticsLogger.trackEditMusicInfo();
        return R.layout.dialog_edit_music_info_layout;
    }

    @Override
    public void initViews() {

        ViewInject.init(this);

        if (musicInfo == null) {
            Toast.makeText(getContext(), getString(R.string.data_error), Toast.LENGTH_SHORT).show();
            return;
        }

        // loadTagFile emits the parsed file or null and never completes, so applyAudioFile runs at
        // most once and must handle null.
        disposables.add(Observable.<Mp3File>create(this::loadTagFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyAudioFile));

        // Must be set before done is pressed, because saveTagInfo compares against these fields.
        title = musicInfo.getName();
        singer = musicInfo.getSinger();
        album = musicInfo.getAlbum();

        binding.titleEdit.setText(title);
        binding.artistEdit.setText(singer);
        binding.albumEdit.setText(album);

        //设置一个adapter来决定spinner每项数据的样式以及布局
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.genres, R.layout.simple_spinner_item);
        //设置下拉列表的数据样式
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        //给spinner添加adapter
        binding.genreSpinner.setAdapter(adapter);
        //给spinner设置监听事件
        binding.genreSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also fires after applyAudioFile calls setSelection, so genreIndex ends up
                // matching the spinner.
                genreIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Picks the ID3v2 tag when one is present and otherwise the ID3v1 tag, which may itself be
     * null.
     */
    private void applyAudioFile(Mp3File audioFile) throws Exception {
        ID3v1 tag = null;
        if (audioFile != null) {
            if (audioFile.hasId3v2Tag()) {
                tag = audioFile.getId3v2Tag();
            } else {
                tag = audioFile.getId3v1Tag();
            }
        }

        this.tag = tag;
        this.audioFile = audioFile;

        if (tag != null) {
            // A tag genre of 0 selects spinner position 1, and a genre of -1 lands on position 0.
            genreIndex = tag.getGenre() + 1;
            binding.genreSpinner.setSelection(genreIndex);
        }

    }

    /**
     * A parse failure is only printed and null is emitted in its place, so the dialog stays usable
     * without tag data.
     */
    private void loadTagFile(ObservableEmitter<Mp3File> emitter) throws Exception {
        String path = musicInfo.getPath();
        Mp3File audioFile = null;
        try {
            audioFile = new Mp3File(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        emitter.onNext(audioFile);
    }

    @OnClick({R.id.cancelText, R.id.doneText})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancelText) {
            dismissAllowingStateLoss();
        }
        if (id == R.id.doneText) {

            // Each field is hidden separately because any one of the three may hold focus.
            KeyboardUtils.hideSoftInput(binding.titleEdit);
            KeyboardUtils.hideSoftInput(binding.artistEdit);
            KeyboardUtils.hideSoftInput(binding.albumEdit);

            String title = binding.titleEdit.getText().toString().trim();
            String singer = binding.artistEdit.getText().toString().trim();
            String album = binding.albumEdit.getText().toString().trim();

            // The trimmed texts are captured on the main thread before the work moves to the io
            // thread.
            Observable.<String>create(emitter -> saveTagInfo(title, singer, album, emitter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Registered so that closing the view cancels a save that is still running.
                    EditMusicInfoDialog.this.disposables.add(d);
                }

                @Override
                public void onNext(String result) {
                    // saveTagInfo emits a value only in its text-changed branch; a genre-only save
                    // reaches onComplete without any onNext.
                    if (TextUtils.equals(result, StringLookup.decode("", ""))) {
                        Toast.makeText(EditMusicInfoDialog.this.getContext(), StringLookup.decode("", ""), Toast.LENGTH_SHORT).show();
                    }
                    TextUtils.equals(result, StringLookup.decode("", ""));
                }

                @Override
                public void onError(Throwable e) {
                    // Any exception thrown inside saveTagInfo arrives here, and the dialog stays
                    // open.
                    Toast.makeText(EditMusicInfoDialog.this.getContext(), R.string.fail, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {
                    // Runs only after a save finishes without error, including when nothing
                    // changed.
                    EditMusicInfoDialog.this.dismissAllowingStateLoss();
                }
            });

        }
    }

    /**
     * textChanged and isGenreChanged act as 0/1 flags; when a text field changed, that path also
     * saves any genre edit already applied to the tag.
     */
    private void saveTagInfo(String title, String singer, String album, ObservableEmitter<String> emitter) throws Exception {
        int textChanged = 0;
        String newTitle = "";
        if (!TextUtils.equals(title, this.title)) {
            textChanged = 1;
            newTitle = title;
            if (tag != null) {
                tag.setTitle(title);
            }
        }
        String newSinger = "";
        if (!TextUtils.equals(singer, this.singer)) {
            textChanged = 1;
            newSinger = singer;
            if (tag != null) {
                tag.setArtist(singer);
            }
        }
        String newAlbum = "";
        if (!TextUtils.equals(album, this.album)) {
            textChanged = 1;
            newAlbum = album;
            if (tag != null) {
                tag.setAlbum(album);
            }
        }
        int isGenreChanged = 0;
        // Position 3 is stored as genre 2; when no tag was loaded, the genre is neither compared
        // nor written.
        if ((tag != null) && (genreIndex != (tag.getGenre() + 1))) {
            tag.setGenre(genreIndex - 1);
            isGenreChanged = 1;
        }

        if (textChanged == 1) {
            try {
                if (tag != null) {
                    File newFile = new File(musicInfo.getPath());
                    // mp3agic will not save over the file it was read from, so the tag goes to a
                    // prefixed copy in the same folder first.
                    String tempPath = musicInfo.getParentPath() + File.separator + StringLookup.decode("", "") + newFile.getName();
                    audioFile.save(tempPath);
                    // renameTo replaces the original in one step; on failure the original stays
                    if (!new File(tempPath).renameTo(newFile)) {
                        throw new IOException(tempPath);
                    }

                    // Rescanning lets the system media store pick up the new tag values.
                    MediaScannerConnection.scanFile(getContext(), new String[]{musicInfo.getPath()}, null, null);
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            } catch (NotSupportedException e) {
                e.printStackTrace();
                throw e;
            }

            // An empty newTitle means either no change or a field cleared to empty; in both cases
            // the old baseline value is used. For example, clearing the album field keeps the old
            // album in the database.
            String name = TextUtils.isEmpty(newTitle) ? this.title : newTitle;
            String finalSinger = TextUtils.isEmpty(newSinger) ? this.singer : newSinger;
            String finalAlbum = TextUtils.isEmpty(newAlbum) ? this.album : newAlbum;

            // This and the events below run even when no tag was loaded; in that case only the
            // app's own records change.
            scanViewModel.updateSongFile(musicInfo.getPath(), name, finalSinger, finalAlbum);

            songViewModel.refreshSingers();
            songViewModel.syncAlbumsFromMusic();


            String filePath = musicInfo.getPath();
            RxBus.get().post(StringLookup.decode("", ""), "");
            RxBus.get().post(StringLookup.decode("", ""), "");
            RxBus.get().post(StringLookup.decode("", ""), "");
            RxBus.get().post(StringLookup.decode("", ""), "");
            ChangeMusicInfoBean changeInfo = new ChangeMusicInfoBean(filePath, name, finalSinger, finalAlbum);
            RxBus.get().post(StringLookup.decode("", ""), changeInfo);
            emitter.onNext(StringLookup.decode("", ""));
        } else if (isGenreChanged == 1) {
            try {
                if (tag != null) {
                    File newFile = new File(musicInfo.getPath());
                    String tempPath = musicInfo.getParentPath() + File.separator + StringLookup.decode("", "") + newFile.getName();
                    audioFile.save(tempPath);
                    // renameTo replaces the original in one step; on failure the original stays
                    if (!new File(tempPath).renameTo(newFile)) {
                        throw new IOException(tempPath);
                    }

                    MediaScannerConnection.scanFile(getContext(), new String[]{musicInfo.getPath()}, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }

        }

        // Completes on every path that doesn't throw, so the dialog closes even when nothing was
        // edited.
        emitter.onComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending load or save so that their callbacks don't touch a destroyed
        // binding.
        disposables.clear();
    }
}
