// Stand-in for czp ArcProgressBar (not served): draws the progress (0 to 100) as an arc over a grey track,
// and lets the caller draw the centre (OnCenterDraw).
package com.czp.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {
    private static final int MAX = 100;
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    public interface OnCenterDraw {
        void draw(Canvas canvas, RectF bounds, float centerX, float centerY, float radius, int progress);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private OnCenterDraw onCenterDraw;
    private int progress;

    public ArcProgress(Context context) {
        this(context, null);
    }

    /**
     * The attrs are handed only to View here, so XML attributes for colours, border width or angle
     * have no effect in this stub, unlike the library view, which reads its own styled attributes.
     */
    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.parseColor("#1E88E5"));
    }

    public void setOnCenterDraw(OnCenterDraw onCenterDraw) {
        this.onCenterDraw = onCenterDraw;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float radius = (size - stroke) / 2;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        float done = Math.max(0, Math.min(MAX, progress)) / (float) MAX;
        canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE * done, false, progressPaint);
        if (onCenterDraw != null) {
            onCenterDraw.draw(canvas, bounds, centerX, centerY, radius, progress);
        }
    }
}
