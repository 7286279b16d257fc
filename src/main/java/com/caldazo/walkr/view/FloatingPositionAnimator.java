/*
 * Update listener that moves a FloatingView's window from one point to another: on each animation
 * frame it places the view's layout params x and y partway between start and end, then asks the
 * view to reapply its layout.
 */
package com.caldazo.walkr.view;

import android.animation.ValueAnimator;
import android.view.WindowManager;

class FloatingPositionAnimator implements ValueAnimator.AnimatorUpdateListener {

    final int startX, endX, startY, endY;
    final FloatingView floatingView;

    FloatingPositionAnimator(FloatingView floatingView, int startX, int endX, int startY, int endY) {
        this.floatingView = floatingView;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is read as a Float on a 0–100 scale, e.g. 50 gives percent 0.5, so
        // startX 0 and endX 200 put params.x at 100.
        float percent = (float) valueAnimator.getAnimatedValue() / 100f;
        WindowManager.LayoutParams params = floatingView.layoutParams;
        params.x = (int)((endX - startX) * percent + startX);
        params.y = (int)((endY - startY) * percent + startY);
        floatingView.updateLayout();
    }
}
