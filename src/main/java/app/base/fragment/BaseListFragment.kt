/*
 * Sets up a list screen and fades an optional view out while the user scrolls down, then back in
 * when they scroll up. initViews connects the adapter, layout manager and scroll listener, then
 * calls initData and initListeners. The scroll listener adds up vertical movement and calls
 * hideControls or showControls after 20 pixels in one direction. Those methods record the
 * requested state and start a 300 ms alpha animation only when none is running. When an animation
 * ends, the listener starts the opposite one if the request changed meanwhile, and otherwise sets
 * the final visibility.
 */
package app.base.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldazo.walkr.R
import com.caldazo.walkr.view.WRecyclerView

abstract class BaseListFragment : BaseFragment() {
    /**
     * Direction of the last animation started: true means shown or fading in.
     */
    private var animationState = true
    /**
     * Most recent request from showControls or hideControls, checked when an animation ends.
     */
    private var targetVisible = true
    private var fadeInAnimator: ObjectAnimator? = null
    private var fadeOutAnimator: ObjectAnimator? = null
    /**
     * This map, not viewCache, is what the clearViewCache override empties on onDestroyView.
     */
    val cachedViews = mutableMapOf<Int, View>()
    protected lateinit var recyclerView: RecyclerView
    protected lateinit var adapter: WRecyclerView.RecyclerAdapter

    abstract fun createAdapter(): WRecyclerView.RecyclerAdapter

    override fun getLayoutId(): Int {
        return R.layout.layout_recycler_view
    }

    final override fun initViews() {
        adapter = createAdapter()
        recyclerView = root.findViewById(R.id.recycler_view)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        recyclerView.addOnScrollListener(scrollListener)

        // The adapter gets an empty list before initData runs, so subclasses can fill it there.
        adapter.setData(mutableListOf())
        // Tapping an item brings the hidden controls back.
        adapter.setClickListener { showControls() }

        initData()
        initListeners()
    }

    open fun initData() {

    }

    open fun initListeners() {

    }

    override fun clearViewCache() {
        cachedViews.clear()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        private var scrollOffset = 0
        private var scrollingUp = true

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            this@BaseListFragment.onScrolled(recyclerView, dx, dy)
            // Once hidden, further downward movement is ignored; once shown, upward movement is
            // ignored, so only scrolling that would change the state is counted.
            if (dy > 0 && !scrollingUp) return
            if (dy < 0 && scrollingUp) return
            // Any offset left from the other direction is dropped so the count starts at zero.
            if (dy > 0 && scrollOffset < 0 || dy < 0 && scrollOffset > 0) {
                scrollOffset = 0
            }
            scrollOffset += dy
            // For example, downward steps of 8, 8 and 6 give 22, which hides the controls and
            // resets the count.
            if (scrollOffset >= 20) {
                scrollingUp = false
                scrollOffset = 0
                this@BaseListFragment.hideControls()
            } else if (scrollOffset <= -20) {
                scrollingUp = true
                scrollOffset = 0
                this@BaseListFragment.showControls()
            }
        }
    }

    protected open fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
    open fun getAnimatedView(): View? {
        return null
    }

    protected open fun showControls() {
        // Does nothing when getAnimatedView returns null.
        if (!initAnimators()) return
        targetVisible = true
        // While either animator runs, only targetVisible changes; onAnimationEnd reads it and
        // starts the fade-in.
        if (!fadeOutAnimator!!.isRunning && !fadeInAnimator!!.isRunning && !animationState) {
            animationState = true
            fadeInAnimator!!.start()
        }
    }

    protected open fun hideControls() {
        if (!initAnimators()) return
        targetVisible = false
        // Mirrors showControls: no fade-out is started while the view is hidden or fading.
        if (!fadeOutAnimator!!.isRunning && !fadeInAnimator!!.isRunning && animationState) {
            animationState = false
            fadeOutAnimator!!.start()
        }
    }

    private fun initAnimators(): Boolean {
        val animatedView = getAnimatedView() ?: return false
        // Built on first use and rebuilt when getAnimatedView returns a different view.
        if (fadeInAnimator == null || fadeInAnimator!!.target !== animatedView) {
            fadeOutAnimator?.removeAllListeners()
            fadeInAnimator?.removeAllListeners()
            fadeOutAnimator?.cancel()
            fadeInAnimator?.cancel()
            // New animators assume the view starts fully shown.
            animationState = true
            targetVisible = true
            fadeOutAnimator = ObjectAnimator.ofFloat(animatedView, "alpha", 1f, 0f)
            fadeInAnimator = ObjectAnimator.ofFloat(animatedView, "alpha", 0f, 1f)
            fadeOutAnimator!!.duration = 300
            fadeInAnimator!!.duration = 300
            fadeOutAnimator!!.addListener(animatorListener)
            fadeInAnimator!!.addListener(animatorListener)
        }
        return true
    }

    private val animatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // Makes the view visible before it fades in from INVISIBLE.
            getAnimatedView()?.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            // A request that arrived during the animation starts the opposite fade; for example,
            // hiding and then showing mid-fade-out leads to a fade-in.
            if (animationState != targetVisible) {
                if (targetVisible) {
                    animationState = true
                    fadeInAnimator!!.start()
                } else {
                    animationState = false
                    fadeOutAnimator!!.start()
                }
            } else {
                if (animationState) {
                    getAnimatedView()?.visibility = View.VISIBLE
                } else {
                    getAnimatedView()?.visibility = View.INVISIBLE
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
    }
}
