/*
 * Builds a vertical legend with exactly maxCounts rows (5 unless the layout attribute sets another
 * count), each row a colour dot, a name and a percentage. setItems fills the first rows from the
 * items, pads the rest with placeholder rows and keeps each row's colour view so refreshColors can
 * recolour them when the theme changes. Items beyond maxCounts get no row.
 */
package com.caldazo.walkr.math;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeManager;
import com.caldazo.walkr.theme.ThemeTextView;
import com.caldazo.walkr.view.CircleColorView;

import chart.ChartColors;
import chart.PieItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import app.util2.ViewUtils;

public class MathPieHintView extends LinearLayout implements ThemeManager.ThemeListener {

    private List<PieItem> items;
    private List<CircleColorView> colorViews;
    private int maxCounts = 5;

    public MathPieHintView(Context context) {
        this(context, null);
    }

    public MathPieHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathPieHintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        items = new ArrayList<>();
        colorViews = new ArrayList<>();
        ThemeManager.getInstance().addListener(this);

        setOrientation(VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MathPieHintView);
        maxCounts = a.getInteger(R.styleable.MathPieHintView_max_counts, 5);
        a.recycle();
    }

    /**
     * Rows are matched to items by position; rows past the end of the list get the theme's dark
     * primary colour, like the placeholders in setItems.
     */
    private void refreshColors() {
        for (int i = 0; i < colorViews.size(); i++) {
            if (i < items.size()) {
                colorViews.get(i).setColor(ChartColors.getColor(items.get(i).colorKey));
            } else {
                colorViews.get(i).setColor(ThemeManager.getInstance().getPrimaryDarkColor());
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        refreshColors();
    }

    @Override
    public void onThemeColorChanged(String themeName) {
        refreshColors();
    }

    public List<PieItem> getItems() {
        return items;
    }

    /**
     * Discards every row and builds them all again.
     */
    @SuppressLint("SetTextI18n")
    public void setItems(List<PieItem> list) {
        items = list;
        colorViews.clear();
        removeAllViews();

        for (int i = 0; i < maxCounts; i++) {
            View pieHintItem = LayoutInflater.from(getContext()).inflate(R.layout.math_pie_hint_item, this, false);
            CircleColorView colorView = (CircleColorView) pieHintItem.findViewById(R.id.hint_color);
            ThemeTextView nameView = (ThemeTextView) pieHintItem.findViewById(R.id.hint_name);
            ThemeTextView valueView = (ThemeTextView) pieHintItem.findViewById(R.id.hint_value);

            if (i < list.size()) {
                colorView.setColor(ChartColors.getColor(list.get(i).colorKey));
                nameView.setText(list.get(i).name);
                // The ratio becomes a percentage rounded up to two decimals: 0.12345 gives 12.35%
                // and 0.1 gives 10.00%.
                valueView.setText(list.get(i).ratio.multiply(new BigDecimal(100)).setScale(2, RoundingMode.UP).toPlainString() + "%");
            } else {
                // placeholder row for unused slots
                colorView.setColor(ThemeManager.getInstance().getPrimaryDarkColor());
                nameView.setText("----");
                nameView.setColorMode(6);
                valueView.setText("0.00%");
                valueView.setColorMode(6);
            }

            addView(pieHintItem);

            // An 8dp full-width spacer separates rows; none follows the last one.
            if (i != maxCounts - 1) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, ViewUtils.dpToPx(8, getContext()));
                View view = new View(getContext());
                addView(view, lp);
            }

            // Colour views are kept for every row, placeholders included, in row order.
            colorViews.add(colorView);
        }
    }
}
