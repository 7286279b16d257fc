/*
 * Robolectric tests check that a ThemeTabLayout, linked to a ViewPager through an
 * IconTabController, builds one tab per page, shows the selected icon for the current page, moves
 * the pager when a tab is clicked and draws an indicator. setUp places the tab row and pager in
 * one vertical LinearLayout inside a started activity. It then idles the main looper so that
 * layout and pending callbacks run before each test.
 */
package com.caldazo.walkr

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.caldazo.walkr.theme.IconTabController
import com.caldazo.walkr.theme.ThemeTabLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class ThemeTabLayoutTest {
    private lateinit var tabs: ThemeTabLayout
    private lateinit var pager: ViewPager

    /** Three plain pages that also give the tab icons. */
    private class Pages : PagerAdapter(), IconTabController.IconProvider {
        override fun getCount() = 3
        override fun getIconResId(index: Int) = android.R.drawable.ic_menu_add
        override fun isViewFromObject(view: View, o: Any) = view === o
        /**
         * The page view itself is returned as the key object, so the identity check in
         * isViewFromObject matches it.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            View(container.context).also { container.addView(it) }
        override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
            container.removeView(o as View)
        }
    }

    @Before
    fun setUp() {
        val context = startTheme()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        tabs = ThemeTabLayout(context, Robolectric.buildAttributeSet().addAttribute(R.attr.indicator_height, "4dp").build())
        pager = ViewPager(activity).apply { id = View.generateViewId() }
        val pages = Pages()
        pager.adapter = pages
        tabs.tabAdapter = IconTabController(pages)
        tabs.viewPager = pager
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // A width of -1 is MATCH_PARENT, and the tab row is 100 px tall above a 400 px pager.
            addView(tabs, LinearLayout.LayoutParams(-1, 100))
            addView(pager, LinearLayout.LayoutParams(-1, 400))
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives the visibility of each tab's selected-icon view, in tab order.
     */
    private fun selectedIcons() = (0 until tabs.childCount).map {
        tabs.getChildAt(it).findViewById<View>(R.id.tab_icon_selected).visibility
    }

    @Test
    fun tabsFollowThePagerToANewPage() {
        assertEquals(3, tabs.childCount)
        // Passing false skips the smooth scroll, so the page changes at once and idling delivers
        // the change to the tabs.
        pager.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()

        // Only the third tab, at index 2, should show its selected icon.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), selectedIcons())
    }

    @Test
    fun clickingATabMovesThePager() {
        tabs.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, pager.currentItem)
    }

    @Test
    fun indicatorIsDrawnWithTheTabs() {
        val indicators = ArrayList<RectF>()
        val canvas = object : Canvas() {
            // Records a copy of each rounded rect instead of drawing it, so later changes to the
            // passed rect do not alter the record.
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
                indicators.add(RectF(rect))
            }
        }
        (tabs.parent as View).draw(canvas)

        // Exactly one rounded rect is drawn for the whole row, not one per tab.
        assertEquals(1, indicators.size)
    }
}
