package player;

/**
 * Stand-in for the repeat-mode value of the StarrySky music library, which no package registry serves:
 * a mode (100 in order, 200 one song, 300 shuffle) and whether the list loops.
 */
public class RepeatMode {

    private final int value;
    private final boolean enabled;

    public RepeatMode(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    public int getValue() {
        return value;
    }

    /** The loop flag. */
    public boolean isEnabled() {
        return enabled;
    }
}
