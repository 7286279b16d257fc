/*
 * Clips an image view's drawing to a rounded rectangle. The constructor reads either one shared
 * radius or four per-corner radii from XML. onSizeChanged rebuilds the clip path for the new size,
 * and onDraw applies that path before the image is drawn. The path is empty until the first size
 * change.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.caldazo.walkr.R;

public class RoundImageView extends androidx.appcompat.widget.AppCompatImageView {

    private RectF bounds;
    private Path path;
    private float radius;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // A shared radius of -1 is the value used when the attribute is absent; the per-corner
        // radii default to 0.
        radius = a.getDimension(R.styleable.RoundImageView_radius, -1);
        topLeftRadius = a.getDimensionPixelOffset(R.styleable.RoundImageView_top_left_radius, 0);
        topRightRadius = a.getDimensionPixelOffset(R.styleable.RoundImageView_top_right_radius, 0);
        bottomLeftRadius = a.getDimensionPixelOffset(R.styleable.RoundImageView_bottom_left_radius, 0);
        bottomRightRadius = a.getDimensionPixelOffset(R.styleable.RoundImageView_bottom_right_radius, 0);
        a.recycle();

        bounds = new RectF();
        path = new Path();

        // Software rendering is forced because clipPath with a non-rectangular path is not
        // supported on hardware-accelerated canvases in older Android versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip must be set before super.onDraw so that the image pixels are cut to the path.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = w;
        bounds.bottom = h;
        // Resetting first stops the outline for the previous size from piling up in the same path.
        path.reset();
        // Whenever any per-corner radius is non-zero, the shared radius is ignored entirely.
        if (topLeftRadius != 0 || topRightRadius != 0 || bottomLeftRadius != 0 || bottomRightRadius != 0) {
            // Path.addRoundRect reads x/y pairs clockwise from top-left: top-left, top-right,
            // bottom-right, bottom-left. Setting only top_left_radius to 12 therefore rounds that
            // one corner and leaves the other three square.
            float[] radius = new float[8];
            radius[0] = radius[1] = topLeftRadius;
            radius[2] = radius[3] = topRightRadius;
            radius[4] = radius[5] = bottomRightRadius;
            radius[6] = radius[7] = bottomLeftRadius;
            path.addRoundRect(bounds, radius, Path.Direction.CW);
        } else {
            path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
    }
}
