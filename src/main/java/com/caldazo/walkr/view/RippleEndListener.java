/*
 * When the ripple animator ends, clears the RippleAnimation's animating flag and then passes it to
 * RippleAnimation.finishAnimation, so that call already sees the flag as false.
 */
package com.caldazo.walkr.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RippleEndListener extends AnimatorListenerAdapter {

    final RippleAnimation rippleAnimation;

    RippleEndListener(RippleAnimation rippleAnimation) {
        this.rippleAnimation = rippleAnimation;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.rippleAnimation.animating = false;
        RippleAnimation.finishAnimation(this.rippleAnimation);
    }
}
