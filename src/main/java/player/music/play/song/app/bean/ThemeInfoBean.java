/*
 * Describes one theme by its thumbnail and full image names, plus two sources of unlocking and a
 * selection flag. isUnlock merges the fixed flag with a recorded unlock time, while equals and
 * hashCode look only at the two names.
 */
package player.music.play.song.app.bean;

/** A theme (stored as JSON): its thumbnail and full image names and whether it is unlocked. */
public class ThemeInfoBean {

    public String smallName;
    public String originalName;
    public boolean unlock;
    /**
     * Zero, the default, means not unlocked by time; any positive value unlocks the theme even
     * when unlock is false.
     */
    public long unlockTime;
    public boolean selected;

    public ThemeInfoBean(String smallName, String originalName, boolean unlock) {
        this.smallName = smallName;
        this.originalName = originalName;
        this.unlock = unlock;
    }

    public String getSmallName() {
        return smallName;
    }

    public String getOriginalName() {
        return originalName;
    }

    /** Unlocked from the start, or since {@link #setUnlockTime(long)}. */
    public boolean isUnlock() {
        return unlock || unlockTime > 0;
    }

    public void setUnlockTime(long unlockTime) {
        this.unlockTime = unlockTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThemeInfoBean)) {
            return false;
        }
        ThemeInfoBean other = (ThemeInfoBean) o;
        return java.util.Objects.equals(smallName, other.smallName)
                && java.util.Objects.equals(originalName, other.originalName);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(smallName, originalName);
    }
}
