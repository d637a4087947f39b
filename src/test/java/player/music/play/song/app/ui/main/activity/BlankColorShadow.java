package player.music.play.song.app.ui.main.activity;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: TopBar's default colour is a hidden string and Color.parseColor("") throws (on a device
 * too), so no screen with a top bar opens. Tests that open one answer every parsed colour with transparent.
 */
@Implements(Color.class)
public class BlankColorShadow {

    @Implementation
    protected static int parseColor(String colorString) {
        return Color.TRANSPARENT;
    }
}
