/*
 * Extends ThemeIcon to clip all of its drawing to a rounded rectangle that matches the view's
 * size. The radii come from XML: four optional per-corner radii, or a single shared radius that is
 * used only when all four are zero. onSizeChanged rebuilds the clip path for the new size, and
 * onDraw clips the canvas to that path before ThemeIcon draws.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.R;

public class ThemeRoundImage extends ThemeIcon {

    private float radius;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;
    private RectF clipRect;
    private Path clipPath;

    public ThemeRoundImage(Context context) {
        this(context, null);
    }

    public ThemeRoundImage(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ThemeRoundImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //noinspection ConstantConditions
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = a.getDimension(R.styleable.RoundImageView_radius, -1);
        topLeftRadius = a.getDimensionPixelOffset(R.styleable.RoundImageView_top_left_radius, 0);
        topRightRadius = a.getDimensionPixelOffset(R.styleable.RoundImageView_top_right_radius, 0);
        bottomLeftRadius = a.getDimensionPixelOffset(R.styleable.RoundImageView_bottom_left_radius, 0);
        bottomRightRadius = a.getDimensionPixelOffset(R.styleable.RoundImageView_bottom_right_radius, 0);
        a.recycle();

        clipRect = new RectF();
        clipPath = new Path();
        // Drawing happens in a software layer so that Canvas.clipPath takes effect even where a
        // hardware-accelerated canvas does not support it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is set before super.onDraw so that everything the parent draws stays inside the
        // rounded outline.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipRect.left = 0;
        clipRect.top = 0;
        clipRect.right = w;
        clipRect.bottom = h;
        // drop the outline of the previous size
        clipPath.reset();
        if (topLeftRadius != 0 || topRightRadius != 0 || bottomLeftRadius != 0 || bottomRightRadius != 0) {
            // Path radii run clockwise from top-left as x/y pairs; with topLeftRadius 8 and the
            // rest 0, the array is {8, 8, 0, 0, 0, 0, 0, 0}, which rounds only that corner.
            float[] outRadius = new float[]{
                    topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
            };
            clipPath.addRoundRect(clipRect, outRadius, Path.Direction.CW);
        } else {
            // With no per-corner radius set, the single radius applies to every corner; it is read
            // as a float dimension rather than a pixel offset.
            clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
        }
    }

}
