/*
 * One animator update listener serves three kinds of target, and the constructor used fixes a type
 * code that picks the behaviour: 0 for a SwipeActivity, 1 for an IconTabController, 2 for a
 * ThemeProgressbar. For a SwipeActivity it drives the opening slide-up and background fade-in
 * itself. For the other two it hands each frame to a static method of the target's class.
 */
package com.caldazo.walkr.base;

import android.animation.ValueAnimator;
import android.view.View;


import com.caldazo.walkr.theme.IconTabController;
import com.caldazo.walkr.theme.ThemeProgressbar;

public final class MultiTargetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public MultiTargetAnimationListener(SwipeActivity target) {
        this.type = 0;
        this.target = target;
    }

    public MultiTargetAnimationListener(IconTabController target) {
        this.type = 1;
        this.target = target;
    }

    public MultiTargetAnimationListener(ThemeProgressbar target) {
        this.type = 2;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                SwipeActivity activity = (SwipeActivity) this.target;
                // Before layout the content has zero height, so the frame is skipped and the
                // dialog stays invisible until a frame can place it correctly.
                if (activity.contentView.getHeight() == 0) {
                    return;
                }
                float animatedValue = (float) valueAnimator.getAnimatedValue();

                View view = activity.contentView;
                // The animated value runs from 0 to 1, so with 800px of content the offset goes
                // from 800 to 400 at 0.5 and then to 0, while the background fades in.
                view.setTranslationY(view.getHeight() * (1.0f - animatedValue));
                activity.backgroundView.setAlpha(animatedValue);
                if (activity.dialogView.getVisibility() != View.VISIBLE) {
                    activity.dialogView.setVisibility(View.VISIBLE);
                }
                return;
            case 1:
                IconTabController.onAnimationFrame((IconTabController) this.target, valueAnimator);
                return;
            // Reached for type 2, the only other code a constructor sets.
            default:
                ThemeProgressbar.updateProgressAnimation((ThemeProgressbar) this.target, valueAnimator);
        }
    }
}
