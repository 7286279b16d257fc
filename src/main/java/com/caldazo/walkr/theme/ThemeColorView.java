/*
 * View whose background is a solid theme colour. The colour is set from colorMode at construction
 * and refreshed from colorMode and pieIndex by each setter and each theme or night-mode change.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeManager.ThemeListener;
import com.caldazo.walkr.theme.ThemeManager.ThemeManagerHolder;

import app.util2.ColorUtils;

public class ThemeColorView extends View implements ThemeListener {

    private int colorMode;
    /**
     * Stays 0 until setPieIndex is called.
     */
    private int pieIndex = 0;

    public ThemeColorView(Context context) {
        this(context, null);
    }

    public ThemeColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManagerHolder.instance.addListener(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ThemeColorView);
        colorMode = ta.getInteger(R.styleable.ThemeColorView_color_mode, 2);
        ta.recycle();

        // The initial colour comes from the mode alone; pieIndex only counts from the first
        // refresh onward.
        setBackgroundColor(ColorUtils.getColorByMode(colorMode));
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // Both theme callbacks recompute the colour from scratch, so they don't use the colour
        // name argument.
        setBackgroundColor(ColorUtils.getThemeColor(colorMode, pieIndex));
    }

    @Override
    public void onThemeColorChanged(String colorName) {
        setBackgroundColor(ColorUtils.getThemeColor(colorMode, pieIndex));
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        setBackgroundColor(ColorUtils.getThemeColor(colorMode, pieIndex));
    }

    public void setPieIndex(int pieIndex) {
        this.pieIndex = pieIndex;
        setBackgroundColor(ColorUtils.getThemeColor(colorMode, pieIndex));
    }
}
