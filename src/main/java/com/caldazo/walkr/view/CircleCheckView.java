/*
 * Draws a radio-style indicator as the view background: a filled inner circle inside an outer ring
 * that is transparent when unchecked and shows the outer color when checked. Sizes and colors are
 * read from styled attributes once, in the constructor. After that, each check-state change or
 * theme color change rebuilds the whole background through updateBackground.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeManager;

import app.util2.ColorUtils;
import app.util2.ViewUtils;

/**
 * 用于显示 radio 效果
 */
public class CircleCheckView extends View implements ThemeManager.ThemeListener {

    private int innerColor;
    private int outerColor;
    protected int radius;
    protected int outerWidth;

    private boolean checked = false;

    public CircleCheckView(Context context) {
        this(context, null);
    }

    public CircleCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers before the background is built, so theme color changes reach
        // onThemeColorChanged and rebuild the layers.
        ThemeManager.getInstance().addListener(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleCheckView);
        // Defaults are 2 dp of ring width and 8 dp of radius, both from ViewUtils.dpToPx. Without
        // attributes, innerColor falls back to 0, and outerColor is derived from innerColor
        // through ColorUtils.withAlpha with factor 0.3.
        outerWidth = a.getDimensionPixelOffset(R.styleable.CircleCheckView_outer_width, ViewUtils.dpToPx(2.0f, context));
        radius = a.getDimensionPixelOffset(R.styleable.CircleCheckView_radius, ViewUtils.dpToPx(8.0f, context));
        innerColor = a.getColor(R.styleable.CircleCheckView_inner_color, 0);
        outerColor = a.getColor(R.styleable.CircleCheckView_outer_color, ColorUtils.withAlpha(innerColor, 0.3f));
        a.recycle();

        updateBackground();
    }

    private void updateBackground() {
        int outColor;
        if (!checked) {
            outColor = getResources().getColor(R.color.transparent);
        } else {
            outColor = outerColor;
        }

        // Layer 0 fills the full bounds and layer 1 is inset by outerWidth on every side. Each
        // oval stretches to its layer's bounds, so with a 24 px wide view and outerWidth 2 the
        // inner circle is 20 px wide, and a 2 px ring shows around it when checked.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {
            createCircleDrawable(outColor, radius),
            createCircleDrawable(innerColor, radius - outerWidth) });
        layerDrawable.setLayerInset(1, outerWidth, outerWidth, outerWidth, outerWidth);
        setBackgroundDrawable(layerDrawable);
    }

    protected Drawable createCircleDrawable(int color, int radius) {
        OvalShape ovalShape = new OvalShape();
        final ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {

    }

    @Override
    public void onThemeColorChanged(String newColor) {
        updateBackground();
    }

    /**
     * Rebuilds the whole layer drawable instead of recoloring it; updateBackground picks the ring
     * color from checked.
     */
    public void setCheck(boolean b) {
        checked = b;
        updateBackground();
    }
}
