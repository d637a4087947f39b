/*
 * Starts playback for a picked audio item by resolving the first list entry either to a SongInfo
 * that the view model already knows or to one built from the raw URI. It then plays the song
 * through the ad manager once MusicApplication.isReady is true, and opens the play screen on the
 * item view after a delay. When the view model finds nothing, a media scan of the path starts
 * alongside playback, and its callback runs a local scan that posts bus events when it finishes.
 */
package playback;


import StringTable.StringLookup;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.lzx.starrysky.SongInfo;

import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.util2.AlbumArtUtils;
import app.util2.DocumentUtils;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.ui.main.viewmodel.ScanLocationMediaViewModel;
import player.music.play.song.app.ui.play.viewmodel.MusicPlayViewModel;
import player.music.play.song.app.widget.MusicPlayItemView;

import app.config.AppConfig;

public class MusicPlayHelper {

    /**
     * Bound to the main looper, so the delayed openPlayActivity calls run on the UI thread
     * whichever thread schedules them.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Start playback of the first entry of the provided list.
     * Attempts to wait for player readiness before playing.
     */
    public static void playFromList(MusicPlayViewModel viewModel, Context context, LifecycleOwner lifecycleOwner, MusicPlayItemView itemView, ArrayList<String> uriStringList) {
        // A null or empty list does nothing; only index 0 is used, and later entries are ignored.
        if (uriStringList == null || uriStringList.isEmpty()) return;

        String firstUri = uriStringList.get(0);
        // Entries containing the looked-up marker skip the view model lookup and are played
        // directly as URIs.
        if (firstUri.contains(StringLookup.lookup("", ""))) {
            playUri(context, lifecycleOwner, itemView, firstUri);
            return;
        }
        List<SongInfo> songInfoList = viewModel.loadSongInfos(firstUri);
        // A song the view model knows is played with fromPicker false, while songs built by
        // playUri pass true.
        if (!songInfoList.isEmpty()) {
            // Play the first song in the list
            playSongWhenReady(lifecycleOwner, itemView, songInfoList.get(0), false);
        } else {
            // No matching song found, trigger scanning
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{firstUri},
                    null,
                    MusicPlayHelper::onMediaScanned
            );
            // The scan above is asynchronous, so playback does not wait for it; for a matching
            // prefix, the MediaStore content URI is played only if its text matches the pattern,
            // and otherwise the code falls through to the parsed original.
            if (firstUri.startsWith(StringLookup.lookup("", ""))) {
                Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(firstUri);
                Pattern pattern = Pattern.compile(StringLookup.lookup("", ""));
                if (pattern.matcher(contentUri.toString()).find()) {
                    playUri(context, lifecycleOwner, itemView, contentUri.toString());
                    return;
                }
            }
            // Fallback: play as is
            playUri(context, lifecycleOwner, itemView, Uri.parse(firstUri).toString());
        }

    }

    /**
     * Builds a throwaway SongInfo for a URI with no library entry, using the document name when
     * there is one.
     */
    public static void playUri(Context context, LifecycleOwner lifecycleOwner, MusicPlayItemView itemView, String uri) {
        String name = DocumentUtils.getDocumentName(context, uri);
        SongInfo song = new SongInfo();
        // The id prefix is the current millis modulo 1000, so it falls in 0..999; for example,
        // 1700000001234 gives 234, and calls a whole number of seconds apart get the same prefix.
        song.setSongId((System.currentTimeMillis() % 1000L) + StringLookup.lookup("", ""));
        song.setSongUrl(uri);
        // An empty name falls back to the text after the last occurrence of the separator, or to a
        // fixed lookup string when the URI has no separator.
        song.setSongName(
                TextUtils.isEmpty(name) ? (uri.contains(StringLookup.lookup("", "")) ?
                        uri.substring(uri.lastIndexOf(StringLookup.lookup("", "")) + 1) : StringLookup.lookup("", "")) : name
        );
        song.setArtist(StringLookup.lookup("", ""));
        song.setSongCover(AlbumArtUtils.randomAlbumArt());

        Map<String, String> extra = new HashMap<>();
        extra.put(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
        song.setExtras(extra);

        playSongWhenReady(lifecycleOwner, itemView, song, true);
    }

    /**
     * Play the given song, waiting for player readiness if needed.
     */
    public static void playSongWhenReady(LifecycleOwner lifecycleOwner, MusicPlayItemView itemView, SongInfo song, boolean fromPicker) {
        // Observe player readiness signal
        LiveData<Boolean> isReady = MusicApplication.isReady;
        // If the player is already ready, the song plays now and the screen opens after 500 ms;
        // otherwise an observer bound to lifecycleOwner waits for readiness.
        if (isReady.getValue()) {
            // Player is already ready
            AdSdkFacade.fakeCheck();   AdSdkFacade.getAdManager().load(200, true);
            // Sets the global repeat and shuffle modes before playSong, with the same values that
            // onPlayerReady uses.
            AppConfig.repeatMode = 3;
            AppConfig.shuffleMode = 1;
            AdSdkFacade.fakeCheck();   AdSdkFacade.getAdManager().show();

            AdSdkFacade.fakeCheck();   AdSdkFacade.getAdManager().playSong(song);
            mainHandler.postDelayed(() -> notifyView(itemView, fromPicker), 500L);
        } else {
            isReady.observe(lifecycleOwner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean ready) {
                    // The observer is removed only on a true value; false emissions keep it
                    // registered and are ignored by onPlayerReady, and LiveData also drops it when
                    // the owner is destroyed.
                    if (ready) isReady.removeObserver(this); // play this song once only
                    onPlayerReady(song, itemView, fromPicker, ready);
                }
            });
        }
    }

    /**
     * Repeats the immediate-ready sequence, but opens the play screen after 1000 ms instead of 500
     * ms.
     */
    public static void onPlayerReady(SongInfo songInfo, MusicPlayItemView musicPlayItemView, boolean fromPicker, Boolean ready) {
        if (ready) {
            AdSdkFacade.fakeCheck();   AdSdkFacade.getAdManager().load(200, true);
            AppConfig.repeatMode = 3;
            AppConfig.shuffleMode = 1;
            AdSdkFacade.fakeCheck();   AdSdkFacade.getAdManager().show();
            AdSdkFacade.fakeCheck();   AdSdkFacade.getAdManager().playSong(songInfo);

            mainHandler.postDelayed(() -> notifyViewDelayed(musicPlayItemView, fromPicker), 1000L);
        }
    }

    public static void notifyViewDelayed(MusicPlayItemView view, boolean fromPicker) {
        view.openPlayActivity(fromPicker);
    }

    /**
     * Same body as notifyViewDelayed; the two differ only in which delay path schedules them.
     */
    public static void notifyView(MusicPlayItemView view, boolean fromPicker) {
        view.openPlayActivity(fromPicker);
    }

    public static void clearPlayQueues() {
        // Runs as the scan-finished callback and posts four bus events with an empty payload under
        // looked-up tags.
        RxBus.get().post(StringLookup.lookup("", ""), "");
        RxBus.get().post(StringLookup.lookup("", ""), "");
        RxBus.get().post(StringLookup.lookup("", ""), "");
        RxBus.get().post(StringLookup.lookup("", ""), "");
    }

    /**
     * Called on media scan completion; starts a local media scan
     */
    public static void onMediaScanned(String path, Uri uri) {
        // The path and URI from the scanner are not used; every callback creates a fresh view
        // model and starts a full local scan.
        ScanLocationMediaViewModel viewModel = new ScanLocationMediaViewModel();
        viewModel.setOnScanFinished(MusicPlayHelper::clearPlayQueues);
        viewModel.startScan();
    }
}
