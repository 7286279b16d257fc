/*
 * Draws a dot grid with a smoothed trend line over it and a gradient fill beneath the line. Values
 * from setPrimaryPoints are scaled against a maximum, which comes from setMaxPoint or else the
 * largest absolute value. They are turned into pixel points, right-aligned across maxCounts evenly
 * spaced slots, and passed to CurveRenderer, which paints them in onDraw. onSizeChanged recomputes
 * the slot spacing and the gradient and rebuilds the curve, since all of these depend on the
 * view's size.
 */
package com.caldazo.walkr.math;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.theme.ThemeManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.util2.ViewUtils;

public class MathTrendView extends View implements ThemeManager.ThemeListener {

    private Paint linePaint;
    private Paint fillPaint;
    private Paint dotPaint;

    /**
     * Pixel distance between neighbouring slots, set from the width and maxCounts.
     */
    private float xStep;
    private final int dotRadius;
    /**
     * Number of horizontal slots, and also the most values setPrimaryPoints keeps.
     */
    private int maxCounts = 30;
    private BigDecimal maxValue = BigDecimal.ZERO;
    /**
     * Once setMaxPoint is called, setPrimaryPoints stops deriving its own maximum.
     */
    private boolean maxValueSet = false;
    private List<BigDecimal> primaryPoints;
    private final RectF curveRect;
    private final CurveRenderer curveRenderer;


    public MathTrendView(Context context) {
        this(context, null);
    }

    public MathTrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.getInstance().addListener(this);

        dotRadius = ViewUtils.dpToPx(1.0f, context);
        primaryPoints = new ArrayList<>();
        curveRect = new RectF();
        curveRenderer = new CurveRenderer();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ViewUtils.dpToPx(2.0f, getContext()));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The dot colour is set only here; updatePaints does not change it.
        dotPaint.setColor(ThemeManager.getInstance().getTextColor());
        updatePaints();
    }

    private void buildCurve(List<BigDecimal> points, CurveRenderer renderer) {
        List<Float> segments = new ArrayList<>();
        RectF rect = getCurveRect();
        float height = rect.height();
        // With no positive maximum, every point gets zero height and the line runs along the
        // bottom.
        if (maxValue.floatValue() > 0) {
            for (BigDecimal point : points) {
                // Each value becomes a height: value/max rounded to two decimals, times the
                // height, made positive. For example, 30 of 120 at height 200 gives 0.25*200 = 50.
                segments.add(point.divide(maxValue, 2, BigDecimal.ROUND_HALF_DOWN).multiply(new BigDecimal(height)).abs().floatValue());
            }
        } else {
            for (int i = 0; i < points.size(); i++) {
                segments.add(0.0f);
            }
        }
        List<Point> bezierPoints = new ArrayList<>();
        // Right-aligns the points. With 30 slots and 10 values, offset is 20, so the last point
        // lands in slot 29, which is the right edge.
        int offset = maxCounts - segments.size();
        for (int i = 0; i < segments.size(); i++) {
            float x = rect.left + (i + offset) * xStep;
            // Screen y grows downward, so a height of 50 in a 200-pixel view gives y = 150.
            float y = rect.top + rect.height() - segments.get(i).intValue();
            bezierPoints.add(new Point((int) x, (int) y));
        }
        // The band passed on is the full view height, so control points that would go above or
        // below the view become straight segments.
        renderer.updatePoints(bezierPoints, (int) rect.top, (int) (rect.top + rect.height()));
    }

    private void updatePaints() {
        linePaint.setColor(ThemeManager.getInstance().getThemePrimaryColor());
        fillPaint.setColor(ThemeManager.getInstance().getThemePrimaryColor());
        fillPaint.setAlpha(140);
        // A vertical gradient from the theme colour at the top to transparent at the bottom. It
        // uses getHeight(), which is zero before layout, so onSizeChanged rebuilds it.
        fillPaint.setShader(new LinearGradient(0.0f,
                0.0f,
                0.0f,
                getHeight(),
                ThemeManager.getInstance().getThemePrimaryColor(),
                0x00000000,
                Shader.TileMode.CLAMP));
    }

    /**
     * Reuses one RectF covering the whole view, so every caller gets the same object.
     */
    private RectF getCurveRect() {
        curveRect.left = 0;
        curveRect.right = getWidth();
        curveRect.top = 0;
        curveRect.bottom = getHeight();
        return curveRect;
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        updatePaints();
        invalidate();
    }

    @Override
    public void onThemeColorChanged(String hex) {
        updatePaints();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rect = getCurveRect();
        // The grid has 6 rows by 11 columns, leaving 5 and 10 gaps. It is inset by dotRadius so
        // the edge dots are drawn whole.
        float ySep = (rect.height() - dotRadius * 2) / 5;
        float xSep = (rect.width() - dotRadius * 2) / 10;
        for (int i = 0; i < 6; i++) {
            for(int j = 0; j < 11; j++) {
                float x = rect.left + j * xSep + dotRadius;
                float y = rect.top + i * ySep + dotRadius;
                canvas.drawCircle(x, y, dotRadius, dotPaint);
            }
        }
        curveRenderer.draw(canvas, linePaint, fillPaint, getCurveRect());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // maxCounts slots leave maxCounts - 1 gaps, and the spacing is held at a minimum of 1
        // pixel.
        xStep = Math.max(getCurveRect().width() / (maxCounts - 1), 1);
        updatePaints();
        buildCurve(primaryPoints, curveRenderer);
    }

    public void setMaxCounts(int maxCounts) {
        this.maxCounts = maxCounts;
        // Before layout the width is zero, so the rebuild is left to onSizeChanged.
        if (getWidth() > 0) {
            xStep = Math.max(getCurveRect().width() / (maxCounts - 1), 1);
            buildCurve(primaryPoints, curveRenderer);
            invalidate();
        }
    }

    /**
     * Takes effect at the next setPrimaryPoints or size change; nothing is rebuilt here.
     */
    public void setMaxPoint(BigDecimal value) {
        maxValueSet = true;
        maxValue = value;
    }

    public void setPrimaryPoints(List<BigDecimal> points) {
        this.primaryPoints = points;
        // Removes the oldest entries from the front of the list passed in, keeping the newest
        // maxCounts. For example, 35 values with a cap of 30 lose the first 5.
        if (primaryPoints.size() > maxCounts) {
            int overflow = primaryPoints.size() - maxCounts;
            primaryPoints.subList(0, overflow).clear();
        }
        if (!maxValueSet) {
            maxValue = BigDecimal.ZERO;
            for (BigDecimal point : primaryPoints) {
                if (point.abs().compareTo(maxValue) > 0)
                    maxValue = point.abs();
            }
        }
        // Builds immediately even before layout; onSizeChanged builds again once a real size
        // exists.
        buildCurve(primaryPoints, curveRenderer);
        invalidate();
    }
}
