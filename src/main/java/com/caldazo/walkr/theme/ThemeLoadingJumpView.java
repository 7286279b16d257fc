/*
 * Draws a row of accent-colored dots in which one dot jumps up and back during each 400 ms cycle,
 * and the next dot takes over after each repeat. startAnimation runs an endless ValueAnimator: its
 * update listener folds the 0–1 value into a 0–0.5–0 triangle stored in progress, and its repeat
 * listener counts cycles. onDraw uses cycleCount to pick the jumping dot and progress to lift it.
 * stopAnimation resets both values so the row comes to rest flat.
 */
package com.caldazo.walkr.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.util2.ViewUtils;

import com.caldazo.walkr.R;

public class ThemeLoadingJumpView extends View implements ThemeManager.ThemeListener {
    private Paint paint;
    /**
     * Dot radius in pixels, 8 dp when the layout gives none; it also sets the dot spacing.
     */
    private float radius;
    private ValueAnimator animator;
    private float progress = 0;
    private int cycleCount = 0;

    public ThemeLoadingJumpView(Context context) {
        this(context, null);
    }

    public ThemeLoadingJumpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeLoadingJumpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.Holder.INSTANCE.addListener(this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ThemeLoadingJumpView);
        radius = array.getDimensionPixelOffset(R.styleable.ThemeLoadingJumpView_radius, ViewUtils.dpToPx(8.0F, context));
        array.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ThemeManager.Holder.INSTANCE.getThemeAccentColor());
    }

    public void startAnimation() {
        // Stopping first means only one animator drives progress and cycleCount.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(400);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                // Folds the second half back down: 0.7 becomes 0.3, so the dot rises during the
                // first 200 ms and falls during the next 200 ms.
                if (progress > 0.5) {
                    progress = 1 - progress;
                }
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // Each repeat moves the jump to the next dot, wrapping around in onDraw.
                cycleCount++;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            clearAnimation();
            animator.setRepeatCount(0);
            animator.cancel();
            animator.end();
            // With progress and cycleCount at 0, the next draw shows every dot at rest.
            progress = 0;
            cycleCount = 0;
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
    }

    @Override
    public void onThemeColorChanged(String theme) {
        paint.setColor(ThemeManager.Holder.INSTANCE.getThemeAccentColor());
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each dot gets a slot 4*radius wide and is centered in it; radius 8 and width 100 give
        // slots of 32 and three dots at x 16, 48 and 80.
        int circleCount = (int) (getWidth() / (radius * 4));
        float cx = radius * 4;
        for (int i = 0; i < circleCount; i++) {
            // When the width is under one slot, circleCount is 0, the loop never runs and the
            // modulo is not evaluated.
            if (i == cycleCount % circleCount) {
                // The jumping dot rises by half the height times progress; at a height of 40 its
                // center moves from y 20 up to y 10 at peak progress 0.5.
                canvas.drawCircle(cx / 2 + i * cx, getHeight() / 2.0F - getHeight() / 2.0F * progress, radius, paint);
            } else {
                canvas.drawCircle(cx / 2 + i * cx, getHeight() / 2, radius, paint);
            }
        }
    }
}
