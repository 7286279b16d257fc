/*
 * Clears the activity's isAnimating flag when the opening slide ends, which lets a back press or
 * swipe start the close animation.
 */
package com.caldazo.walkr.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwipeAnimationEndListener extends AnimatorListenerAdapter {

    final SwipeActivity activity;

    SwipeAnimationEndListener(SwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.isAnimating = false;
    }
}
