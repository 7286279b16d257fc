/*
 * Shows up to maxCounts values as a row of vertical bars built from inflated child views, with
 * text labels in a separate axis container. setPoints trims the list, takes its largest magnitude
 * as the scale and calls layoutBars; setMaxPoint replaces that scale and lays out again.
 * layoutBars rebuilds all bars and labels at most once per data change, guarded by laidOut, and
 * does nothing until the view and its points container have a size, so relayout lets a caller
 * retry later. Setters that only affect labels or spacing show up at the next data change.
 */
package com.caldazo.walkr.math;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caldazo.pig.ui.record.RecordRunnable;
import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeProgressbar;
import com.caldazo.walkr.theme.ThemeTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.util2.ViewUtils;

public class MathHistView extends FrameLayout {

    /**
     * When set, it labels every bar and receives the bar index and maxCounts, not the number of
     * bars.
     */
    public interface AxisLabelProvider {
        String getLabel(int position, int total);
    }

    private int minBlankWidth;
    private List<BigDecimal> points;
    private List<Integer> pointHeights;
    private ViewGroup pointsContainer;
    private ViewGroup axisContainer;
    private int labelTextSize;
    private int maxCounts = 30;
    private BigDecimal maxPoint = BigDecimal.ZERO;
    private TextPaint labelPaint = new TextPaint();
    private boolean showAxis = true;
    private boolean showFullAxis = false;
    /**
     * pointsWidth is the slot each bar gets (view width divided by bar count); pointWidth is the
     * bar's own width.
     */
    private float pointsWidth;
    private int pointWidth;
    private boolean laidOut = false;
    private int axisOffset = 0;
    private int colorMode;
    private AxisLabelProvider axisProvider;

    public MathHistView(Context context) {
        this(context, null);
    }

