package listener;

import event.AdEventData;

/**
 * Stand-in for the player listener of the StarrySky music library, which no package registry serves:
 * told of every playback stage the player enters.
 */
public interface PlayerEventListener {

    void onPlaybackStageChanged(AdEventData event);
}
