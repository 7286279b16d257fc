/*
 * Its whole look comes from a two-layer background that applyBackground rebuilds from the colour
 * mode, the optional fixed colour and the ring width. Every setter and every theme colour change
 * calls it, while night-mode changes leave the background as it is.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeManager.ThemeListener;
import com.caldazo.walkr.theme.ThemeManager.ThemeManagerHolder;

import app.util2.ColorUtils;
import app.util2.ViewUtils;

/**
 * Oval view with a centre in the full colour, inset by padding, over an outer ring at 30% alpha of
 * the same colour.
 */
public class ThemeCirclePaddingView extends View implements ThemeListener {

    private int colorMode;
    private int padding;
    /**
     * -1024 marks that no fixed colour is set, so the colour comes from colorMode.
     */
    private int fixedColor;

    public ThemeCirclePaddingView(Context context) {
        this(context, null);
    }

    public ThemeCirclePaddingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeCirclePaddingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManagerHolder.instance.addListener(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ThemeCirclePaddingView);
        // Ring width in pixels; it defaults to 2 dp converted for this context.
        padding = ta.getDimensionPixelOffset(R.styleable.ThemeCirclePaddingView_circle_width,
                ViewUtils.dp(2f, context));
        colorMode = ta.getInteger(R.styleable.ThemeCirclePaddingView_color_mode,
                2);
        fixedColor = ta.getColor(R.styleable.ThemeCirclePaddingView_fixed_color, -1024);
        ta.recycle();

        applyBackground();
    }

    @SuppressWarnings("deprecation")
    private void applyBackground() {
        int outerColor = ColorUtils.getColorByMode(colorMode);
        if (fixedColor != -1024) {
            outerColor = fixedColor;
        }
        Drawable[] drawables = new Drawable[2];
        // Layer 0 fills the whole oval at 30% alpha of the base colour, and layer 1 is drawn on
        // top in the base colour.
        int innerColor = ColorUtils.withAlpha(outerColor, 0.3f);
        OvalShape ovalShape = new OvalShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
        shapeDrawable.getPaint().setColor(innerColor);
        drawables[0] = shapeDrawable;
        ovalShape = new OvalShape();
        shapeDrawable = new ShapeDrawable(ovalShape);
        shapeDrawable.getPaint().setColor(outerColor);
        drawables[1] = shapeDrawable;
        LayerDrawable drawable = new LayerDrawable(drawables);
        // Insetting layer 1 by padding on every side exposes that many pixels of layer 0 as the
        // ring; for example, 2 dp at density 3 gives a 6 px ring.
        drawable.setLayerInset(1, padding, padding, padding, padding);

        setBackgroundDrawable(drawable);
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
    }

    @Override
    public void onThemeColorChanged(String colorName) {
        applyBackground();
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        applyBackground();
    }

    public void setFixedColor(int fixedColor) {
        this.fixedColor = fixedColor;
        applyBackground();
    }

    /**
     * This overload sets the ring width, not the view's content padding; View's four-argument
     * setPadding is left untouched.
     */
    public void setPadding(int padding) {
        this.padding = padding;
        applyBackground();
    }
}
