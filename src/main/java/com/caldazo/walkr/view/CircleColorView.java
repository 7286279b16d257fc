/*
 * Shows a solid circle in one color as the view background. The color comes from a styled
 * attribute or, when that is absent, from the theme's primary color at construction time.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeManager;

public class CircleColorView extends View {

    private int color;

    public CircleColorView(Context context) {
        this(context, null);
    }

    public CircleColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleView);
        // The theme fallback is read once here, and later theme changes do not recolor the view.
        color = a.getColor(R.styleable.CircleView_color, ThemeManager.getInstance().getThemePrimaryColor());
        a.recycle();

        setBackground(createDrawable());
    }

    private Drawable createDrawable() {
        OvalShape ovalShape = new OvalShape();
        ovalShape.resize(getWidth(), getHeight());
        final ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    /**
     * Replaces the background with a fresh oval drawable in the new color rather than changing the
     * existing paint.
     */
    public void setColor(int c) {
        color = c;
        setBackground(createDrawable());
    }
}
