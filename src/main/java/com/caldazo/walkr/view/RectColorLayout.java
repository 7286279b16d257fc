/*
 * Draws a solid-colored background with one corner radius shared by both top corners and another
 * shared by both bottom corners. The constructor reads the color and radii from XML attributes and
 * installs a ShapeDrawable. setColor replaces the stored color and rebuilds the drawable with the
 * same radii.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.caldazo.walkr.R;

public class RectColorLayout extends RelativeLayout {

    private int topRadius;
    private int bottomRadius;
    private int backgroundColor;

    public RectColorLayout(Context context) {
        this(context, null);
    }

    public RectColorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectColorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each attribute falls back to a resource default when absent: green_primary for the color
        // and card_corner_normal for both radii.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RectColorLayout);
        backgroundColor = a.getColor(R.styleable.RectColorLayout_background_color,
                    getResources().getColor(R.color.green_primary));
        topRadius = a.getDimensionPixelOffset(R.styleable.RectColorLayout_top_radius,
                context.getResources().getDimensionPixelOffset(R.dimen.card_corner_normal));
        bottomRadius = a.getDimensionPixelOffset(R.styleable.RectColorLayout_bottom_radius,
                context.getResources().getDimensionPixelOffset(R.dimen.card_corner_normal));
        a.recycle();

        setBackgroundDrawable(createBackgroundDrawable());
    }

    private Drawable createBackgroundDrawable() {
        // RoundRectShape takes x/y pairs for the corners clockwise from top-left. The first four
        // values therefore round the top-left and top-right corners with topRadius, and the last
        // four round the bottom-right and bottom-left corners with bottomRadius. For example, a
        // top radius of 16 and a bottom radius of 0 gives a card rounded only along its top edge.
        float[] outerR = new float[]{topRadius, topRadius, topRadius, topRadius,
                bottomRadius, bottomRadius, bottomRadius, bottomRadius};
        // When called from the constructor the view is not yet laid out, so getWidth() and
        // getHeight() are both 0 here.
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerR, rectF, outerR));
        drawable.getPaint().setColor(backgroundColor);
        return drawable;
    }

    /**
     * A new drawable is built instead of changing the old one's paint; the radii read at
     * construction are kept.
     */
    public void setColor(int color) {
        this.backgroundColor = color;
        setBackgroundDrawable(createBackgroundDrawable());
    }

}
