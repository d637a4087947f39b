/*
 * An ImageView that is measured with its width constraint on both axes, so for example an exact
 * width of 120 px also gives a height of 120 px.
 */
package player.music.play.song.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView as high as it is wide (album covers). */
public class EqualRatioImageView extends AppCompatImageView {

    public EqualRatioImageView(@NonNull Context context) {
        super(context);
    }

    public EqualRatioImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EqualRatioImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height spec; the incoming height constraint is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
