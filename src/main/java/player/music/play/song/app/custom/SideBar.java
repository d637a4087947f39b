/*
 * Draws 27 index letters in equal cells between the top and bottom padding and maps touches onto
 * the same cells. onDraw and onTouchEvent share letterHeight and the chosen index, so the
 * highlighted letter is the last one reported. Lifting or cancelling clears the highlight and asks
 * the position listener to reset.
 */
package player.music.play.song.app.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The letter index beside the song list: touching or sliding over it picks a letter, reports it
 * and where it sits, so the list can jump to that group and a tip can show the letter.
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchLetterChangedListener {
        void onTouchLetterChanged(String letter);
    }

    public interface OnTextPositionChangedListener {
        /** @param position the letter's centre, in pixels from this view's top */
        void onTextPositionChanged(String text, int position);

        void onTextPositionReset();
    }

    public OnTouchLetterChangedListener letterListener;
    public OnTextPositionChangedListener positionListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted; otherwise it is an index into LETTERS.
     */
    public int chosen = -1;

    public SideBar(@NonNull Context context) {
        this(context, null);
    }

    public SideBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterChangedListener(OnTouchLetterChangedListener listener) {
        this.letterListener = listener;
    }

    public void setOnTextPositionChangedListener(OnTextPositionChangedListener listener) {
        this.positionListener = listener;
    }

    /**
     * E.g. a view 564 px tall with 10 px top and bottom padding gives 544 / 27 ≈ 20.1 px per
     * letter; the result is zero or less before layout.
     */
    private float letterHeight() {
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = letterHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent positive, so this shift puts the glyph's middle, not its
        // baseline, on the cell centre.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? 0xFFF7B500 : 0xFFB0B0B0);
            float centre = getPaddingTop() + cell * i + cell / 2f;
            canvas.drawText(LETTERS[i], x, centre + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            invalidate();
            if (positionListener != null) {
                positionListener.onTextPositionReset();
            }
            return true;
        }
        float cell = letterHeight();
        // Without room for letters, the division below would give an infinite or negative index,
        // so the touch is consumed without being read.
        if (cell <= 0) {
            return true;
        }
        // E.g. y 100, top padding 10, cells of 20.1: 90 / 20.1 ≈ 4.5, so index 4, "E"; the clamp
        // turns touches above or below the letters into "A" or "#".
        int index = (int) ((event.getY() - getPaddingTop()) / cell);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // Listeners fire only on entering a new cell, so sliding within one letter does not repeat
        // the callbacks.
        if (index != chosen) {
            chosen = index;
            invalidate();
            if (letterListener != null) {
                letterListener.onTouchLetterChanged(LETTERS[index]);
            }
            if (positionListener != null) {
                positionListener.onTextPositionChanged(LETTERS[index], (int) (getPaddingTop() + cell * index + cell / 2f));
            }
        }
        // Returning true for every event, the first down included, keeps the rest of the gesture
        // coming to this view.
        return true;
    }
}
