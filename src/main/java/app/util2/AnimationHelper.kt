/*
 * Starts fire-and-forget ObjectAnimators on standard View properties. No animator is kept, so
 * nothing here can cancel one, and two calls on the same view run at the same time.
 */
package app.util2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.CycleInterpolator

/**
 * Short view animations: a sideways shake for refused input, a pulse that draws the eye to a
 * changed value, and a fade out.
 */
object AnimationHelper {

    @JvmStatic
    fun shake(view: View) {
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 16f).apply {
            duration = 400
            // CycleInterpolator(3) turns the 0 to 16 px offset into a sine wave. The view swings
            // three times to each side of its start over 400 ms and ends back at 0.
            interpolator = CycleInterpolator(3f)
            start()
        }
    }

    @JvmStatic
    fun animate(view: View) {
        // Both axes share one animator and timing, so the view grows to 115% and returns to its
        // size within 300 ms.
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.15f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.15f, 1f)
        ).apply {
            duration = 300
            start()
        }
    }

    @JvmStatic
    fun fadeOut(view: View) {
        // Alpha ends at 0 and visibility is left unchanged, so the view still takes up space and
        // receives touches.
        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
            duration = 300
            start()
        }
    }

    /** An AnimatorListener whose methods do nothing until overridden. */
    abstract class SimpleAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
