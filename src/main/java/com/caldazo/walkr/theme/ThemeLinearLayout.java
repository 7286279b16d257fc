/*
 * Sets the layout's background to ColorUtils.getColor(colorMode), where colorMode comes from a
 * layout attribute and is 0 by default. It applies the color at construction and again after every
 * theme-color or night-mode change reported by ThemeManager.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.util2.ColorUtils;

import com.caldazo.walkr.R;

public class ThemeLinearLayout extends LinearLayout implements ThemeManager.ThemeListener {

    private int colorMode;

    public ThemeLinearLayout(Context context) {
        this(context, null);
    }

    public ThemeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ThemeLinearLayout);
        // Without the attribute, color mode 0 is used for every background update.
        colorMode = array.getInteger(R.styleable.ThemeLinearLayout_color_mode, 0);
        array.recycle();
        ThemeManager.Holder.INSTANCE.addListener(this);

        setBackgroundColor(ColorUtils.getColor(colorMode));
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // Night-mode and theme-color changes recompute the background in the same way, from the
        // stored color mode.
        setBackgroundColor(ColorUtils.getColor(colorMode));
    }

    @Override
    public void onThemeColorChanged(String theme) {
        setBackgroundColor(ColorUtils.getColor(colorMode));
    }
}
