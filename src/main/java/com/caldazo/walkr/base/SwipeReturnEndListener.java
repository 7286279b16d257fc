/*
 * Clears the container's closing flag once the return-to-rest animation ends, so the container
 * handles touch events again.
 */
package com.caldazo.walkr.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwipeReturnEndListener extends AnimatorListenerAdapter {

    final SwipeActivity.SwipeContainer container;

    SwipeReturnEndListener(SwipeActivity.SwipeContainer container) {
        this.container = container;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        container.closing = false;
    }
}
