/*
 * Tests the local search screen. Typing text runs the library search off the main thread and fills
 * four result sections: songs, artists, albums and folders. A tapped song plays, and empty text
 * clears the results. A second test checks the popup menus on the rows and a delete that the media
 * store first refuses with RecoverableSecurityException. The activity launches the consent intent
 * sender and, on RESULT_OK, retries the delete and records it in the library. ConsentMedia is the
 * content provider registered under "consent.media" that produces this refusal until its consented
 * flag is set.
 */
package player.music.play.song.app.ui.search.activity;

import static app.download.DownloadManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.LibraryFake;
import app.database.MusicDatabase;
import playback.AdSdkFacade;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import play.music.mp3.music.player.R;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.bean.SearchListInfo;
import player.music.play.song.app.dialog.DeleteDialog;
import player.music.play.song.app.ui.main.activity.BlankColorShadow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class SearchActivityTest {

    @After
    public void dropLibrary() {
        // The instance is static, and the first test assigns it directly, so it must be cleared
        // here.
        MusicDatabase.instance = null;
    }

    /** The first row of a result section (0 songs, 1 artists, 2 albums, 3 folders). */
    private static View firstRow(SearchActivity activity, int section) {
        // Each section is a child of resultList with its own nested RecyclerView. The row is the
        // inner list's first laid-out child, so the section must have at least one row on screen.
        RecyclerView rows = activity.binding.resultList.getChildAt(section).findViewById(R.id.recyclerView);
        return rows.getChildAt(0);
    }

    private static View latestMenu() {
        // Returns the content of the most recently shown popup, which is the menu opened by the
        // click just before.
        return shadowOf(ApplicationProvider.<Application>getApplicationContext()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void typedTextShowsMatchingSongsArtistsAlbumsAndFoldersAndASongPlays() throws Exception {
        // A one-element array lets the anonymous subclass record its thread from inside the
        // override, since a captured local must be effectively final.
        Thread[] searchThread = new Thread[1];
        MusicDatabase.instance = new LibraryFake() { // the library's SQL is hidden
            @Override public List<MusicInfo> getMusicBySearch(String text) {
                searchThread[0] = Thread.currentThread();
                return super.getMusicBySearch(text);
            }
        };
        LibraryFake library = (LibraryFake) MusicDatabase.instance;
        // "River" matches song 1's title, artist, album and folder and none of song 2's fields, so
        // each section should hold exactly one entry.
        library.songs.add(LibraryFake.song(1, "River Song", "River Band", "River Tales", "/music/Rivers/river-song.mp3"));
        library.songs.add(LibraryFake.song(2, "Morning Light", "Ana Veld", "Light Years", "/music/Mornings/morning-light.mp3"));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.binding.searchEdit.setText("River");
        // The search runs on another thread, so the test polls until sections arrive instead of
        // just idling the looper.
        waitFor(() -> activity.searchAdapter.getItemCount() > 0);

        assertNotSame(Looper.getMainLooper().getThread(), searchThread[0]); // the screen stays free while it searches
        List<String> sections = new ArrayList<>();
        for (SearchListInfo info : activity.searchAdapter.getData()) sections.add(info.getName() + " " + info.getList().size());
        assertEquals(Arrays.asList(activity.getString(R.string.songs) + " 1", activity.getString(R.string.artists) + " 1",
                activity.getString(R.string.albums) + " 1", activity.getString(R.string.folders) + " 1"), sections);

        firstRow(activity, 0).performClick();
        assertEquals("River Song", AdSdkFacade.getPlayer().getCurrentSong().getSongName());

        // Clearing the text must empty the sections at once, with no wait.
        activity.binding.searchEdit.setText("");
        assertEquals(0, activity.searchAdapter.getItemCount());
    }

    /** Media store that lets a song go only once the user has consented (Android 10+). */
    public static class ConsentMedia extends ContentProvider {
        boolean consented;
        /**
         * Each successful delete records the uri here, so the test can check that exactly one
         * delete got through.
         */
        final List<Uri> deleted = new ArrayList<>();

        @Override public int delete(Uri uri, String s, String[] a) {
            // Until consent, every delete throws an exception carrying a RemoteAction whose
            // PendingIntent the activity is expected to launch. After consent, the uri is recorded
            // and one deleted row is reported.
            if (!consented) {
                Context context = ApplicationProvider.getApplicationContext();
                // FLAG_IMMUTABLE is given because newer Android versions reject a PendingIntent
                // with no mutability flag.
                PendingIntent ask = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
                throw new RecoverableSecurityException(new SecurityException(), "ask",
                        new RemoteAction(Icon.createWithResource(context, R.drawable.ic_play), "ask", "ask", ask));
            }
            deleted.add(uri);
            return 1;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void theArtistMenuOffersNoSongEntriesAndADeleteNeedingConsentGoesAheadOnConsent() throws Exception {
        LibraryFake library = LibraryFake.install(); // the library's SQL is hidden
        MusicInfo song = LibraryFake.song(1, "River Song", "River Band", "River Tales", "/music/Rivers/river-song.mp3");
        // This uri points at the provider registered below, so the activity's delete goes through
        // ConsentMedia.
        song.uri = "content://consent.media/1";
        library.songs.add(song);
        ConsentMedia media = new ConsentMedia();
        ShadowContentResolver.registerProviderInternal("consent.media", media);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.binding.searchEdit.setText("River");
        waitFor(() -> activity.searchAdapter.getItemCount() > 0);

        // Section 1 is artists, and its menu must hide the single-song entries (ringtone and song
        // info).
        firstRow(activity, 1).findViewById(R.id.moreImage).performClick();
        assertFalse(latestMenu().findViewById(R.id.setToRingtoneLayout).isShown());
        assertFalse(latestMenu().findViewById(R.id.musicInfoLayout).isShown());

        firstRow(activity, 0).findViewById(R.id.moreImage).performClick();
        latestMenu().findViewById(R.id.deleteLayout).performClick();
        // Idling lets the dialog's fragment transaction commit, so it can be found by its
        // class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        DeleteDialog dialog = (DeleteDialog) activity.getSupportFragmentManager().findFragmentByTag(DeleteDialog.class.getName());
        dialog.requireView().findViewById(R.id.okText).performClick();
        // The first delete throws, so confirming must make the activity start the consent intent
        // sender under its deleteRequestCode.
        assertEquals(activity.deleteRequestCode, shadowOf(activity).getLastIntentSenderRequest().requestCode);

        media.consented = true;
        // This simulates the user granting consent. The retried delete now succeeds, the provider
        // records song 1's uri, and the library logs "delete 1".
        activity.onActivityResult(activity.deleteRequestCode, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(Uri.parse(song.uri)), media.deleted);
        assertTrue(library.writes.contains("delete 1"));
    }
}
