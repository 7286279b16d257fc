/*
 * Draws a circular pie chart: a full disc behind a wedge that starts at start degrees and spans
 * sweep degrees. The pie angle, start and radius come from XML attributes, and the colours come
 * from ThemeManager, which this view registers with so that a theme change recolours it. setAngle
 * animates the drawn sweep toward a new angle and redraws each frame, while setStart redraws at
 * once.
 */
package com.caldazo.walkr.math;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeManager;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * Math 专用的饼图
 */
public class MathPieView extends View implements ThemeManager.ThemeListener {

    private Paint piePaint;
    private Paint backgroundPaint;

    private int radius;
    private int start;
    private int inset;

    /**
     * angle is the target sweep in degrees; sweep is the value actually drawn, which trails angle
     * while an animation runs.
     */
    private int angle;
    private int sweep;
    private boolean animating;
    private ValueAnimator animator;

    private RectF outerRect;
    private RectF innerRect;

    public MathPieView(Context context) {
        this(context, null);
    }

    public MathPieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathPieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ThemeManager.getInstance().addListener(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MathPieView);
        angle = a.getInteger(R.styleable.MathPieView_pie_angle, 0);
        start = a.getInteger(R.styleable.MathPieView_pie_start, 0);
        radius = a.getDimensionPixelOffset(R.styleable.MathPieView_radius, 0);
        a.recycle();

        // The wedge is inset 2dp on each side, so a ring of the background disc stays visible
        // around it.
        inset = app.util2.ViewUtils.dpToPx(2.0F, context);
        sweep = angle;
        animating = false;

        piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        piePaint.setColor(ThemeManager.getInstance().getThemeColor());
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(ThemeManager.getInstance().getBackgroundColor());
        // Both rects are fixed here from radius; with radius 50px and inset 4px, the outer rect is
        // 0..100 and the inner rect is 4..96.
        outerRect = new RectF(0, 0, radius * 2, radius * 2);
        innerRect = new RectF(inset, inset, radius * 2 - inset, radius * 2 - inset);
    }

    @Override
    public void onThemeColorChanged(String theme) {
        int fgColor = ThemeManager.getInstance().getThemeColor();
        piePaint.setColor(fgColor);
        // The disc uses the wedge colour at alpha 150 of 255; setAlpha must follow setColor
        // because setColor also replaces the alpha.
        backgroundPaint.setColor(fgColor);
        backgroundPaint.setAlpha(150);
        invalidate();
    }

    @Override
    public void onNightModeChanged(boolean dark) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The full 360 degree disc is drawn first so the wedge paints over it.
        canvas.drawArc(outerRect, 0, 360, true, backgroundPaint);
        canvas.drawArc(innerRect, start, sweep, true, piePaint);
    }

    public void setAngle(int angle) {
        if (this.angle == angle) {
            return;
        }
        this.angle = angle;
        // Cancels the running animation so that two animators don't both write to sweep.
        if (animating && animator != null) {
            animator.cancel();
            animating = false;
        }

        // Runs from the drawn sweep to the new angle, for example 90 to 180 over 300 ms.
        animator = ValueAnimator.ofInt(sweep, angle);
        animator.setDuration(300L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweep = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                // Snaps the drawn sweep to the target so it finishes exactly on angle.
                sweep = MathPieView.this.angle;
                invalidate();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public void setStart(int start) {
        // Applied without animation.
        this.start = start;
        invalidate();
    }
}
