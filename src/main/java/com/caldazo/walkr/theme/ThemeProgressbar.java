/*
 * Draws a rounded progress bar whose orientation follows its shape: taller than wide fills upward
 * from the bottom by moving the progress rect's top, otherwise it fills rightward by moving its
 * right edge. The progress rect is never shorter than the bar's thickness unless progress is
 * exactly 0, so the rounded end stays whole. setProgress records the previous value and, once laid
 * out, jumps the rect straight to the new value. updateProgressAnimation draws one interpolated
 * frame between the two values. Colors follow ThemeManager callbacks, the color modes and the pie
 * index.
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
import com.caldazo.walkr.base.MultiTargetAnimationListener;

import app.util2.ColorUtils;

public class ThemeProgressbar extends View implements ThemeManager.ThemeListener {
    private RectF progressRect;
    private RectF backgroundRect;
    private Paint progressPaint;
    private Paint backgroundPaint;

    private ValueAnimator progressAnimator;

    private int colorMode;
    private int backgroundColorMode;

    private int progress = 0;
    /**
     * previousProgress is the starting value for interpolated frames, and setProgress overwrites
     * it on every call.
     */
    private int previousProgress = 0;
    private int max = 100;

    private int pieIndex = 0;

    public ThemeProgressbar(Context context) {
        this(context, null);
    }

    public ThemeProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ThemeProgressbar);
        colorMode = ta.getInteger(R.styleable.ThemeProgressbar_color_mode, 2);
        // The background mode is not read from attributes; only setBackgroundColorMode changes it.
        backgroundColorMode = 1;
        ta.recycle();

        ThemeManager.ThemeManagerHolder.instance.addListener(this);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(ColorUtils.getColor(colorMode));
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(ColorUtils.getColor(backgroundColorMode));
        progressRect = new RectF();
        backgroundRect = new RectF();

        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.setDuration(300);
        // The animator's end and cancel listeners settle the rect exactly on the current progress.
        progressAnimator.addUpdateListener(new MultiTargetAnimationListener(this));
        progressAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                updateProgressRect();
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                updateProgressRect();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    // Applies one animation frame between the previous and the current progress.
    public static void updateProgressAnimation(ThemeProgressbar progressbar, ValueAnimator valueAnimator) {
        // Example: previousProgress 20, progress 60 and fraction 0.5 give output 40.
        float output = progressbar.previousProgress + ((float) valueAnimator.getAnimatedValue()) * (progressbar.progress - progressbar.previousProgress);
        if (progressbar.getHeight() > progressbar.getWidth()) {
            // Vertical case: with height 200, width 20 and max 100, output 40 gives top = 200 -
            // max(80, 20) = 120.
            progressbar.progressRect.top = progressbar.getHeight() - Math.max(output / progressbar.max * progressbar.getHeight(), progressbar.getWidth());
        } else {
            // Horizontal case: with width 200, height 20 and max 100, output 40 gives right =
            // max(80, 20) = 80, and thickness 20 is the floor.
            progressbar.progressRect.right = Math.max(output / progressbar.max * progressbar.getWidth(), progressbar.getHeight());
        }
        progressbar.invalidate();
    }

    private void updateProgressRect() {
        // Progress 0 collapses the rect to zero length instead of the thickness-sized minimum that
        // other values get.
        if (progress == 0) {
            if (getHeight() > getWidth()) {
                progressRect.top = getHeight();
            } else {
                progressRect.right = 0;
            }
        } else {
            if (getHeight() > getWidth()) {
                progressRect.top = getHeight() - Math.max(progress / (float) max * getHeight(), getWidth());
            } else {
                progressRect.right = Math.max(progress / (float) max * getWidth(), getHeight());
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        progressPaint.setColor(ColorUtils.getIndexedColor(colorMode, pieIndex));
        backgroundPaint.setColor(ColorUtils.getIndexedColor(backgroundColorMode, pieIndex));
        invalidate();
    }

    @Override
    public void onThemeColorChanged(String color) {
        progressPaint.setColor(ColorUtils.getIndexedColor(colorMode, pieIndex));
        backgroundPaint.setColor(ColorUtils.getIndexedColor(backgroundColorMode, pieIndex));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Emptying both rects makes onDraw's right == 0 test rebuild them for the new size.
        backgroundRect.setEmpty();
        progressRect.setEmpty();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Lazy setup on the first draw after construction or a resize, when the real size is
        // known.
        if (backgroundRect.right == 0) {
            backgroundRect.right = getWidth();
            backgroundRect.bottom = getHeight();

            if (getHeight() > getWidth()) {
                // The vertical bar spans the full width and ends at the bottom, and
                // updateProgressRect then sets its top; the horizontal bar starts at left 0.
                progressRect.right = getWidth();
                progressRect.bottom = getHeight();
            } else {
                progressRect.bottom = getHeight();
            }
            // Re-applying the current value places the progress edge, and it also sets
            // previousProgress equal to progress.
            setProgress(progress);
        }

        // Example: a 20 px thick bar gets corner radius 20 / 3.1 ≈ 6.45 px.
        float radius = Math.min(backgroundRect.height(), backgroundRect.width()) / 3.1f;
        canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint);
        canvas.drawRoundRect(progressRect, radius, radius, progressPaint);
    }

    public void setBackgroundColorMode(int mode) {
        backgroundColorMode = mode;
        backgroundPaint.setColor(ColorUtils.getIndexedColor(backgroundColorMode, pieIndex));
        invalidate();
    }

    public void setColorMode(int mode) {
        colorMode = mode;
        progressPaint.setColor(ColorUtils.getIndexedColor(colorMode, pieIndex));
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        // Re-applies the current progress against the new max.
        setProgress(progress);
    }

    public void setPieIndex(int index) {
        pieIndex = index;
        progressPaint.setColor(ColorUtils.getIndexedColor(colorMode, pieIndex));
        backgroundPaint.setColor(ColorUtils.getIndexedColor(backgroundColorMode, pieIndex));
        invalidate();
    }

    public void setProgress(int progress) {
        previousProgress = this.progress;
        this.progress = progress;
        // Before layout the width is 0, so the value is only stored and the first onDraw applies
        // it.
        if (getWidth() != 0) {
            updateProgressRect();
            invalidate();
        }
    }
}
