/*
 * Plots up to maxCounts BigDecimal samples as two theme-coloured curves over a dotted grid, with
 * optional numbered column labels. Setting points trims the list, recomputeRange derives one
 * shared vertical scale from the series currently shown, and updateCurve turns each series into
 * pixel points for its CurveRenderer; onDraw only paints what those steps cached. Because both
 * series share maxValue, the larger series sets the height of both. Column spacing xStep is only
 * set in onSizeChanged or setMaxCounts, so points mapped before the first layout all sit at the
 * left edge until onSizeChanged remaps them.
 */
package com.caldazo.walkr.math;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.util2.ColorUtils;
import app.util2.ViewUtils;

public class MathCurveView extends View implements ThemeManager.ThemeListener {
    private CurveRenderer primaryCurve;
    private CurveRenderer secondaryCurve;
    private Paint primaryFillPaint;
    private Paint primaryLinePaint;
    private Paint secondaryFillPaint;
    private Paint secondaryLinePaint;
    private Paint dotPaint;
    private Paint gridPaint;
    private Paint zeroPaint;
    private Paint labelPaint;
    /**
     * inset is 1dp in pixels: it is the dot radius and, tripled, both the plot margin and the
     * half-length of grid crosses. sideInset (6dp) is the extra horizontal margin taken when the
     * axis is shown.
     */
    private int inset;
    private int sideInset;
    private RectF curveRect;
    private List<BigDecimal> primaryPoints;
    private List<BigDecimal> secondaryPoints;
    /**
     * maxValue is the span of the scale: the largest visible value (or the fixed maximum) plus the
     * magnitude of any negative minimum, so data from -5 to 15 gives 20. minValue holds
     * Integer.MAX_VALUE while no visible point exists.
     */
    private BigDecimal maxValue;
    private BigDecimal minValue;
    /**
     * Per-series peak magnitudes; onDraw skips a series whose peak is zero unless showZero is set.
     */
    private BigDecimal primaryMaxAbs = BigDecimal.ZERO;
    private BigDecimal secondaryMaxAbs = BigDecimal.ZERO;
    private int maxCounts = 30;
    private float curveWidth = 1.8f;
    private boolean showDots = true;
    private boolean showAxis = true;
    private boolean showFullAxis = false;
    /**
     * Pixel distance between columns; 0 until the view has a size.
     */
    private float xStep;
    private boolean showPrimary = true;
    private boolean showSecondary = true;
    private float shadowAlpha = 0.4f;
    private boolean maxPointFixed = false;
    private BigDecimal fixedMaxValue = BigDecimal.ZERO;
    private boolean showZero = false;
    private int axisOffset = 0;

    public MathCurveView(Context context) {
        this(context, null);
    }

