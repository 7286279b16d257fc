/*
 * Drives the closing slide: the content moves from the start offset to its full height while the
 * background fades out. The value falls from 1 to 0, so with height 800 and offset 300 the
 * translation is 300, then 550 at 0.5, then 800.
 */
package com.caldazo.walkr.base;

import android.animation.ValueAnimator;
import android.view.View;


public final class SwipeOffsetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SwipeActivity activity;
    public final int offset;

    public SwipeOffsetAnimationListener(SwipeActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SwipeActivity activity = this.activity;
        int offset = this.offset;
        float animatedValue = (float) valueAnimator.getAnimatedValue();
        View view = activity.contentView;
        view.setTranslationY((1.0f - animatedValue) * (view.getHeight() - offset) + offset);
        activity.backgroundView.setAlpha(animatedValue);
    }
}
