/*
 * Places the picture with one matrix that resetImage rebuilds whenever the view size, drawable or
 * focus size changes. Drags and pinches post translations and scales onto that matrix, and
 * keepFocusCovered corrects it after each so no gap opens inside the focus rectangle. onDraw
 * darkens everything outside the rectangle and outlines it. cropImage maps the rectangle back
 * through the inverted matrix into bitmap pixels, cuts and scales that region, writes a JPEG and
 * reports the outcome through the listener.
 */
package player.music.play.song.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows a picture under a focus rectangle of a set size; the picture can be dragged and pinched
 * but always covers the rectangle. {@link #cropImage} saves what lies inside the rectangle.
 */
public class CropImageView extends AppCompatImageView {

    /** Where the focus rectangle sits. */
    public enum FocusStyle {
        CENTER
    }

    public interface OnBitmapSaveCompleteListener {
        void onBitmapSaveComplete(File file);

        void onBitmapSaveError(File file);
    }

    /**
     * CENTER is the only value; setting it re-runs resetImage, which always centres the rectangle.
     */
    public FocusStyle focusStyle = FocusStyle.CENTER;
    /**
     * Focus size in pixels; resetImage shrinks both sides by the same factor when the view is
     * smaller.
     */
    public int focusWidth = 250;
    public int focusHeight = 250;
    public OnBitmapSaveCompleteListener saveListener;

    /**
     * Maps drawable coordinates to view coordinates; gestures post onto it, and cropImage inverts
     * it to find the source pixels.
     */
    public final Matrix imageMatrix = new Matrix();
    public final RectF focusRect = new RectF();
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ScaleGestureDetector scaleDetector;
    /**
     * Previous pointer position, so each move translates by the distance since the last event
     * rather than since the touch began.
     */
    public float lastX;
    public float lastY;

    public CropImageView(@NonNull Context context) {
        this(context, null);
    }

    public CropImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With MATRIX the ImageView draws through the matrix given to setImageMatrix instead of
        // fitting the picture itself.
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0x99000000);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A 2 dp border, converted to pixels with the screen density.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the fingers' focal point keeps the spot under the fingers in
                // place.
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                // A pinch that shrinks the picture below the rectangle is undone here by scaling
                // it back up.
                keepFocusCovered();
                return true;
            }
        });
    }

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        this.saveListener = listener;
    }

    public void setFocusStyle(FocusStyle focusStyle) {
        this.focusStyle = focusStyle;
        resetImage();
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
        resetImage();
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
        resetImage();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called from the superclass constructor too, before any layout; the view then has no
        // size, so resetImage returns at once without touching this class's fields.
        resetImage();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetImage();
    }

    /** Puts the focus rectangle in the middle (shrunk to fit the view) and the picture centred over it. */
    private void resetImage() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0 || focusWidth <= 0 || focusHeight <= 0) {
            return;
        }
        // Example: view 200x400, focus 250x250 gives fit = min(1, min(0.8, 1.6)) = 0.8, so the
        // rectangle becomes 200x200.
        float fit = Math.min(1f, Math.min((float) width / focusWidth, (float) height / focusHeight));
        float fw = focusWidth * fit;
        float fh = focusHeight * fit;
        focusRect.set((width - fw) / 2f, (height - fh) / 2f, (width + fw) / 2f, (height + fh) / 2f);
        Drawable drawable = getDrawable();
        imageMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            // The larger of the scale that covers the rectangle and the scale that fits the view.
            // Example: drawable 1000x500, view 400x800, focus 250x250: cover = max(0.25, 0.5) =
            // 0.5, fit = min(0.4, 1.6) = 0.4, so scale 0.5 gives a 500x250 picture.
            float scale = Math.max(Math.max(fw / dw, fh / dh), Math.min(width / dw, height / dh));
            imageMatrix.postScale(scale, scale);
            // Centring the picture over the centred rectangle, with the cover scale, leaves no gap
            // in the rectangle.
            imageMatrix.postTranslate((width - dw * scale) / 2f, (height - dh * scale) / 2f);
        }
        // Applied even without a drawable, so an old transform is not left behind.
        setImageMatrix(imageMatrix);
        invalidate();
    }

    /** The picture's bounds on screen. */
    private RectF imageBounds() {
        Drawable drawable = getDrawable();
        // Intrinsic size is in drawable units, the same units the matrix maps from.
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(bounds);
        return bounds;
    }

    /** Scales up and moves the picture back until it covers the focus rectangle again. */
    private void keepFocusCovered() {
        if (getDrawable() == null) {
            return;
        }
        RectF bounds = imageBounds();
        // A ratio above 1 means the picture is narrower or shorter than the rectangle; scaling
        // about the rectangle's centre restores coverage.
        float scale = Math.max(focusRect.width() / bounds.width(), focusRect.height() / bounds.height());
        if (scale > 1f) {
            imageMatrix.postScale(scale, scale, focusRect.centerX(), focusRect.centerY());
            bounds = imageBounds();
        }
        float dx = 0;
        float dy = 0;
        // Once the picture is at least as large as the rectangle, at most one edge per axis can
        // sit inside it; the shift puts that edge back on the rectangle's edge. Example:
        // bounds.left 120, focus left 100 gives dx = -20.
        if (bounds.left > focusRect.left) {
            dx = focusRect.left - bounds.left;
        } else if (bounds.right < focusRect.right) {
            dx = focusRect.right - bounds.right;
        }
        if (bounds.top > focusRect.top) {
            dy = focusRect.top - bounds.top;
        } else if (bounds.bottom < focusRect.bottom) {
            dy = focusRect.bottom - bounds.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture the touch is not consumed, so it can go to the parent.
        if (getDrawable() == null) {
            return false;
        }
        // The detector sees every event first, so isInProgress below reflects this event.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // During a pinch or with several fingers down, movement is left to the scale
                // detector; lastX and lastY are still updated so a later one-finger drag starts
                // without a jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFocusCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger that stays goes on from where it is
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                // The lifted pointer's index is given by getActionIndex; taking the other finger's
                // position keeps the next move from jumping by the gap between the two fingers.
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                break;
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusRect.isEmpty()) {
            return;
        }
        // With EVEN_ODD the area covered by both rectangles, the focus rectangle, stays unfilled,
        // so only the outside is darkened.
        Path mask = new Path();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRect(focusRect, Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
        canvas.drawRect(focusRect, borderPaint);
    }

    /**
     * Saves the part of the picture inside the focus rectangle as a JPEG in {@code folder}, scaled
     * to {@code outputWidth} x {@code outputHeight}; with {@code keepAspectRatio} it is scaled to
     * fit inside that size instead, keeping the rectangle's proportions. Reports to the listener.
     */
    public void cropImage(File folder, int outputWidth, int outputHeight, boolean keepAspectRatio) {
        // The file name comes from the current time in milliseconds; the File is made before any
        // check so the listener receives it even on failure.
        File file = new File(folder, "crop_" + System.currentTimeMillis() + ".jpg");
        Drawable drawable = getDrawable();
        // Only a BitmapDrawable has pixels to cut out.
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null
                || focusRect.isEmpty() || outputWidth <= 0 || outputHeight <= 0) {
            notifySaved(file, false);
            return;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        Matrix inverse = new Matrix();
        // The inverse takes the rectangle from view coordinates back to drawable units.
        imageMatrix.invert(inverse);
        RectF area = new RectF(focusRect);
        inverse.mapRect(area);
        // the drawable may be drawn at another size than the bitmap's pixels
        float toPixels = (float) source.getWidth() / drawable.getIntrinsicWidth();
        // Rounding can reach just past the bitmap, so each edge is clamped to it.
        int left = Math.max(0, Math.round(area.left * toPixels));
        int top = Math.max(0, Math.round(area.top * toPixels));
        int right = Math.min(source.getWidth(), Math.round(area.right * toPixels));
        int bottom = Math.min(source.getHeight(), Math.round(area.bottom * toPixels));
        if (right <= left || bottom <= top) {
            notifySaved(file, false);
            return;
        }
        int width = outputWidth;
        int height = outputHeight;
        if (keepAspectRatio) {
            // Example: a 400x300 region and a 200x200 output give scale = min(0.5, 0.667) = 0.5,
            // so the result is 200x150.
            float scale = Math.min((float) outputWidth / (right - left), (float) outputHeight / (bottom - top));
            width = Math.max(1, Math.round((right - left) * scale));
            height = Math.max(1, Math.round((bottom - top) * scale));
        }
        // Either call may hand back its input bitmap when nothing changes, which the reference
        // checks before recycling allow for.
        Bitmap cropped = Bitmap.createBitmap(source, left, top, right - left, bottom - top);
        Bitmap output = Bitmap.createScaledBitmap(cropped, width, height, true);
        boolean saved;
        if (!folder.exists()) {
            // A failed mkdirs shows up as an IOException when the stream opens, and saved becomes
            // false.
            folder.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90.
            saved = output.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            saved = false;
        }
        // Only intermediate bitmaps are recycled; the source is still shown by the drawable.
        if (output != cropped) {
            output.recycle();
        }
        if (cropped != source) {
            cropped.recycle();
        }
        notifySaved(file, saved);
    }

    private void notifySaved(File file, boolean saved) {
        // Without a listener the outcome is dropped.
        if (saveListener == null) {
            return;
        }
        if (saved) {
            saveListener.onBitmapSaveComplete(file);
        } else {
            saveListener.onBitmapSaveError(file);
        }
    }
}
