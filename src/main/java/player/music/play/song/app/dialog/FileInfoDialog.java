/*
 * Shows a song's file information without allowing edits. Title, artist, album, duration and path
 * come straight from the MusicInfo. The MP3 is then parsed in the background, and bindAudioInfo
 * fills in the genre and the tag's album on the main thread. The edit button opens
 * EditMusicInfoDialog for the same song and closes this one; on Android 10 and later the button is
 * hidden.
 */
package player.music.play.song.app.dialog;

import com.mpatric.mp3agic.ID3v1;
import com.mpatric.mp3agic.Mp3File;

import analytics.AnalyticsLogger;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.framework.dialog.BaseDialog;
import com.framework.ioc.OnClick;
import com.framework.ioc.ViewInject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import play.music.mp3.music.player.R;

import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.databinding.DialogFileInfoLayoutBinding;

import io.reactivex.schedulers.Schedulers;

import StringTable.StringLookup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/*
 * Show music file info
 */

public class FileInfoDialog extends BaseDialog<DialogFileInfoLayoutBinding> {

    public MusicInfo musicInfo;

    public FileInfoDialog() {
    }

    public FileInfoDialog(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    @Override
    public int getLayoutId() {
        AnalyticsLogger.trackFileInfo();
        return R.layout.dialog_file_info_layout;
    }

    @Override
    public void initViews() {

        ViewInject.init(this);

        if (musicInfo == null) {
            Toast.makeText(getContext(), getString(R.string.data_error), Toast.LENGTH_SHORT).show();
            return;
        }

        String path = musicInfo.getPath();


        // The parse result arrives on the main thread; if parsing fails, null is passed on and the
        // genre and track fields keep their layout defaults.
        Observable.<Mp3File>create(emitter -> loadAudioFile(path, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::bindAudioInfo);


        String singer = musicInfo.getSinger();
        String album = musicInfo.getAlbum();
        String title = musicInfo.getName();

        binding.titleText.setText(title);
        binding.artistText.setText(singer);
        binding.albumText.setText(album);

        long duration = musicInfo.getDuration();
        String formattedDuration = formatDuration(duration);

        binding.durationText.setText(formattedDuration);
        binding.pathText.setText(path);


        // Hides the edit entry point on API 29 (Q) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.editText.setVisibility(View.GONE);
        }

    }

    /**
     * Prefers the ID3v2 tag over the ID3v1 tag.
     */
    private void bindAudioInfo(Mp3File audioFile) throws Exception {
        ID3v1 tag = null;
        if (audioFile != null) {
            if (audioFile.hasId3v2Tag()) {
                tag = audioFile.getId3v2Tag();
            } else {
                tag = audioFile.getId3v1Tag();
            }
        }

        if (tag != null) {
            // The genres array is offset by one from the tag genre, so genre 0 reads entry 1 and
            // genre -1 reads entry 0.
            int genreIndex = tag.getGenre() + 1;
            String genre = Arrays.asList(getResources().getStringArray(R.array.genres)).get(genreIndex);
            String album = tag.getAlbum();
            if (TextUtils.isEmpty(album)) {
                // Replaces a null album from the tag with an empty string before it is shown.
                album = "";
            }

            binding.genreText.setText(genre);
            binding.trackText.setText(album);
        }
    }

    /**
     * Static, and reused with the same contract as the edit dialog: it always emits once, with
     * null on any parse error, and never completes.
     */
    public static void loadAudioFile(String path, ObservableEmitter<Mp3File> emitter) throws Exception {
        Mp3File audioFile = null;
        try {
            audioFile = new Mp3File(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        emitter.onNext(audioFile);
    }

    /**
     * Splits milliseconds into whole minutes and the remaining seconds. For example, 125000 ms
     * gives 2 minutes and 5 seconds, and both get the short-value prefix. Minutes are not capped
     * at 60, so 3725000 ms gives 62 minutes.
     */
    public String formatDuration(long millis) {
        long durationToMinutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long durationToSeconds = TimeUnit.MILLISECONDS.toSeconds(millis - (durationToMinutes * 60 * 1000));

        //Format duration
        String minutes = durationToMinutes + "";
        String seconds = durationToSeconds + "";

        if (durationToSeconds < 10) {
            seconds = StringLookup.decode("", "") + durationToSeconds;
        }
        if (durationToMinutes < 10) {
            minutes = StringLookup.decode("", "") + durationToMinutes;
        }

        return minutes + StringLookup.decode("", "") + seconds;
    }

    @OnClick({R.id.cancelText, R.id.editText})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancelText) {
            dismissAllowingStateLoss();
            return;
        }
        if (id == R.id.editText) {
            // Shown through the parent manager so the new dialog stays up after this one is
            // dismissed.
            new EditMusicInfoDialog(musicInfo).show(getParentFragmentManager(), EditMusicInfoDialog.class.getName());
            dismissAllowingStateLoss();
        }
    }
}
