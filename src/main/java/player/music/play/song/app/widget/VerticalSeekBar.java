/*
 * Draws a vertical track, a filled part from the bottom up to the thumb, and a round thumb;
 * progress sets the thumb's height between the track ends. Touches map the finger's y onto
 * progress through trackTouch, and every change goes through updateProgress, which clamps the
 * value, redraws and tells each listener whether the user caused it. Start and stop callbacks
 * bracket each touch, with the parent kept from taking over the drag in between.
 */
package player.music.play.song.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A seek bar that stands upright: 0 at the bottom, max at the top. The equalizer's band and bass
 * boost sliders.
 */
public class VerticalSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(VerticalSeekBar seekBar);

        void onStopTrackingTouch(VerticalSeekBar seekBar);
    }

    /**
     * The list is copied on each notification, so a listener can add listeners during a callback
     * without breaking the loop.
     */
    public final List<OnSeekBarChangeListener> listeners = new ArrayList<>();
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Upper end of progress; setMax keeps it at zero or above.
     */
    public int max = 100;
    public int progress = 0;
    /**
     * Thumb radius in pixels; it also insets the track and sets the measured width.
     */
    public float thumbRadius;

    public VerticalSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public VerticalSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        trackPaint.setColor(0x4DFFFFFF);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFF7B500);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(0xFFFFFFFF);
    }

    public void addOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        listeners.add(listener);
    }

    public void setMax(int max) {
        // A negative max becomes 0; progress above the new max is pulled down and reported with
        // fromUser false.
        this.max = Math.max(max, 0);
        if (progress > this.max) {
            updateProgress(this.max, false);
        }
        invalidate();
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    private void updateProgress(int value, boolean fromUser) {
        // Values are clamped to 0..max, and an unchanged value sends no callback.
        value = Math.max(0, Math.min(max, value));
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        for (OnSeekBarChangeListener listener : new ArrayList<>(listeners)) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    /** Top and bottom of the track, inset by the thumb so it is never cut off. */
    private float trackTop() {
        return getPaddingTop() + thumbRadius;
    }

    private float trackBottom() {
        return getHeight() - getPaddingBottom() - thumbRadius;
    }

    private float thumbY() {
        // With max 0 the thumb stays at the bottom. Example: height 200, no padding, radius 8
        // gives a track from 8 to 192; progress 25 of 100 gives y = 192 - 0.25 * 184 = 146.
        float fraction = max == 0 ? 0 : (float) progress / max;
        return trackBottom() - fraction * (trackBottom() - trackTop());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the thumb's diameter plus horizontal padding; height follows the parent's spec.
        int width = (int) (thumbRadius * 2) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float y = thumbY();
        canvas.drawLine(x, trackTop(), x, trackBottom(), trackPaint);
        // The filled part runs from the thumb down to the bottom, since 0 is at the bottom.
        canvas.drawLine(x, y, x, trackBottom(), progressPaint);
        canvas.drawCircle(x, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                disallowParentIntercept(true);
                for (OnSeekBarChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onStartTrackingTouch(this);
                }
                // The touch-down point already moves the thumb, so a tap jumps to that spot.
                trackTouch(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackTouch(event.getY());
                disallowParentIntercept(false);
                for (OnSeekBarChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Keeps a scrolling parent from taking the drag while the thumb moves. */
    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private void trackTouch(float y) {
        float length = trackBottom() - trackTop();
        // A view too short for the thumb has no track to map onto.
        if (length <= 0) {
            return;
        }
        float fraction = (trackBottom() - y) / length;
        // Example: with a track from 8 to 192 and max 100, y = 100 gives fraction (192 - 100) /
        // 184 = 0.5, so progress 50; touches beyond either end clamp to 0 or max.
        updateProgress(Math.round(Math.max(0f, Math.min(1f, fraction)) * max), true);
    }
}
