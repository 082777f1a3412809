// Small stand-in for the CircularTimerView library (com.uzairiqbal; no registry serves it),
// written from the app's calls: a circle whose arc fills as the time runs out, with the listener's
// text in the middle. setCircularTimerListener(listener, time, unit, intervalMillis) sets the
// countdown up, startTimer() starts it; the listener gets each tick and the end.
package com.uzairiqbal.circulartimerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

public class CircularTimerView extends View {
    // shortest tick: one frame, finer ticks could not be drawn
    private static final long MIN_INTERVAL_MILLIS = 16L;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    // the running countdown, null until setCircularTimerListener(...)
    public CountDownTimer countDownTimer;
    private double progress;
    private String text = "";

    public CircularTimerView(Context context) {
        this(context, null);
    }

    public CircularTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int accent = theme.getColor(0, 0xFF757575);
        theme.recycle();
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0xFFE0E0E0);
        trackPaint.setStrokeWidth(4 * density);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(accent);
        progressPaint.setStrokeWidth(4 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF212121);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    // width of the circle's line, in dp
    public void setStrokeWidthDimension(float strokeWidth) {
        float px = strokeWidth * getResources().getDisplayMetrics().density;
        trackPaint.setStrokeWidth(px);
        progressPaint.setStrokeWidth(px);
        invalidate();
    }

    // share of the time already gone, 0 to 100
    public void setProgress(double progress) {
        this.progress = Math.max(0d, Math.min(100d, progress));
        invalidate();
    }

    /**
     * Sets up a countdown of time (in timeFormat units) that ticks every intervalMillis ms: each
     * tick fills the arc and shows listener.updateDataOnTick(remaining ms); at the end the arc is
     * full and listener.onTimerFinished() runs. A countdown set up before is cancelled.
     */
    public void setCircularTimerListener(CircularTimerListener listener, long time, TimeFormatEnum timeFormat, long intervalMillis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        final long totalMillis = Math.max(0L, timeFormat.toMillis(time));
        countDownTimer = new CountDownTimer(totalMillis, Math.max(MIN_INTERVAL_MILLIS, intervalMillis)) {
            @Override
            public void onTick(long millisUntilFinished) {
                text = listener.updateDataOnTick(millisUntilFinished);
                setProgress(totalMillis == 0L ? 100d : (totalMillis - millisUntilFinished) * 100d / totalMillis);
            }

            @Override
            public void onFinish() {
                text = listener.updateDataOnTick(0L);
                setProgress(100d);
                listener.onTimerFinished();
            }
        };
    }

    public void startTimer() {
        if (countDownTimer == null) {
            throw new IllegalStateException("setCircularTimerListener must be called before startTimer");
        }
        countDownTimer.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(trackPaint.getStrokeWidth(), progressPaint.getStrokeWidth());
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height) - stroke;
        if (size <= 0) {
            return;
        }
        float cx = left + width / 2f;
        float cy = top + height / 2f;
        arcBounds.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        canvas.drawOval(arcBounds, trackPaint);
        canvas.drawArc(arcBounds, -90f, (float) (360d * progress / 100d), false, progressPaint);
        if (text != null && !text.isEmpty()) {
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, cx, baseline, textPaint);
        }
    }
}
