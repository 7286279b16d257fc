/*
 * Colors a SwitchCompat's thumb and track from ThemeManager. In the checked state the thumb uses
 * the theme's primary color and the track uses its trans color, while the unchecked colors depend
 * on night mode. The tint is applied once in the constructor and again on every ThemeManager
 * callback.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.caldazo.walkr.R;

public class ThemeSwitch extends SwitchCompat implements ThemeManager.ThemeListener {

    public ThemeSwitch(Context context) {
        this(context, null);
    }

    public ThemeSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.switchStyle);
    }

    public ThemeSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.ThemeManagerHolder.instance.addListener(this);
        updateTint();
    }

    private void updateTint() {
        int thumbColorInactive;
        int trackColorInactive;
        if (ThemeManager.ThemeManagerHolder.instance.isNightMode()) {
            thumbColorInactive = ThemeManager.ThemeManagerHolder.instance.getTextColor();
            trackColorInactive = 0x4C999999;
        } else {
            thumbColorInactive = 0xFFF1F1F1;
            trackColorInactive = 0xFFC6C5C5;
        }
        // A ColorStateList takes the first state set that matches, and the empty array matches
        // every state, so the checked entry must come first and the second entry acts as the
        // unchecked fallback.
        ColorStateList thumbColor = new ColorStateList(new int[][]{ new int[]{ android.R.attr.state_checked },
                new int[0] }, new int[]{ ThemeManager.ThemeManagerHolder.instance.getThemePrimaryColor(), thumbColorInactive });
        getThumbDrawable().setTintList(thumbColor);
        getTrackDrawable().setTintList(new ColorStateList(new int[][]{ new int[]{ android.R.attr.state_checked },
                new int[0] }, new int[]{ ThemeManager.ThemeManagerHolder.instance.getThemeTransColor(), trackColorInactive }));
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
