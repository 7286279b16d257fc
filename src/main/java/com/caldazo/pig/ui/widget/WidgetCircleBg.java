/*
 * Relative layout that can paint itself with an oval background; the fill color comes from a
 * numeric color mode.
 */
package com.caldazo.pig.ui.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.util2.ColorUtils;

public class WidgetCircleBg extends RelativeLayout {
    private int colorMode;

    public WidgetCircleBg(Context context) {
        this(context, null);
    }

    public WidgetCircleBg(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WidgetCircleBg(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        OvalShape ovalShape = new OvalShape();
        // The oval is sized to the view's current width and height, which are both 0 before the
        // first layout pass.
        ovalShape.resize(getWidth(), getHeight());
        ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
        shapeDrawable.getPaint().setColor(ColorUtils.getModeColor(this.colorMode));
        // Each call builds a new drawable that replaces any earlier background.
        setBackgroundDrawable(shapeDrawable);
    }
}
