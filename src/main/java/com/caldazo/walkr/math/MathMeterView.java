/*
 * Draws a themed circular meter: a faint full ring, a progress arc that begins at the angle passed
 * to setStart, and four thin decorative arcs on two side rectangles. The constructor registers the
 * view with ThemeManager and builds three stroke paints in the current theme color.
 * onThemeColorChanged recolors those paints and requests a redraw. onDraw only reads the paints,
 * the rectangles and the start angle.
 */
package com.caldazo.walkr.math;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.theme.ThemeManager;

public class MathMeterView extends View implements ThemeManager.ThemeListener {

    private Paint progressPaint;
    private Paint backgroundPaint;
    private Paint tickPaint;

    private RectF ringRect;
    private RectF leftArcRect;
    private RectF rightArcRect;

    private int startAngle;

    public MathMeterView(Context context) {
        this(context, null);
    }

    public MathMeterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathMeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.getInstance().addListener(this);
        // Paint
        int textColor = ThemeManager.getInstance().getThemeColor();
        // Ring strokes are twice the width that dpToPx gives for 1 dp, which is the width
        // tickPaint uses, so the ring is drawn heavier than the decorative arcs.
        int strokeWidth = app.util2.ViewUtils.dpToPx(1.0F, getContext()) * 2;
        if (progressPaint == null)
            progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(textColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        if (backgroundPaint == null)
            backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(textColor);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        // Alpha 150 of 255, about 59%, makes the full background ring fainter than the progress
        // arc, which is drawn over it in the same color.
        backgroundPaint.setAlpha(150);

        if (tickPaint == null)
            tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(textColor);
        tickPaint.setStrokeWidth(app.util2.ViewUtils.dpToPx(1.0F, getContext()));
        tickPaint.setStyle(Paint.Style.STROKE);

        int stroke = app.util2.ViewUtils.dpToPx(1.0F, getContext());
        int start = stroke + 0;
        int end = start + 0;

        leftArcRect = new RectF(stroke, stroke, start, start);
        rightArcRect = new RectF(end, end, end + 0, end + 0);

        ringRect = new RectF(start, start, end, end);
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
    }

    @Override
    public void onThemeColorChanged(String theme) {
        int textColor = ThemeManager.getInstance().getThemeColor();
        progressPaint.setColor(textColor);
        backgroundPaint.setColor(textColor);
        tickPaint.setColor(textColor);
        // Paint.setColor also replaces alpha, so the faint alpha must be set again after the new
        // color or the background ring turns fully opaque.
        backgroundPaint.setAlpha(150);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Angles are in degrees, measured clockwise from the 3 o'clock position. Passing useCenter
        // as false draws open strokes rather than pie wedges.
        canvas.drawArc(ringRect, 0, 360, false, backgroundPaint);
        canvas.drawArc(ringRect, startAngle, 0, false, progressPaint);

        canvas.drawArc(leftArcRect, 45, 135, false, tickPaint);
        canvas.drawArc(leftArcRect, 225, 120, false, tickPaint);
        canvas.drawArc(rightArcRect, 10, 80, false, tickPaint);
        canvas.drawArc(rightArcRect, 120, 180, false, tickPaint);
    }

    /**
     * Stores the angle in degrees at which the progress arc begins and invalidates, so the next
     * onDraw uses the new value. No range is enforced here.
     */
    public void setStart(int start) {
        this.startAngle = start;
        invalidate();
    }
}
