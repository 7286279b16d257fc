/*
 * Draws a donut chart: a ring-coloured disc, one wedge per PieItem sized by its ratio, then a
 * ring-coloured and a hole-coloured circle on top that cut the wedges down to a band. Wedge paints
 * stay index-aligned with the items and are rebuilt on setItems and theme changes, while ring and
 * hole colours come from ThemeManager and swap with colorMode.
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

import chart.ChartColors;
import chart.PieItem;

import java.util.ArrayList;
import java.util.List;

import app.util2.ViewUtils;

public class MathPieChartView extends View implements ThemeManager.ThemeListener {
    private Paint ringPaint;
    private Paint holePaint;
    private List<Paint> slicePaints;

    /**
     * Radii in pixels from the layout attributes, 0 when absent.
     */
    private int innerRadius;
    private int outerRadius;
    private List<PieItem> items;
    /**
     * Width of the ring-coloured border around the wedge band, 4dp.
     */
    private int sliceGap;
    private int colorMode;
    /**
     * Built on the first draw from the size and radii at that moment and not rebuilt later, so
     * later size or setRadii changes do not move the wedges.
     */
    private RectF curveBounds;

    public MathPieChartView(Context context) {
        this(context, null);
    }

    public MathPieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathPieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        items = new ArrayList<>();
        slicePaints = new ArrayList<>();
        ThemeManager.getInstance().addListener(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MathPieChartView);
        innerRadius = a.getDimensionPixelOffset(R.styleable.MathPieChartView_inner_radius, 0);
        outerRadius = a.getDimensionPixelOffset(R.styleable.MathPieChartView_outer_radius, 0);
        colorMode = a.getInteger(R.styleable.MathPieChartView_color_mode, 1);
        a.recycle();
        sliceGap = ViewUtils.dpToPx(4, context);
        initPaints();
    }

    private void initPaints() {
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Mode 1 paints the ring dark and the hole in the primary colour; any other mode swaps
        // them.
        if (colorMode == 1) {
            ringPaint.setColor(ThemeManager.getInstance().getPrimaryDarkColor());
            holePaint.setColor(ThemeManager.getInstance().getPrimaryColor());
        } else {
            ringPaint.setColor(ThemeManager.getInstance().getPrimaryColor());
            holePaint.setColor(ThemeManager.getInstance().getPrimaryDarkColor());
        }
    }

    /**
     * onDraw indexes this list by item position, so it must be rebuilt whenever the items change.
     */
    private void rebuildSlicePaints() {
        slicePaints.clear();
        for (PieItem item : items) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(ChartColors.getColor(item.colorKey));
            slicePaints.add(p);
        }
    }

    /**
     * Only stores the radii, with no redraw.
     */
    public void setRadii(int inner, int outer) {
        innerRadius = inner;
        outerRadius = outer;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        rebuildSlicePaints();
        initPaints();
        invalidate();
    }

    @Override
    public void onThemeColorChanged(String themeName) {
        rebuildSlicePaints();
        initPaints();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (curveBounds == null) {
            int centerX = getWidth() / 2;
            int centerY = getHeight() / 2;
            // outerRadius 100 px and a 4 px gap give a 192 px square centred on the view.
            curveBounds = new RectF(centerX - outerRadius + sliceGap, centerY - outerRadius + sliceGap, centerX + outerRadius - sliceGap, centerY + outerRadius - sliceGap);
        }

        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        canvas.drawCircle(centerX, centerY, outerRadius, ringPaint);

        // Wedges start at 0 degrees, the 3 o'clock position on an Android canvas, and run
        // clockwise; a ratio of 0.25 spans 90 degrees.
        float sweepAngle = 0f;
        for (int i = 0; i < items.size(); i++) {
            float sectionAngle = items.get(i).ratio.floatValue() * 360;
            canvas.drawArc(curveBounds, sweepAngle, sectionAngle, true, slicePaints.get(i));
            sweepAngle += sectionAngle;
        }

        // A ring-coloured circle gap pixels wider than the hole covers the wedge tips, so wedges
        // show only between innerRadius + gap and outerRadius - gap, e.g. 64 to 96 px for radii 60
        // and 100.
        canvas.drawCircle(centerX, centerY, innerRadius + sliceGap, ringPaint);
        canvas.drawCircle(centerX, centerY, innerRadius, holePaint);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<PieItem> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list; changing it without calling setItems again leaves slicePaints out
     * of step.
     */
    public void setItems(List<PieItem> list) {
        items = list;
        rebuildSlicePaints();
        invalidate();
    }
}
