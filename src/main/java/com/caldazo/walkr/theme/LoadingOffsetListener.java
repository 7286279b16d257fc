/*
 * Copies each frame's animated value into the offset field of the ThemeLoadingView this listener
 * was built with.
 */
package com.caldazo.walkr.theme;

import android.animation.ValueAnimator;

class LoadingOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    final ThemeLoadingView loadingView;

    LoadingOffsetListener(ThemeLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        this.loadingView.offset = (Float) animation.getAnimatedValue();
    }
}
