/*
 * Fills a RelativeLayout with a plain background color: fixedColor if the fixed_color attribute
 * was set, otherwise ColorUtils.getPieColor(colorMode, pieIndex). It registers with ThemeManager
 * after reading its attributes. Every theme callback and setter recomputes the color through
 * getBackgroundColor and reapplies it.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.caldazo.walkr.R;

import app.util2.ColorUtils;

public class ThemeRelativeLayout extends RelativeLayout implements ThemeManager.ThemeListener {

    private int colorMode;
    private int fixedColor;
    private int pieIndex = 0;

    public ThemeRelativeLayout(Context context) {
        this(context, null);
    }

    public ThemeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeRelativeLayout);
        colorMode = a.getInteger(R.styleable.ThemeRelativeLayout_color_mode, 0);
        fixedColor = a.getColor(R.styleable.ThemeRelativeLayout_fixed_color, -1024);
        a.recycle();
        ThemeManager.ThemeManagerHolder.instance.addListener(this);
        setBackgroundColor(getBackgroundColor());
    }

    /**
     * -1024 is the unset marker, so a fixed color whose int value is exactly -1024 behaves as if
     * none was given; pieIndex stays 0 until setPieIndex changes it.
     */
    private int getBackgroundColor() {
        return fixedColor == -1024 ? ColorUtils.getPieColor(colorMode, pieIndex) : fixedColor;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        setBackgroundColor(getBackgroundColor());
    }

    @Override
    public void onThemeColorChanged(String theme) {
        setBackgroundColor(getBackgroundColor());
    }

    public void setColorMode(int mode) {
        colorMode = mode;
        setBackgroundColor(getBackgroundColor());
    }

    public void setPieIndex(int pieIndex) {
        this.pieIndex = pieIndex;
        setBackgroundColor(getBackgroundColor());
    }

}
