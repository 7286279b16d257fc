/*
 * Keeps a row of four banner headers in step with a paged home screen. `bind` attaches
 * `HomePagerAdapter` to the `ViewPager`, links the bottom `ThemeTabLayout` to the same adapter and
 * pager, and registers `pageListener`. On each page change the listener shows the banner and mask
 * for that page, hides the others, and cross-fades from the banner in `currentView` to the new
 * one. `currentView` is the only state shared between `bind` and the listener, so `bind` must run
 * before any page is selected.
 */
package app.assets.view

import android.animation.ObjectAnimator
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import card.BaseCard
import com.caldazo.pig.R
import com.caldazo.pig.ui.home.HomePagerAdapter
import com.caldazo.walkr.theme.IconTabController
import com.caldazo.walkr.theme.ThemeTabLayout
import model.ListItem
import app.util2.ViewQuery

class HomeFragment : BaseCard() {

    /**
     * The banner shown last, which `crossFade` fades out on the next selection. It is `lateinit`,
     * so reading it before `bind` throws `UninitializedPropertyAccessException`.
     */
    private lateinit var currentView: View
    private val pageListener = object : ViewPager.OnPageChangeListener {
        // Both animators are kept between selections so that a new page change can cancel a fade
        // still running. They start as empty animators so the first `cancel` has an object to act
        // on.
        private var showAnimator = ObjectAnimator()
        private var hideAnimator = ObjectAnimator()

        override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

        override fun onPageSelected(index: Int) {
            // Page 0 maps to record, 1 to statistic, 2 to assets and 3 to setting; any other index
            // changes nothing. Each branch writes all eight views, leaving only the selected
            // banner and its mask `VISIBLE`.
            when (index) {
                0 -> {
                    view.findViewById<LinearLayout>(R.id.banner_record).visibility = View.VISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_record_mask).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.banner_statistic).visibility = View.INVISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_statistic_mask).visibility = View.INVISIBLE
                    view.findViewById<LinearLayout>(R.id.banner_assets).visibility = View.INVISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_assets_mask).visibility = View.INVISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_setting).visibility = View.INVISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_setting_mask).visibility = View.INVISIBLE
                    // The old banner was just set `INVISIBLE`, but `crossFade` makes it `VISIBLE`
                    // again so it can fade out; its mask stays hidden. Going from page 0 to 2,
                    // record fades from alpha 1 to 0 while assets rises from 0 to 1 over 400 ms.
                    crossFade(view.findViewById(R.id.banner_record), currentView)
                    currentView = view.findViewById(R.id.banner_record)
                }
                1 -> {
                    view.findViewById<LinearLayout>(R.id.banner_record).visibility = View.INVISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_record_mask).visibility = View.INVISIBLE
                    view.findViewById<LinearLayout>(R.id.banner_statistic).visibility = View.VISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_statistic_mask).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.banner_assets).visibility = View.INVISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_assets_mask).visibility = View.INVISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_setting).visibility = View.INVISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_setting_mask).visibility = View.INVISIBLE
                    crossFade(view.findViewById(R.id.banner_statistic), currentView)
                    currentView = view.findViewById(R.id.banner_statistic)
                }
                2 -> {
                    view.findViewById<LinearLayout>(R.id.banner_record).visibility = View.INVISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_record_mask).visibility = View.INVISIBLE
                    view.findViewById<LinearLayout>(R.id.banner_statistic).visibility = View.INVISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_statistic_mask).visibility = View.INVISIBLE
                    view.findViewById<LinearLayout>(R.id.banner_assets).visibility = View.VISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_assets_mask).visibility = View.VISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_setting).visibility = View.INVISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_setting_mask).visibility = View.INVISIBLE
                    crossFade(view.findViewById(R.id.banner_assets), currentView)
                    currentView = view.findViewById(R.id.banner_assets)
                }
                3 -> {
                    view.findViewById<LinearLayout>(R.id.banner_record).visibility = View.INVISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_record_mask).visibility = View.INVISIBLE
                    view.findViewById<LinearLayout>(R.id.banner_statistic).visibility = View.INVISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_statistic_mask).visibility = View.INVISIBLE
                    view.findViewById<LinearLayout>(R.id.banner_assets).visibility = View.INVISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_assets_mask).visibility = View.INVISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_setting).visibility = View.VISIBLE
                    view.findViewById<RelativeLayout>(R.id.banner_setting_mask).visibility = View.VISIBLE
                    crossFade(view.findViewById(R.id.banner_setting), currentView)
                    currentView = view.findViewById(R.id.banner_setting)
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}

        private fun crossFade(showView: View, hideView: View) {
            // Selecting the page whose banner is already current, such as page 0 right after
            // `bind`, starts no fade and keeps the current alpha.
            if (showView == hideView) return
            // Cancelling first stops a half-finished fade from writing alpha onto views whose
            // alpha is reset just below. The old banner ends `VISIBLE` at alpha 0 until the next
            // selection marks it `INVISIBLE`.
            showAnimator.cancel()
            hideAnimator.cancel()
            showView.visibility = View.VISIBLE
            hideView.visibility = View.VISIBLE
            showView.alpha = 0.0f
            hideView.alpha = 1.0f
            showAnimator = ObjectAnimator.ofFloat(showView, "alpha", 0.0f, 1.0f)
                .setDuration(400L)
            hideAnimator = ObjectAnimator.ofFloat(hideView, "alpha", 1.0f, 0.0f)
                .setDuration(400L)
            showAnimator.start()
            hideAnimator.start()
        }
    }

    /**
     * `currentView` is set before the listener is added, because the listener reads it on the
     * first page change.
     */
    override fun bind(item: ListItem) {
        currentView = view.findViewById(R.id.banner_record)
        val adapter = HomePagerAdapter(pContext.owner().supportFragmentManager)
        view.findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        // The offscreen limit is set to the number of `HomeTabs` values, so pages beyond the
        // default single neighbour stay created while the user swipes.
        view.findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = HomePagerAdapter.HomeTabs.values().size
        val tabLayout = ViewQuery(view).findView<ThemeTabLayout>(R.id.bottom_tab)
        tabLayout.tabAdapter = IconTabController(adapter)
        tabLayout.viewPager = view.findViewById(R.id.view_pager)
        view.findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(pageListener)
    }
}
