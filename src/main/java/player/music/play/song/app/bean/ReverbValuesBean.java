/*
 * Pairs a preset's value string, fixed at construction, with a selected flag that starts false and
 * is the only field with a setter method.
 */
package player.music.play.song.app.bean;

/** An equalizer preset row. */
public class ReverbValuesBean {

    public String reverbValue;
    public boolean selected;

    public ReverbValuesBean(String reverbValue) {
        this.reverbValue = reverbValue;
    }

    public String getReverbValue() {
        return reverbValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
