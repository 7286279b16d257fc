/*
 * Tints the seek bar's progress drawable with ColorUtils.getModeColor(colorMode), where colorMode
 * comes from XML with a default of 2. The tint is reapplied whenever ThemeManager reports a
 * night-mode or theme-color change.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.caldazo.walkr.R;

import app.util2.ColorUtils;

public class ThemeSeekBar extends AppCompatSeekBar implements ThemeManager.ThemeListener {

    private int colorMode;

    public ThemeSeekBar(Context context) {
        this(context, null);
    }

    public ThemeSeekBar(Context context, AttributeSet attrs) {
        // The two-argument constructor passes the seekBarStyle attribute as defStyleAttr.
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public ThemeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeSeekBar);
        colorMode = a.getInteger(R.styleable.ThemeSeekBar_color_mode, 2);
        a.recycle();
        ThemeManager.ThemeManagerHolder.instance.addListener(this);
        updateTint();
    }

    private void updateTint() {
        // MULTIPLY multiplies each pixel of the drawable by the mode color, so the drawable's own
        // shading is kept; each call replaces the previous filter rather than stacking on it.
        getProgressDrawable().setColorFilter(ColorUtils.getModeColor(colorMode), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        updateTint();
    }

    @Override
    public void onThemeColorChanged(String theme) {
        updateTint();
    }

}
