/*
 * Swaps CircleCheckView's background shape for a rounded rectangle by overriding only its drawable
 * factory, so all the check behavior comes from the parent class.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;

public class RoundCheckView extends CircleCheckView {
    public RoundCheckView(Context context) {
        super(context);
    }

    public RoundCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * All eight corner values equal radius, so each corner is rounded by the same amount. For
     * example, a radius of 8 gives 8-pixel corners, and the shape fills whatever bounds the
     * drawable is given. The zero inset rectangle adds no inner offset on any side.
     */
    @Override
    protected Drawable createCircleDrawable(int color, int radius) {
        float[] outerR = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RectF rectF = new RectF(0, 0, 0, 0);
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerR, rectF, outerR));
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
