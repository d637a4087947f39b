/*
 * A holder for one language option: the name and locale are fixed at construction, while selected
 * starts false and is set to mark the current choice.
 */
package player.music.play.song.app.bean;

import java.util.Locale;

/** A language the app offers: its display name and locale. */
public class LanguageBean {

    public String languageName;
    public Locale localeCode;
    public boolean selected;

    public LanguageBean(String languageName, Locale localeCode) {
        this.languageName = languageName;
        this.localeCode = localeCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public Locale getLocaleCode() {
        return localeCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
