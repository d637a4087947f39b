/*
 * Draws a radar display: four fixed stroked rings around the view centre and a filled disc,
 * painted with a sweep gradient, that turns about that centre. Constructors parse fallback
 * colours, then initAttributes lets XML attributes override them before initPaints copies the
 * final colours into the paints. onMeasure falls back to a 300dp default size, and onSizeChanged
 * stores the centre and radius that onDraw reads. startScan posts scanRunnable, which adds 2
 * degrees, rebuilds the rotation matrix, requests a redraw and reposts itself every 10 ms until
 * stopScan removes it.
 */
package player.music.play.song.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import player.music.play.song.app.R;

import StringTable.StringLookup;

/**
 * 描述：雷达扫描控件
 */
public class RadarScanView extends View {

    //画笔
    public Paint ringPaint;
    /**
     * Filled paint for the turning disc; onDraw gives it a new SweepGradient shader on every
     * frame.
     */
    public Paint sweepPaint;

    //颜色属性
    public int ringColor;
    public int sweepColor;
    /**
     * Read from the radarAccentColor attribute, with the parsed constructor value as its fallback.
     */
    public int accentColor;

    //设置雷达的默认大小
    public int defaultWidth;
    /**
     * Holds 300dp converted to pixels by initAttributes; onMeasure uses it when the parent does
     * not fix the size.
     */
    public int defaultHeight;

    /**
     * scanRunnable replaces this matrix on each tick rather than changing it, and onDraw
     * concatenates whichever matrix is current.
     */
    public Matrix scanMatrix;//旋转矩阵

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that runs the
     * constructor; scanRunnable reposts itself through it.
     */
    public Handler handler;
    /**
     * Grows by 2 on each tick with no wrap; postRotate takes degrees, so 362 turns the same as 2.
     */
    public int angle;//旋转角度

    //控件的大小
    public int centerX;
    public int centerY;
    /**
     * Holds the shorter side; onDraw scales it down, and the outermost ring is 3/7 of it.
     */
    public int radius;

    public RadarScanView(Context context) {
        super(context);
        // The colours are parsed before initAttributes so the typed attributes can use them as
        // defaults; Color.parseColor throws IllegalArgumentException on a string it cannot read.
        ringColor = Color.parseColor(StringLookup.resolve("", ""));
        sweepColor = Color.parseColor(StringLookup.resolve("", ""));
        accentColor = Color.parseColor(StringLookup.resolve("", ""));
        handler = new Handler();
        initAttributes(null, context);
    }

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringColor = Color.parseColor(StringLookup.resolve("", ""));
        sweepColor = Color.parseColor(StringLookup.resolve("", ""));
        accentColor = Color.parseColor(StringLookup.resolve("", ""));
        handler = new Handler();
        initAttributes(attrs, context);
    }

    public RadarScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ringColor = Color.parseColor(StringLookup.resolve("", ""));
        sweepColor = Color.parseColor(StringLookup.resolve("", ""));
        accentColor = Color.parseColor(StringLookup.resolve("", ""));
        handler = new Handler();
        initAttributes(attrs, context);
    }

    /**
     * Must run after the colours are final, because setColor copies the value into the paint.
     */
    public final void initPaints() {
        //画环
        ringPaint = new Paint();
        ringPaint.setColor(ringColor);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is in raw pixels and is not scaled by density.
        ringPaint.setStrokeWidth(2);
        //画弧
        sweepPaint = new Paint();
        sweepPaint.setColor(sweepColor);
        sweepPaint.setAntiAlias(true);
    }

    /**
     * With null attrs, as from the one-argument constructor, the parsed fallback colours stay in
     * place.
     */
    public final void initAttributes(AttributeSet attrs, Context context) {
        TypedArray typedArray;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadarScanView);
            ringColor = typedArray.getColor(R.styleable.RadarScanView_radarRingColor, ringColor);
            sweepColor = typedArray.getColor(R.styleable.RadarScanView_radarSweepColor, sweepColor);
            accentColor = typedArray.getColor(R.styleable.RadarScanView_radarAccentColor, accentColor);
            // recycle returns the array to a shared pool, so it must not be read after this.
            typedArray.recycle();
        }
        initPaints();
        // The result is rounded by dp2px; at density 2.0, 300dp gives 600 px.
        defaultWidth = dp2px(context, 300);
        defaultHeight = dp2px(context, 300);
        scanMatrix = new Matrix();
    }

    /*进行绘制*/
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画四个圆
        canvas.drawCircle(centerX, centerY, radius / 7, ringPaint);
        canvas.drawCircle(centerX, centerY, radius / 4, ringPaint);
        canvas.drawCircle(centerX, centerY, radius / 3, ringPaint);
        canvas.drawCircle(centerX, centerY, radius * 3 / 7, ringPaint);
        //设置渐变弧
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY,
            Color.parseColor(StringLookup.resolve("", "")),
            Color.parseColor(StringLookup.resolve("", "")));

        // The matrix concatenated next affects only what is drawn after it, so the rings stay
        // still while the gradient disc turns.
        sweepPaint.setShader(sweepGradient);

        //设置扫描动画，即矩阵的变化
        canvas.concat(scanMatrix);

        //画扇形，看起来像圆
        canvas.drawCircle(centerX, centerY, radius * 3 / 7, sweepPaint);
    }

    /*设置控件大小*/
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY keeps the offered size, AT_MOST caps the default at the offer, and UNSPECIFIED
        // takes the default; AT_MOST 500 with a default of 600 gives 500.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(defaultWidth, width);
            } else {
                width = defaultWidth;
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(defaultHeight, height);
            } else {
                height = defaultHeight;
            }
        }

        // Width and height are chosen independently, so the view can be non-square; onSizeChanged
        // then takes the shorter side.
        setMeasuredDimension(width, height);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //得到控件中心的坐标
        centerX = w / 2;
        centerY = h / 2;

        radius = Math.min(w, h);
    }

    public final int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 1.33 is 13.3, plus 0.5 is 13.8, which gives 13.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //扫描的绘制任务
    public Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds 2 degrees; with a 10 ms delay that is at most 200 degrees per second.
            angle += 2;
            scanMatrix = new Matrix();
            // The rotation is built from the full angle about the current centre, so a size change
            // takes effect on the next tick.
            scanMatrix.postRotate(angle, centerX, centerY);
            //通知重绘
            postInvalidate();
            //循环
            handler.postDelayed(scanRunnable, 10);
        }
    };

    public void startScan() {
        // Each call starts another self-reposting chain; removeCallbacks in stopScan removes every
        // pending post of this runnable.
        handler.post(scanRunnable);
    }

    public void stopScan() {
        // angle and scanMatrix keep their last values, so a later start resumes from the same
        // position.
        handler.removeCallbacks(scanRunnable);
    }

    public void startScanAnimation() {
        startScan();
    }

    /**
     * This only stops the scan; angle and matrix are left as they were.
     */
    public void reset() {
        stopScan();
    }
}
