/*
 * Plays one song on a fresh player and checks that AudioEffects attaches its equalizer to the
 * session id the player publishes in AppConfig. After the queue is emptied and a new song starts
 * on a new session, getInstance must give effects on that session that still carry band 2's level
 * of 3.
 */
package equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static playback.PlayerFixture.idle;
import static playback.PlayerFixture.songs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import playback.DisposableHelper;
import playback.MusicPlayer;
import playback.PlayerFixture;
import player.music.play.song.app.MusicApplication;

@RunWith(RobolectricTestRunner.class)
public class AudioEffectsTest {

    @Test
    public void effectsSitOnThePlayersSessionAndKeepTheirLevelsWhenItChanges() throws Exception {
        MusicPlayer player = PlayerFixture.freshPlayer(60_000);
        // Clearing the singleton makes getInstance build the effects on this test's session, not
        // on one left by an earlier test.
        AudioEffects.instance = null;
        MusicApplication.playPlaylist(songs(1), 0);
        idle(0);

        AudioEffects effects = AudioEffects.getInstance();
        assertEquals(AppConfig.audioSessionId, effects.getSessionId());
        assertTrue(effects.equalizer.getEnabled());
        effects.setBand2Level(3);
        assertEquals(3, effects.getBand2Level());

        // the player lets go of its MediaPlayer once the queue is empty; the next song plays on a new session
        player.pause();
        player.clearQueue();
        DisposableHelper.dispose();
        MusicApplication.playPlaylist(songs(1), 0);
        idle(0);

        AudioEffects moved = AudioEffects.getInstance();
        // A different session id shows the effects were rebuilt, not reused, and the band level
        // survived the move.
        assertNotEquals(effects.getSessionId(), moved.getSessionId());
        assertEquals(AppConfig.audioSessionId, moved.getSessionId());
        assertEquals(3, moved.getBand2Level());
    }
}
