/*
 * A FrameLayout subclass that adds no behaviour of its own; each of its three constructors passes
 * its arguments straight to FrameLayout.
 */
package player.music.play.song.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The layer that floats over a page's content (the equalizer screen's overlay). */
public class FloatingLayerLayout extends FrameLayout {

    public FloatingLayerLayout(@NonNull Context context) {
        super(context);
    }

    public FloatingLayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingLayerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
