/*
 * Draws a framed rounded rectangle as the view's whole background. The outer layer uses the chosen
 * color at 0.3 alpha, and the inner layer uses the full color, inset on every side by circleWidth
 * so the pale outer layer shows as a border. The color is fixedColor when one was set, otherwise
 * ColorUtils.getModeColor(colorMode). Each setter and each theme color change calls
 * updateBackground, which builds a new LayerDrawable from the current fields.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.R;

import app.util2.ColorUtils;
import app.util2.ViewUtils;

public class ThemeRectPaddingView extends View implements ThemeManager.ThemeListener {

    /**
     * Holds -1024 when no fixed color was given; any other value overrides the mode color.
     */
    private int fixedColor;
    private int radius;
    private int circleWidth;
    private int colorMode;

    public ThemeRectPaddingView(Context context) {
        this(context, null);
    }

    public ThemeRectPaddingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("ConstantConditions")
    public ThemeRectPaddingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.ThemeManagerHolder.instance.addListener(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeRectPaddingView);
        circleWidth = a.getDimensionPixelOffset(R.styleable.ThemeRectPaddingView_circle_width, ViewUtils.dpToPx(2.0F, context));
        radius = a.getDimensionPixelOffset(R.styleable.ThemeRectPaddingView_radius, 0);
        colorMode = a.getInteger(R.styleable.ThemeRectPaddingView_color_mode, 2);
        fixedColor = a.getColor(R.styleable.ThemeRectPaddingView_fixed_color, -1024);
        a.recycle();
        updateBackground();
    }

    /**
     * All eight corner radii are the same value, and passing null as the inset makes the shape
     * solid rather than a ring; with the default radius of 0 the corners are square.
     */
    private Drawable createRoundRectDrawable(int color) {
        float[] outRadius = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
        RoundRectShape shape = new RoundRectShape(outRadius, null, outRadius);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(color);
        return drawable;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {

    }

    @Override
    public void onThemeColorChanged(String theme) {
        updateBackground();
    }

    public void setColorMode(int mode) {
        colorMode = mode;
        updateBackground();
    }

    public void setFixedColor(int fixed) {
        fixedColor = fixed;
        updateBackground();
    }

    /**
     * Sets circleWidth, the pixel inset of the inner layer, and leaves the view's own padding
     * untouched.
     */
    public void setPadding(int padding) {
        circleWidth = padding;
        updateBackground();
    }

    private void updateBackground() {
        int color = ColorUtils.getModeColor(colorMode);
        if (fixedColor != -1024) {
            color = fixedColor;
        }
        LayerDrawable drawable = new LayerDrawable(new Drawable[]{
                createRoundRectDrawable(ColorUtils.applyAlpha(color, 0.3f)), createRoundRectDrawable(color)});
        // Layer 1 is the full-color layer; with a 40 by 40 view and circleWidth 4 it covers 32 by
        // 32 starting at (4, 4), leaving a 4-pixel pale ring from layer 0.
        drawable.setLayerInset(1, circleWidth, circleWidth, circleWidth, circleWidth);
        setBackgroundDrawable(drawable);
    }

}
