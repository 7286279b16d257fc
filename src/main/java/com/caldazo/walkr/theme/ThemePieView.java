/*
 * Draws one filled pie wedge centred in the view, in the ColorUtils color for its color mode, and
 * repaints in a fresh color whenever ThemeManager reports a night-mode or theme-color change. The
 * constructor turns the start and end degree attributes into a canvas start angle and sweep. The
 * animator's update listener moves the start angle from previousStartAngle toward endAngle while
 * keeping the wedge's far edge fixed. Its end listener then snaps both angles to their resting
 * values.
 */
package com.caldazo.walkr.theme;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.R;

import app.util2.ColorUtils;

public class ThemePieView extends View implements ThemeManager.ThemeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds;

    private int colorMode;

    private int radius;

    /**
     * startAngle and sweepAngle are the values passed to drawArc, measured clockwise in canvas
     * degrees where 0 points right.
     */
    private int startAngle = 0;
    private int sweepAngle = 0;
    private int endAngle = 0;
    /**
     * This is the sweep at rest, so the wedge's far edge always lies at endAngle + sweepOffset.
     */
    private int sweepOffset = 0;

    private int previousStartAngle = 0;

    private ValueAnimator animator;

    public ThemePieView(Context context) {
        this(context, null);
    }

    public ThemePieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemePieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Registering with the shared ThemeManager is what routes onNightModeChanged and
        // onThemeColorChanged to this view.
        ThemeManager.ThemeManagerHolder.instance.addListener(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ThemePieView);
        colorMode = ta.getInteger(R.styleable.ThemePieView_color_mode, 0);
        radius = ta.getDimensionPixelOffset(R.styleable.ThemePieView_radius, 0);
        int startDegree = ta.getInteger(R.styleable.ThemePieView_start_degree, 0);
        int r = ta.getInteger(R.styleable.ThemePieView_end_degree, 0);
        ta.recycle();

        // endAngle still holds its initial 0 here, so the animation's starting angle becomes 0.
        previousStartAngle = endAngle;
        // Shift by -90 so that 0 degrees points up instead of to the right
        endAngle = -90 + r;
        // Example: start_degree 30 and end_degree 120 give endAngle 30 and sweepOffset 270, so the
        // arc runs clockwise from canvas 30 to 300.
        sweepOffset = (360 - r) + startDegree;
        startAngle = endAngle;
        sweepAngle = sweepOffset;

        paint.setColor(ColorUtils.getColor(colorMode));

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The int cast truncates each frame's angle toward zero.
                startAngle = (int) (previousStartAngle + ((float) animation.getAnimatedValue()) * (endAngle - previousStartAngle));
                // Example: previousStartAngle 0, endAngle 30, sweepOffset 270 at fraction 0.5
                // gives startAngle 15 and sweep 285, so the far edge stays at 300.
                sweepAngle = sweepOffset + (endAngle - startAngle);
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reassigning the exact targets removes any shortfall left by the truncated last
                // frame.
                startAngle = endAngle;
                sweepAngle = sweepOffset;
                invalidate();
            }
            @Override
            public void onAnimationStart(Animator animation) {}
            @Override
            public void onAnimationCancel(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        paint.setColor(ColorUtils.getColor(colorMode));
        invalidate();
    }

    @Override
    public void onThemeColorChanged(String color) {
        paint.setColor(ColorUtils.getColor(colorMode));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The square of side 2 * radius is centred on the size seen at the first draw and is kept
        // afterwards.
        if (bounds == null) {
            int cx = getWidth() / 2;
            int cy = getHeight() / 2;
            bounds = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        }
        // A zero sweep draws nothing at all.
        if (sweepAngle != 0) {
            canvas.drawArc(bounds, startAngle, sweepAngle, true, paint);
        }
    }
}
