package player.music.play.song.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Root of the full-screen pages: a FrameLayout that fits the system windows, so its content stays
 * clear of the status and navigation bars.
 */
public class FitsSystemFrameLayout extends FrameLayout {

    public FitsSystemFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public FitsSystemFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitsSystemFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFitsSystemWindows(true);
    }
}
