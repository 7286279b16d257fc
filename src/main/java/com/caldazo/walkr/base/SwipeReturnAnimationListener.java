/*
 * Slides the content back to rest after a drag too short to close. The translation is the start
 * translation times (1 − value), so a release at 200px passes 100 at value 0.5 and reaches 0 at 1.
 */
package com.caldazo.walkr.base;

import android.animation.ValueAnimator;

public final class SwipeReturnAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final float startTranslationY;
    public final SwipeActivity.SwipeContainer container;

    public SwipeReturnAnimationListener(SwipeActivity.SwipeContainer container, float startTranslationY) {
        this.container = container;
        this.startTranslationY = startTranslationY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SwipeActivity.SwipeContainer container = this.container;
        float f = this.startTranslationY;
        float animatedValue = (float) valueAnimator.getAnimatedValue();
        container.activity.contentView.setTranslationY(f * (1f - animatedValue));
    }
}
