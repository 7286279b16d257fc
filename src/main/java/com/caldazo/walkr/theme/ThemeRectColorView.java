/*
 * Paints the view's background as a rounded rectangle filled with the ColorUtils color for its
 * color mode. Each corner gets its own radius. Construction resolves the four radii from layout
 * attributes, and the drawable is rebuilt with the current color on each night-mode change,
 * theme-color change and setColorMode call.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.R;

import app.util2.ColorUtils;

public class ThemeRectColorView extends View implements ThemeManager.ThemeListener {
    private int colorMode;

    private int topLeftRadius;
    private int bottomLeftRadius;
    private int topRightRadius;
    private int bottomRightRadius;

    public ThemeRectColorView(Context context) {
        this(context, null);
    }

    public ThemeRectColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeRectColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Registering with the shared ThemeManager is what routes the theme callbacks that rebuild
        // the background.
        ThemeManager.ThemeManagerHolder.instance.addListener(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ThemeRectColorView);
        colorMode = ta.getInteger(R.styleable.ThemeRectColorView_color_mode, 2);
        // The shared top and bottom radii fall back to the card_corner_normal dimension when the
        // attributes are absent.
        topLeftRadius = ta.getDimensionPixelOffset(R.styleable.ThemeRectColorView_view_top_radius, context.getResources().getDimensionPixelOffset(R.dimen.card_corner_normal));
        bottomLeftRadius = ta.getDimensionPixelOffset(R.styleable.ThemeRectColorView_view_bottom_radius, context.getResources().getDimensionPixelOffset(R.dimen.card_corner_normal));
        // The right corners copy the shared values before any left-corner override, so a left
        // override never spills onto the right side.
        topRightRadius = topLeftRadius;
        bottomRightRadius = bottomLeftRadius;
        // A per-corner attribute wins over the shared one; for example, top radius 8 px with
        // top-right 0 gives top-left 8 and top-right 0.
        topLeftRadius = ta.getDimensionPixelOffset(R.styleable.ThemeRectColorView_view_top_left_radius, topLeftRadius);
        bottomLeftRadius = ta.getDimensionPixelOffset(R.styleable.ThemeRectColorView_view_bottom_left_radius, bottomLeftRadius);
        topRightRadius = ta.getDimensionPixelOffset(R.styleable.ThemeRectColorView_view_top_right_radius, topRightRadius);
        bottomRightRadius = ta.getDimensionPixelOffset(R.styleable.ThemeRectColorView_view_bottom_right_radius, bottomRightRadius);
        ta.recycle();

        setBackgroundDrawable(createBackgroundDrawable());
    }

    private Drawable createBackgroundDrawable() {
        // RoundRectShape reads these values as x and y radius pairs in clockwise order from the
        // top-left corner.
        float[] outerR = new float[] { topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        };
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // The same radius array is also passed as the inner radii.
        RoundRectShape roundRectShape = new RoundRectShape(outerR, rectF, outerR);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        // The color is looked up on every build, which is how each theme callback picks up the
        // current color.
        shapeDrawable.getPaint().setColor(ColorUtils.getColor(colorMode));
        return shapeDrawable;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        setBackgroundDrawable(createBackgroundDrawable());
    }

    @Override
    public void onThemeColorChanged(String color) {
        setBackgroundDrawable(createBackgroundDrawable());
    }

    public void setColorMode(int mode) {
        this.colorMode = mode;
        setBackgroundDrawable(createBackgroundDrawable());
    }
}