    public MathHistView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathHistView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MathHistView);
        colorMode = a.getInteger(R.styleable.MathHistView_color_mode, 2);
        a.recycle();
        points = new ArrayList<>();
        pointHeights = new ArrayList<>();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_math_hist_view, this, true);
        labelTextSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_small);
        minBlankWidth = ViewUtils.dpToPx(5, getContext());
        pointsContainer = (ViewGroup) findViewById(R.id.points_container);
        axisContainer = (ViewGroup) findViewById(R.id.axis_container);
    }

    private void addAxisLabel(String label, int index) {
        ThemeTextView textView = new ThemeTextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        textView.setText(label);
        textView.setSingleLine();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        labelPaint.setTextSize(labelTextSize);
        float labelWidth = labelPaint.measureText(label);
        // center the label under its bar, but keep it inside the view
        params.leftMargin = Math.min(params.leftMargin = (int) (index * pointsWidth + (pointsWidth - labelWidth) / 2), (int) (getWidth() - labelWidth));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        axisContainer.addView(textView, params);
    }

    private void layoutBars() {
        if (laidOut) {
            return;
        }

        // laidOut stays false here, so a later call can still finish the layout.
        if (points.isEmpty() || getPointHeight() == 0 || getWidth() == 0) return;

        int count = points.size();
        pointsWidth = (float) getWidth() / count;
        pointWidth = ViewUtils.dpToPx(12, getContext());
        // A narrow slot shrinks the bar to keep minBlankWidth free: a 10 px slot with a 5 px gap
        // gives a 5 px bar.
        if (pointsWidth < pointWidth + minBlankWidth) {
            pointWidth = (int) (pointsWidth - minBlankWidth);
        }
        int height = getPointHeight();
        pointHeights.clear();
        // A zero maximum, as with all-zero data, would make the division throw, so every bar stays
        // empty.
        if (maxPoint.floatValue() > 0) {
            for (BigDecimal point : points) {
                // Container height 200, value 3 and maximum 8 give 0.37 (0.375 rounds half-down),
                // so 74 px; abs makes negative values rise like positive ones.
                int amount = (new BigDecimal(height)).multiply(point.divide(maxPoint, 2, BigDecimal.ROUND_HALF_DOWN)).setScale(0, BigDecimal.ROUND_DOWN).abs().intValue();
                pointHeights.add(amount);
            }
        } else {
            for (int i = 0; i < points.size(); i++) {
                pointHeights.add(0);
            }
        }

        pointsContainer.removeAllViews();
        axisContainer.removeAllViews();

        for (int i = 0; i < pointHeights.size(); i++) {
            View item = ViewUtils.inflate(getContext(), R.layout.layout_math_hist_item);
            ThemeProgressbar progressBar = (ThemeProgressbar) item.findViewById(R.id.item_content);
            progressBar.setColorMode(colorMode);
            int progress = 0;
            if (pointHeights.get(i) > 0) {
                // non-empty bars are at least one bar width tall
                progress = (int) (pointWidth + (float) (getPointHeight() - pointWidth) * (float) pointHeights.get(i) / (float) getPointHeight());
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            params.width = pointWidth;
            progressBar.setLayoutParams(params);
            progressBar.setMax(getPointHeight());
            progressBar.setProgress(progress);

            // Equal weights give every slot the same width, matching the pointsWidth used to place
            // labels.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            itemParams.weight = 1;
            pointsContainer.addView(item, itemParams);

            // The provider takes precedence even when showAxis is false; otherwise every fifth
            // bar, or each bar with showFullAxis, gets a wrapped number, so axisOffset 3 labels
            // bar 4 as 8.
            if (axisProvider != null) {
                addAxisLabel(axisProvider.getLabel(i, maxCounts), i);
            } else if (showAxis && ((i + 1) % 5 == 0 || showFullAxis)) {
                addAxisLabel(ViewUtils.formatNumber(((i + axisOffset) % maxCounts) + 1), i);
            }
        }

        laidOut = true;
    }

    /**
     * Measured height of the points container, 0 until it is laid out.
     */
    private int getPointHeight() {
        return pointsContainer.getHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // After every layout pass a RecordRunnable built with this view is queued on the UI
        // thread.
        post(new RecordRunnable(this));
    }

    public void relayout() {
        layoutBars();
    }

    /**
     * Labels are child views built in layoutBars, so a new offset appears only after the next
     * setPoints or setMaxPoint.
     */
    public void setAxisOffset(int offset) {
        axisOffset = offset;
        invalidate();
    }

    public void setAxisProvider(AxisLabelProvider provider) {
        axisProvider = provider;
    }

    public void setMinBlankWidth(int width) {
        minBlankWidth = width;
    }

    public void setMaxCounts(int maxCounts) {
        this.maxCounts = maxCounts;
    }

    /**
     * The caller's list is trimmed in place to its last maxCounts entries, and the scale becomes
     * its largest magnitude, e.g. 4 for -4, 2 and 3. This overwrites any earlier setMaxPoint, so
     * call setMaxPoint afterwards.
     */
    public void setPoints(List<BigDecimal> points) {
        this.points = points;
        this.laidOut = false;

        if (points.size() > maxCounts) {
            this.points.subList(0, points.size() - maxCounts).clear();
        }

        maxPoint = BigDecimal.ZERO;
        for (BigDecimal point : this.points) {
            if (point.abs().compareTo(maxPoint) > 0) {
                maxPoint = point.abs();
            }
        }

        layoutBars();
        invalidate();
    }

    public void setMaxPoint(BigDecimal maxPoint) {
        this.maxPoint = maxPoint;
        this.laidOut = false;
        layoutBars();
        invalidate();
    }

    /**
     * Only hides or shows the label container; which labels exist is decided at the next rebuild.
     */
    public void setShowAxis(boolean showAxis) {
        this.showAxis = showAxis;
        if (!showAxis) {
            axisContainer.setVisibility(GONE);
        } else {
            axisContainer.setVisibility(VISIBLE);
        }
    }

    public void setShowFullAxis(boolean showFullAxis) {
        this.showFullAxis = showFullAxis;
    }

}
