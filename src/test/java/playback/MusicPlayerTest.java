/*
 * Drives MusicPlayer through MusicApplication.playPlaylist. It checks play, pause and seek, repeat
 * modes 100, 200 and 300 with and without looping, queue edits, the restored repeat mode, and
 * skipping songs that fail to load. PlayerFixture gives each test a fresh player whose Robolectric
 * MediaPlayer plays every song for SONG_MS. Reaching a song's end is therefore just idling SONG_MS
 * + 1 ms on the main looper.
 */
package playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static playback.PlayerFixture.idle;
import static playback.PlayerFixture.songs;

import com.lzx.starrysky.SongInfo;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.config.AppConfig;
import player.music.play.song.app.MusicApplication;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    private static final int SONG_MS = 10_000;
    private MusicPlayer player;

    @Before
    public void setUp() throws Exception {
        player = PlayerFixture.freshPlayer(SONG_MS);
    }

    @Test
    public void playPlaylistPlaysTheChosenSongOnTheEqualizersSession() {
        // Starting at index 1 of songs "0" to "2" makes "1" current; 4000 ms of idling puts the
        // position at 4000.
        MusicApplication.playPlaylist(songs(3), 1);
        idle(4000);

        assertTrue(player.isPlaying());
        assertEquals("1", player.getCurrentSongId());
        assertEquals(4000, player.getCurrentPosition());
        assertEquals(SONG_MS, player.getDuration());
        // The player's audio session id must be published to AppConfig.audioSessionId.
        assertEquals(player.mediaPlayer().getAudioSessionId(), AppConfig.audioSessionId);

        player.pause();
        // Two paused seconds must not move the position. After seeking to 7000 and playing for one
        // second, it is 7000 + 1000 = 8000.
        idle(2000);
        assertFalse(player.isPlaying());
        player.seekTo(7000);
        player.play();
        idle(1000);
        assertTrue(player.isPlaying());
        assertEquals(8000, player.getCurrentPosition());
    }

    @Test
    public void inOrderStopsAfterTheLastSongUnlessTheListLoops() {
        player.setRepeat(100, false);
        MusicApplication.playPlaylist(songs(2), 1);
        // With looping off, the end of "1", the last of two songs, stops playback and leaves "1"
        // current; playNext then has nowhere to go.
        idle(SONG_MS + 1);
        assertFalse(player.isPlaying());
        assertEquals("1", player.getCurrentSongId());
        player.playNext();
        assertEquals("1", player.getCurrentSongId());

        // With looping on, the same end wraps round to "0" and keeps playing.
        player.setRepeat(100, true);
        player.play();
        idle(SONG_MS + 1);
        assertTrue(player.isPlaying());
        assertEquals("0", player.getCurrentSongId());
    }

    @Test
    public void previousFromTheFirstSongWrapsOnlyWhenTheListLoops() {
        player.setRepeat(100, false);
        MusicApplication.playPlaylist(songs(3), 0);
        // From index 0 with looping off, previous stays on "0"; with looping on, it wraps to the
        // last song, "2".
        player.playPrevious();
        assertEquals("0", player.getCurrentSongId());

        player.setRepeat(100, true);
        player.playPrevious();
        assertEquals("2", player.getCurrentSongId());
    }

    @Test
    public void repeatOneReplaysTheSongAtItsEndButNextMovesOn() {
        player.setRepeat(200, true);
        MusicApplication.playPlaylist(songs(3), 0);
        // In mode 200 the end of "0" restarts it, so 11000 ms after the start the song is 1000 ms
        // into its replay.
        idle(SONG_MS + 1000);
        assertEquals("0", player.getCurrentSongId());
        assertTrue(player.isPlaying());
        assertEquals(1000, player.getCurrentPosition());

        // A manual next still moves on to "1" in this mode.
        player.playNext();
        idle(0);
        assertEquals("1", player.getCurrentSongId());
    }

    @Test
    public void shuffleNeverPicksTheSongThatIsPlaying() {
        player.setRepeat(300, false);
        MusicApplication.playPlaylist(songs(3), 0);
        // Even rounds skip by hand and odd rounds let the song end, so both paths must leave the
        // current song and keep playing.
        for (int i = 0; i < 20; i++) {
            String before = player.getCurrentSongId();
            if (i % 2 == 0) {
                player.playNext();
                idle(0);
            } else {
                idle(SONG_MS + 1);
            }
            assertNotEquals(before, player.getCurrentSongId());
            assertTrue(player.isPlaying());
        }
    }

    @Test
    public void repeatModeIsRestoredWhenTheAppStartsAgain() throws Exception {
        player.setRepeat(200, true);
        // Building the player again is what happens when the app starts. The mode set just before
        // must come back as 200, mirrored as 3 in AppConfig.repeatMode.
        PlayerFixture.freshPlayer(SONG_MS);
        assertEquals(200, AdSdkFacade.getPlayer().getRepeatMode().getValue());
        assertEquals(3, AppConfig.repeatMode);
    }

    @Test
    public void queueEditsKeepTheCurrentSongPlayingWhereItIs() {
        MusicApplication.playPlaylist(songs(3), 1);
        idle(3000);

        SongInfo added = songs(1).get(0);
        added.setSongId("new");
        // Inserting before the current song at index 1 shifts it to index 2.
        player.insertSong(0, added);
        assertEquals(2, player.getCurrentIndex());

        // a drag in the queue screens: clear, hand back the reordered list, play the current id
        List<SongInfo> reordered = player.getQueue();
        // Reversing [new, 0, 1, 2] gives [2, 1, 0, new], which puts "1" at index 1. playSong("1")
        // on the reset queue must then resume at 3000 ms rather than restart.
        Collections.reverse(reordered);
        player.clearQueue();
        player.setQueue(reordered);
        player.playSong("1");
        idle(0);
        assertEquals(1, player.getCurrentIndex());
        assertEquals(3000, player.getCurrentPosition());
        assertTrue(player.isPlaying());

        // Removing "2", the entry ahead of "1", shrinks the queue from 4 to 3 and moves "1" to
        // index 0.
        player.removeFromQueue("2");
        assertEquals(3, player.getQueue().size());
        assertEquals(0, player.getCurrentIndex());

        // The test expects getQueue to hand out a list whose changes don't reach the player's
        // queue.
        player.getQueue().clear();
        assertEquals(3, player.getQueue().size());
    }

    @Test
    public void aSongThatCannotPlayIsSkippedAndPlaybackStopsWhenNoneCan() {
        player.setRepeat(100, true);
        // Robolectric throws this IOException when /music/1.mp3 is set as the data source, so
        // starting at "1" must move on to "2".
        ShadowMediaPlayer.addException(DataSource.toDataSource("/music/1.mp3"), new IOException());
        MusicApplication.playPlaylist(songs(3), 1);
        idle(0);
        assertEquals("2", player.getCurrentSongId());
        assertTrue(player.isPlaying());

        ShadowMediaPlayer.addException(DataSource.toDataSource("/music/0.mp3"), new IOException());
        ShadowMediaPlayer.addException(DataSource.toDataSource("/music/2.mp3"), new IOException());
        // With all three paths failing, playback must end up stopped.
        MusicApplication.playPlaylist(songs(3), 0);
        idle(0);
        assertFalse(player.isPlaying());
    }
}
