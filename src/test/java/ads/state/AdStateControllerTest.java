/*
 * Tests the sleep timer kept by AdStateController against a MusicPlayer whose playback setUp
 * starts. The controller is a singleton, so setUp first cancels any running timer and clears the
 * play-full-song option. Each test then moves the clock to just before and just after a deadline,
 * checking that playback still runs and then that it has paused. The 30-minute length given to
 * freshPlayer is what the play-full-song test counts on.
 */
package ads.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static playback.PlayerFixture.idle;
import static playback.PlayerFixture.songs;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import play.music.mp3.music.player.R;
import playback.MusicPlayer;
import playback.PlayerFixture;
import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.dialog.SleepTimerDialog;

@RunWith(RobolectricTestRunner.class)
public class AdStateControllerTest {

    private static final int MINUTE = 60_000;
    private MusicPlayer player;
    private final AdStateController timer = AdStateController.getInstance();

    @Before
    public void setUp() throws Exception {
        player = PlayerFixture.freshPlayer(30 * MINUTE);
        player.setRepeat(100, true);
        timer.cancelTimer();
        timer.setPlayFullSong(false);
        MusicApplication.playPlaylist(songs(2), 0);
        idle(0);
    }

    @Test
    public void fifteenMinutesChosenInTheDialogPausePlaybackWhenTheyRunOut() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        SleepTimerDialog dialog = new SleepTimerDialog();
        dialog.show(activity.getSupportFragmentManager(), "sleep");
        idle(0);

        dialog.getView().findViewById(R.id.fifteenMinuteLayout).performClick();
        // At 14.5 minutes half a minute is left, and the text reads "01:00", so a partial minute
        // shows rounded up.
        idle(14 * MINUTE + 500);
        assertTrue(player.isPlaying());
        assertEquals("01:00", dialog.binding.fifteenSurplusMinuteText.getText().toString());

        idle(MINUTE);
        assertFalse(player.isPlaying());
        // Once the timer has fired, the controller's mode reads -1.
        assertEquals(-1, timer.getTimerMode());
    }

    @Test
    public void withPlayFullSongThePauseWaitsForTheEndOfTheSong() {
        timer.setPlayFullSong(true);
        timer.startTimer(15);
        // The timer runs out at 15 minutes, but playback goes on. The song started at 0 and lasts
        // 30 minutes, so the pause comes at 16 minutes plus 14 minutes and 1 ms, just past its
        // end, while the current song is still the first, with id "0".
        idle(16 * MINUTE);
        assertTrue(player.isPlaying());

        idle(14 * MINUTE + 1);
        assertFalse(player.isPlaying());
        assertEquals("0", player.getCurrentSongId());
    }

    @Test
    public void aCustomTimerRunsForItsHoursAndMinutes() {
        // One hour and 5 minutes is 65 minutes: the player is still playing at 64 and paused at
        // 65.
        timer.startCustomTimer(1, 5);
        idle(64 * MINUTE);
        assertTrue(player.isPlaying());
        idle(MINUTE);
        assertFalse(player.isPlaying());
    }

    @Test
    public void openingTheDialogLeavesARunningCustomTimerAsItIs() {
        timer.startCustomTimer(0, 10);
        idle(5 * MINUTE);
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // Showing the dialog at the half-way mark must neither restart nor cancel the 10-minute
        // timer, so playback stops 5 minutes later, when it was due.
        new SleepTimerDialog().show(activity.getSupportFragmentManager(), "sleep");
        idle(5 * MINUTE);
        assertFalse(player.isPlaying());
    }
}