    public MathCurveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathCurveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxValue = BigDecimal.ZERO;
        minValue = new BigDecimal(Integer.MAX_VALUE);
        ThemeManager.getInstance().addListener(this);
        primaryPoints = new ArrayList<>();
        secondaryPoints = new ArrayList<>();
        inset = ViewUtils.dpToPx(1, context);
        sideInset = ViewUtils.dpToPx(6, context);
        curveRect = new RectF();
        primaryCurve = new CurveRenderer();
        secondaryCurve = new CurveRenderer();
        primaryLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryLinePaint.setStyle(Paint.Style.STROKE);
        primaryLinePaint.setStrokeWidth(ViewUtils.dpToPx(curveWidth, getContext()));
        primaryLinePaint.setStrokeCap(Paint.Cap.ROUND);
        primaryFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryLinePaint.setStyle(Paint.Style.STROKE);
        secondaryLinePaint.setStrokeWidth(ViewUtils.dpToPx(curveWidth, getContext()));
        secondaryLinePaint.setStrokeCap(Paint.Cap.ROUND);
        secondaryFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(ViewUtils.dpToPx(1, getContext()));
        zeroPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        zeroPaint.setStyle(Paint.Style.STROKE);
        zeroPaint.setStrokeWidth(ViewUtils.dpToPx(1, getContext()));
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTypeface(ColorUtils.getTypeface(getContext(), "fonts/marvel.ttf"));
        labelPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.text_size_small));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // The gradients built here use a height that is still 0; onSizeChanged calls updateColors
        // again to rebuild them at the real size.
        updateColors();
    }

    /**
     * Example: values -5, 0 and 15 give minValue -5 and maxValue 20, so offset is 5 and the ratios
     * are 0.00, 0.25 and 1.00; in a 200 px tall area the heights are 0, 50 and 200, and each y is
     * the bottom edge minus its height.
     */
    private void updateCurve(List<BigDecimal> points, CurveRenderer curve) {
        List<Float> amounts = new ArrayList<>();
        RectF rect = getCurveRect();
        float rectHeight = rect.height();
        float maxHeightF = maxValue.floatValue();
        // A zero span would make the BigDecimal division throw, so every point is put on the
        // bottom edge instead.
        if (maxHeightF > 0) {
            // shift negative values up so the lowest one sits on the bottom edge
            BigDecimal offset = BigDecimal.ZERO;
            if (minValue.compareTo(offset) < 0) offset = minValue.abs();
            for (BigDecimal point : points) {
                // The ratio is rounded to two decimals before scaling, so heights move in steps of
                // 1% of the area height.
                amounts.add(point.add(offset).divide(maxValue, 2, BigDecimal.ROUND_HALF_DOWN).multiply(new BigDecimal(rectHeight)).abs().floatValue());
            }
        } else {
            for (int i = 0; i < points.size(); i++) {
                amounts.add(0f);
            }
        }
        List<Point> point = new ArrayList<>();
        // right-align the points when there are fewer than maxCounts
        int i = maxCounts - amounts.size();
        // With maxCounts 30 and 10 values, i is 20, so the values occupy columns 20 to 29 and the
        // last one sits at the right edge.
        for (int j = 0; j < amounts.size(); j++) {
            point.add(new Point((int) (rect.left + (j + i) * xStep), (int) (rect.top + rect.height() - amounts.get(j).intValue())));
        }
        curve.updatePoints(point, (int) rect.top, (int) (rect.top + rect.height()));
    }

    /**
     * Drops entries from the front of the caller's own list in place, keeping the last maxCounts;
     * 35 values with maxCounts 30 lose indices 0 to 4.
     */
    private void trimToMaxCounts(List<BigDecimal> points) {
        if (points.size() > maxCounts) {
            points.subList(0, points.size() - maxCounts).clear();
        }
    }

    /**
     * Only shown series count, so hiding one rescales the other. With a fixed maximum, only
     * minValue is scanned and the peaks keep what setMaxPoint gave them.
     */
    private void recomputeRange() {
        if (!maxPointFixed) {
            maxValue = BigDecimal.ZERO;
            primaryMaxAbs = BigDecimal.ZERO;
            secondaryMaxAbs = BigDecimal.ZERO;
        } else {
            maxValue = fixedMaxValue;
        }
        minValue = new BigDecimal(Integer.MAX_VALUE);
        if (showPrimary) {
            for (BigDecimal point : primaryPoints) {
                if (!maxPointFixed) {
                    if (point.compareTo(maxValue) > 0) maxValue = point;
                    if (point.abs().compareTo(primaryMaxAbs) > 0) primaryMaxAbs = point.abs();
                }
                if (point.compareTo(minValue) < 0) minValue = point;
            }
        }
        if (showSecondary) {
            for (BigDecimal point : secondaryPoints) {
                if (!maxPointFixed) {
                    if (point.compareTo(maxValue) > 0) maxValue = point;
                    if (point.abs().compareTo(secondaryMaxAbs) > 0) secondaryMaxAbs = point.abs();
                }
                if (point.compareTo(minValue) < 0) minValue = point;
            }
        }
        // Widening the span by the negative minimum lets updateCurve shift every value up by the
        // same amount; a fixed maximum of 100 with minimum -20 gives 120.
        if (minValue.compareTo(BigDecimal.ZERO) < 0) maxValue = maxValue.add(minValue.abs());
    }

    private void updateColors() {
        primaryLinePaint.setColor(ThemeManager.getInstance().getThemePrimaryColor());
        primaryFillPaint.setColor(ThemeManager.getInstance().getThemePrimaryColor());
        primaryFillPaint.setAlpha((int) (shadowAlpha * 255));
        // Fills fade from the series colour at the top to transparent at the bottom, with
        // shadowAlpha applied on top (0.4 gives alpha 102).
        primaryFillPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), ThemeManager.getInstance().getThemePrimaryColor(), Color.TRANSPARENT, Shader.TileMode.CLAMP));
        secondaryLinePaint.setColor(ThemeManager.getInstance().getTextColor());
        secondaryFillPaint.setColor(ThemeManager.getInstance().getTextColor());
        secondaryFillPaint.setAlpha((int) (shadowAlpha * 255));
        secondaryFillPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), ThemeManager.getInstance().getTextColor(), Color.TRANSPARENT, Shader.TileMode.CLAMP));
        dotPaint.setColor(ThemeManager.getInstance().getTextColor());
        gridPaint.setColor(ThemeManager.getInstance().getThemePrimaryColor());
        zeroPaint.setColor(ThemeManager.getInstance().getSecondaryTextColor());
        labelPaint.setColor(ThemeManager.getInstance().getTextColor());
    }

    /**
     * Rewrites the shared curveRect on each call. With dots and axis on at 1 px per dp: 3 px off
     * every side, then 16 px more off the bottom for labels and 6 px more off each side.
     */
    private RectF getCurveRect() {
        if (showDots) {
            float inset = this.inset * 3;
            curveRect.left = inset;
            curveRect.right = getWidth() - inset;
            curveRect.top = inset;
            curveRect.bottom = getHeight() - inset;
        } else {
            curveRect.left = 0f;
            curveRect.right = getWidth();
            curveRect.top = this.inset;
            curveRect.bottom = getHeight() - this.inset;
        }
        if (showAxis) {
            curveRect.bottom -= ViewUtils.dpToPx(16, getContext());
            curveRect.left += sideInset;
            curveRect.right -= sideInset;
        }
        return curveRect;
    }

    public boolean isShowPrimary() {
        return showPrimary;
    }

    public boolean isShowSecondary() {
        return showSecondary;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        updateColors();
        invalidate();
    }

    @Override
    public void onThemeColorChanged(String themeName) {
        updateColors();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showDots) {
            RectF rect = getCurveRect();
            // Eleven rows split the height into ten bands.
            float step = rect.height() / 10;
            for (int y = 0; y < 11; y++) {
                for (int x = 0; x < maxCounts; x++) {
                    // Columns 4, 9, 14 and so on, crossed with rows 0, 5 and 10, get a small plus
                    // sign instead of a dot.
                    if (x % 5 == 4 && (10 - y) % 5 == 0) {
                        canvas.drawLine(rect.left + x * xStep - inset * 3, rect.top + y * step, rect.left + x * xStep + inset * 3, rect.top + y * step, gridPaint);
                        canvas.drawLine(rect.left + x * xStep, rect.top + y * step - inset * 3, rect.left + x * xStep, rect.top + y * step + inset * 3, gridPaint);
                    } else {
                        canvas.drawCircle(rect.left + x * xStep, rect.top + y * step, inset, dotPaint);
                    }
                }
            }
            // Labels are drawn only with the dot grid; showAxis without dots still reserves the
            // bottom strip in getCurveRect.
            if (showAxis) {
                for (int i = 0; i < maxCounts; i++) {
                    if ((i + 1) % 5 == 0 || showFullAxis) {
                        // With axisOffset 3 and maxCounts 30, column 4 is labelled 8 and column 29
                        // wraps to 3.
                        int number = ((i + axisOffset) % maxCounts) + 1;
                        canvas.drawText(ViewUtils.formatNumber(number), rect.left + i * xStep, getHeight() - inset, labelPaint);
                    }
                }
            }
        }
        // A series with no values or only zeros is skipped unless showZero is set.
        if (showPrimary && (primaryMaxAbs.compareTo(BigDecimal.ZERO) > 0 || showZero)) {
            primaryCurve.draw(canvas, primaryLinePaint, primaryFillPaint, getCurveRect());
        }
        if (showSecondary && (secondaryMaxAbs.compareTo(BigDecimal.ZERO) > 0 || showZero)) {
            secondaryCurve.draw(canvas, secondaryLinePaint, secondaryFillPaint, getCurveRect());
        }
        // dashed zero line when values go below zero
        if (minValue.compareTo(BigDecimal.ZERO) < 0) {
            RectF rect = getCurveRect();
            // The height comes from the share of the span taken by the negative part: minValue -5
            // with maxValue 20 gives 0.25 of the area height.
            float y = (rect.top + rect.bottom) - rect.height() * minValue.divide(maxValue, 2, BigDecimal.ROUND_HALF_DOWN).abs().floatValue();
            float step = ViewUtils.dpToPx(12, getContext());
            for (float x = rect.left; x + step * 0.5 < rect.right; x += step) {
                canvas.drawLine(rect.left + x, y, rect.left + x + step * 0.5f, y, zeroPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int widthNew, int heightNew, int widthOld, int heightOld) {
        // A 290 px wide area with maxCounts 30 gives 10 px per step, so column 29 lands on the
        // right edge; the step never drops below 1 px. Colours and both curves are rebuilt because
        // the gradient and every point depend on the size.
        xStep = Math.max(getCurveRect().width() / (maxCounts - 1), 1);
        updateColors();
        updateCurve(primaryPoints, primaryCurve);
        updateCurve(secondaryPoints, secondaryCurve);
    }

    public void setAxisOffset(int offset) {
        axisOffset = offset;
        invalidate();
    }

    public void setCurveWidth(float width) {
        curveWidth = width;
        primaryLinePaint.setStrokeWidth(ViewUtils.dpToPx(width, getContext()));
        secondaryLinePaint.setStrokeWidth(ViewUtils.dpToPx(curveWidth, getContext()));
        invalidate();
    }

    /**
     * Recomputes only once the view has a width; the stored lists are not re-trimmed to the new
     * count.
     */
    public void setMaxCounts(int maxCounts) {
        this.maxCounts = maxCounts;
        if (getWidth() > 0) {
            xStep = Math.max(getCurveRect().width() / (maxCounts - 1), 1);
            updateCurve(primaryPoints, primaryCurve);
            updateCurve(secondaryPoints, secondaryCurve);
            invalidate();
        }
    }

    /**
     * Nothing is recomputed or redrawn here; the fixed top takes effect on the next points update,
     * visibility toggle or size change.
     */
    public void setMaxPoint(BigDecimal max) {
        maxPointFixed = true;
        fixedMaxValue = max;
        maxValue = max;
        primaryMaxAbs = max;
        secondaryMaxAbs = max;
    }

    /**
     * Keeps the caller's list, not a copy. Both curves are remapped because the shared scale may
     * have changed.
     */
    public void setPrimaryPoints(List<BigDecimal> points) {
        primaryPoints = points;
        trimToMaxCounts(points);
        recomputeRange();
        updateCurve(primaryPoints, primaryCurve);
        updateCurve(secondaryPoints, secondaryCurve);
        invalidate();
    }

    public void setSecondaryPoints(List<BigDecimal> points) {
        secondaryPoints = points;
        trimToMaxCounts(points);
        recomputeRange();
        updateCurve(primaryPoints, primaryCurve);
        updateCurve(secondaryPoints, secondaryCurve);
        invalidate();
    }

    /**
     * Only stored; the fill alpha changes when updateColors next runs, on a size or theme change.
     */
    public void setShadowAlpha(float alpha) {
        shadowAlpha = alpha;
    }

    /**
     * Only stored, with no redraw or remap; since showAxis and showDots change the plot area, set
     * them before points or layout so curves are mapped into the right rectangle.
     */
    public void setShowAxis(boolean showAxis) {
        this.showAxis = showAxis;
    }

    public void setShowDots(boolean showDots) {
        this.showDots = showDots;
    }

    public void setShowFullAxis(boolean showFullAxis) {
        this.showFullAxis = showFullAxis;
    }

    public void setShowPrimary(boolean showPrimary) {
        this.showPrimary = showPrimary;
        recomputeRange();
        updateCurve(primaryPoints, primaryCurve);
        updateCurve(secondaryPoints, secondaryCurve);
        invalidate();
    }

    public void setShowSecondary(boolean showSecondary) {
        this.showSecondary = showSecondary;
        recomputeRange();
        updateCurve(primaryPoints, primaryCurve);
        updateCurve(secondaryPoints, secondaryCurve);
        invalidate();
    }

    /**
     * Only stored; read on the next onDraw.
     */
    public void setShowZero(boolean showZero) {
        this.showZero = showZero;
    }
}
