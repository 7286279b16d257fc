/*
 * Snapshots the root view in the constructor, and start adds this view full-size on top of that
 * root. start then animates a value from 0 to maxRadius minus startRadius through
 * RippleUpdateListener and RippleEndListener. onDraw repaints the snapshot and erases a circle of
 * the current radius. finishAnimation detaches the view and frees the snapshot.
 */
package com.caldazo.walkr.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;

import geometry.GeometryUtils;

/**
 * Covers the window with a picture of how it looked when created, then opens a growing hole in it
 * from the centre of the given view, so the screen's new colours spread out as a circle.
 */
public class RippleAnimation extends View {
    private final ViewGroup rootView;
    private final Bitmap background;
    private final Paint paint;
    private final float centerX;
    private final float centerY;
    private final int maxRadius;
    private long duration = 500;
    boolean animating;
    int radius;
    int startRadius;

    private RippleAnimation(Context context, View from, ViewGroup rootView) {
        super(context);
        this.rootView = rootView;
        int[] location = new int[2];
        from.getLocationInWindow(location);
        // Centre and start radius are in window coordinates. A 40 by 60 view at (100, 200) gives
        // centre (120, 230) and startRadius 20, half the shorter side.
        centerX = location[0] + from.getWidth() / 2f;
        centerY = location[1] + from.getHeight() / 2f;
        startRadius = Math.min(from.getWidth(), from.getHeight()) / 2;
        radius = startRadius;
        // A root with no size yet is taken as 1 by 1, because Bitmap.createBitmap throws for a
        // width or height of 0.
        int width = Math.max(rootView.getWidth(), 1);
        int height = Math.max(rootView.getHeight(), 1);
        maxRadius = (int) Math.ceil(GeometryUtils.maxCornerDistance(centerX, centerY, 0, 0, width, height));
        background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        rootView.draw(new Canvas(background));
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The hardware layer gives this view its own buffer, so the CLEAR paint erases only the
        // snapshot's pixels and the views underneath show through the hole.
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Takes the picture of the window that holds the view.
     */
    public static RippleAnimation create(View from) {
        Context context = from.getContext();
        // Unwraps ContextWrapper layers until an Activity is found. Without one, the root of the
        // view's own hierarchy is used instead.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup root = context instanceof Activity
                ? (ViewGroup) ((Activity) context).getWindow().getDecorView()
                : (ViewGroup) from.getRootView();
        return new RippleAnimation(from.getContext(), from, root);
    }

    public RippleAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void start() {
        if (animating) {
            return;
        }
        animating = true;
        rootView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The value covers only the growth beyond startRadius, since the circle already begins at
        // the size of the view.
        ValueAnimator animator = ValueAnimator.ofFloat(0, maxRadius - startRadius);
        animator.setDuration(duration);
        animator.addUpdateListener(new RippleUpdateListener(this));
        animator.addListener(new RippleEndListener(this));
        animator.start();
    }

    /**
     * Takes the picture off the window.
     */
    static void finishAnimation(RippleAnimation animation) {
        animation.rootView.removeView(animation);
        animation.background.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // After finishAnimation has recycled the snapshot, a late draw skips it, since drawing a
        // recycled bitmap throws.
        if (background.isRecycled()) {
            return;
        }
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
