/*
 * Copies each frame's animated value into the progress field of the ThemeLoadingView this listener
 * was built with.
 */
package com.caldazo.walkr.theme;

import android.animation.ValueAnimator;

class LoadingProgressListener implements ValueAnimator.AnimatorUpdateListener {
    final ThemeLoadingView loadingView;

    LoadingProgressListener(ThemeLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        this.loadingView.progress = (Float) animation.getAnimatedValue();
    }
}
