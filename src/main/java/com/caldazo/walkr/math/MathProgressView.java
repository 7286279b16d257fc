/*
 * Draws a circular progress dial. A base disc is drawn first, then a pie wedge sweeping clockwise
 * from the right-hand side for the progress share. A ring and a centre disc then cover the middle,
 * so the wedge shows as a band. Radii and a colour mode come from XML attributes. Colours come
 * from ThemeManager, and the paints are rebuilt and redrawn on each theme or night-mode callback.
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

import app.util2.ViewUtils;

public class MathProgressView extends View implements ThemeManager.ThemeListener{

    /**
     * Defaults to half a turn until setProgress is called.
     */
    private float progress = 0.5f;
    /**
     * Built on the first draw from the size at that moment and reused for every later draw.
     */
    private RectF baseRect;

    private Paint paintBar;
    private Paint paintBase;
    private Paint paintWhite;

    private int radiusBase;
    private int radiusInner;
    private int colorMode;
    /**
     * One dp in pixels, used both to inset the wedge and as the width of the ring around the inner
     * disc.
     */
    private int margin;

    public MathProgressView(Context context) {
        this(context, null);
    }

    public MathProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers for the theme callbacks below, which rebuild the paints and redraw.
        ThemeManager.getInstance().addListener(this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MathProgressView);
        radiusInner = array.getDimensionPixelOffset(R.styleable.MathProgressView_inner_radius, 0);
        radiusBase = array.getDimensionPixelOffset(R.styleable.MathProgressView_outer_radius, 0);
        // With mode 1 the base is the dark colour and the centre the primary colour; any other
        // value swaps the two.
        colorMode = array.getInteger(R.styleable.MathProgressView_color_mode, 1);
        array.recycle();

        margin = ViewUtils.dpToPx(1.0f, context);
        initPaints();
    }

    /**
     * Creates three new Paint objects on each call, so a theme change replaces all of them rather
     * than editing them.
     */
    private void initPaints() {
        paintBar = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBase = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintWhite = new Paint(Paint.ANTI_ALIAS_FLAG);

        paintBar.setColor(ThemeManager.getInstance().getThemePrimaryColor());
        if (colorMode == 1) {
            paintBase.setColor(ThemeManager.getInstance().getPrimaryDarkColor());
            paintWhite.setColor(ThemeManager.getInstance().getPrimaryColor());
        } else {
            paintBase.setColor(ThemeManager.getInstance().getPrimaryColor());
            paintWhite.setColor(ThemeManager.getInstance().getPrimaryDarkColor());
        }
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        initPaints();
        invalidate();
    }

    @Override
    public void onThemeColorChanged(String hex) {
        initPaints();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (baseRect == null) {
            // The rectangle is inset by margin on every side. For example, with width 200,
            // radiusBase 80 and margin 3, it spans 23 to 177 horizontally.
            baseRect = new RectF(
                    getWidth() / 2 - radiusBase + margin,
                    getHeight() / 2 - radiusBase + margin,
                    getWidth() / 2 + radiusBase - margin,
                    getHeight() / 2 + radiusBase - margin);
        }
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radiusBase, paintBase);
        // The wedge starts at 0 degrees, on the right-hand side, and sweeps clockwise. Because
        // useCenter is true it is filled to the centre, so progress 0.25 fills a 90 degree
        // quarter.
        canvas.drawArc(baseRect, 0, progress * 360, true, paintBar);

        // A base-coloured circle one margin wider than the inner disc leaves a thin ring between
        // the wedge and the centre.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radiusInner + margin, paintBase);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radiusInner, paintWhite);
    }

    /**
     * Progress is a share from 0 to 1 of the full 360 degrees; larger values overdraw.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
