/*
 * On each animator frame, sets the ripple's radius from the animated value and asks for a redraw
 * with postInvalidate, which may be called off the UI thread.
 */
package com.caldazo.walkr.view;

import android.animation.ValueAnimator;

class RippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RippleAnimation rippleAnimation;

    RippleUpdateListener(RippleAnimation rippleAnimation) {
        this.rippleAnimation = rippleAnimation;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The float is truncated before adding, e.g. 12.7 with startRadius 10 gives radius 22.
        this.rippleAnimation.radius = (int) ((float) animation.getAnimatedValue()) + this.rippleAnimation.startRadius;
        this.rippleAnimation.postInvalidate();
    }
}
