/*
 * Gives a LinearLayout a solid rounded-rectangle background whose two top corners share one radius
 * and whose two bottom corners share another, filled with the color ColorUtils.getModeColor
 * returns for colorMode. The constructor reads color_mode, top_radius and bottom_radius from XML,
 * with both radii defaulting to the card_corner_normal dimension. It then registers the view as a
 * ThemeManager listener and builds the first background. Every theme callback and setter replaces
 * the background with a newly built drawable rather than recoloring the old one.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.caldazo.walkr.R;

import app.util2.ColorUtils;

public class ThemeRectLinearLayout extends LinearLayout implements ThemeManager.ThemeListener {

    private int topRadius;
    private int bottomRadius;
    private int colorMode;

    public ThemeRectLinearLayout(Context context) {
        this(context, null);
    }

    public ThemeRectLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("ConstantConditions")
    public ThemeRectLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.ThemeManagerHolder.instance.addListener(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeRectLinearLayout);
        colorMode = a.getInteger(R.styleable.ThemeRectLinearLayout_color_mode, 0);
        topRadius = a.getDimensionPixelOffset(R.styleable.ThemeRectLinearLayout_top_radius,
                context.getResources().getDimensionPixelOffset(R.dimen.card_corner_normal));
        bottomRadius = a.getDimensionPixelOffset(R.styleable.ThemeRectLinearLayout_bottom_radius,
                context.getResources().getDimensionPixelOffset(R.dimen.card_corner_normal));
        a.recycle();
        //noinspection deprecation
        setBackgroundDrawable(createBackgroundDrawable());
    }

    /**
     * RoundRectShape takes eight radii as x/y pairs for top-left, top-right, bottom-right and
     * bottom-left, so the first four entries round the top edge and the last four round the
     * bottom; with topRadius 12 and bottomRadius 0, only the top corners curve. The same array
     * also serves as the inner radii, and the inset rectangle is sized from the view's width and
     * height at the moment of the call.
     */
    private Drawable createBackgroundDrawable() {
        float[] outRadius = new float[] { topRadius, topRadius, topRadius, topRadius,
                                           bottomRadius, bottomRadius, bottomRadius, bottomRadius };
        RectF inset = new RectF(0, 0, getWidth(), getHeight());
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outRadius, inset, outRadius));
        drawable.getPaint().setColor(ColorUtils.getModeColor(colorMode));
        return drawable;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        //noinspection deprecation
        setBackgroundDrawable(createBackgroundDrawable());
    }

    @Override
    public void onThemeColorChanged(String theme) {
        //noinspection deprecation
        setBackgroundDrawable(createBackgroundDrawable());
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        //noinspection deprecation
        setBackgroundDrawable(createBackgroundDrawable());
    }

    /**
     * Both radii are replaced together, so pass the current value for a side that should stay
     * unchanged.
     */
    public void setCornerRadius(int topRadius, int bottomRadius) {
        this.topRadius = topRadius;
        this.bottomRadius = bottomRadius;
        //noinspection deprecation
        setBackgroundDrawable(createBackgroundDrawable());
    }
}
