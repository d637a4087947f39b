package ads.state;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Locale;

import playback.AdSdkFacade;

/**
 * The sleep timer (SleepTimerDialog, SleepTimerCustomDialog). Modes: -1 off, 1 to 4 for 15, 30, 45 and
 * 60 minutes, -2 custom (hours and minutes). While it runs, the
 * remaining time goes to the listener as "mm:ss" once a second. When it runs out, playback pauses,
 * or, with "play the full song", pauses at the end of the current song.
 */
public class AdStateController {

    public interface OnRemainingTimeListener {
        void onRemainingTime(String remaining);
    }

    private static final long TICK_MS = 1000L;
    private static AdStateController instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private int timerMode = -1;
    private int customHours;
    private int customMinutes;
    private boolean playFullSong;
    private long endAt;
    private OnRemainingTimeListener remainingTimeListener;

    public static synchronized AdStateController getInstance() {
        if (instance == null) {
            instance = new AdStateController();
        }
        return instance;
    }

    /** The custom timer's hours. */
    public void setCustomHours(int hours) {
        customHours = hours;
    }

    /** The custom timer's minutes. */
    public void setCustomMinutes(int minutes) {
        customMinutes = minutes;
    }

    public int getTimerMode() {
        return timerMode;
    }

    public void setOnRemainingTimeListener(OnRemainingTimeListener listener) {
        remainingTimeListener = listener;
    }

    public boolean isPlayFullSong() {
        return playFullSong;
    }

    public void setPlayFullSong(boolean playFullSong) {
        this.playFullSong = playFullSong;
    }

    /** 15, 30, 45 or 60 minutes. */
    public void startTimer(int minutes) {
        timerMode = minutes / 15;
        resetCountdown();
        startCountdown();
    }

    public void startCustomTimer(int hours, int minutes) {
        customHours = hours;
        customMinutes = minutes;
        timerMode = -2;
        resetCountdown();
        startCountdown();
    }

    public void cancelTimer() {
        timerMode = -1;
        handler.removeCallbacks(tick);
        AdSdkFacade.getPlayer().setPauseAtEndOfSong(false);
    }

    /** Stops the countdown and sets it back to the whole length of the current mode. */
    public void resetCountdown() {
        handler.removeCallbacks(tick);
        long minutes = timerMode == -2 ? customHours * 60L + customMinutes : timerMode * 15L;
        endAt = SystemClock.elapsedRealtime() + minutes * 60_000L;
    }

    public void startCountdown() {
        handler.removeCallbacks(tick);
        if (timerMode != -1) {
            onTick();
        }
    }

    private void onTick() {
        long remaining = endAt - SystemClock.elapsedRealtime();
        if (remaining <= 0) {
            timerMode = -1;
            notifyRemaining(0);
            if (playFullSong && AdSdkFacade.getPlayer().isPlaying()) {
                AdSdkFacade.getPlayer().setPauseAtEndOfSong(true);
            } else {
                AdSdkFacade.getPlayer().pause();
            }
            return;
        }
        notifyRemaining(remaining);
        handler.postDelayed(tick, Math.min(TICK_MS, remaining));
    }

    private void notifyRemaining(long remainingMs) {
        if (remainingTimeListener != null) {
            long seconds = (remainingMs + 999) / 1000;
            remainingTimeListener.onRemainingTime(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        }
    }
}
