/*
 * Tab strip that builds one inflated item per page of a ViewPager and keeps one item highlighted.
 * setTabAdapter must be called before setViewPager, because building the items reads titles and
 * icons from the TabAdapter. Selection runs both ways: tapping an item sets the pager's current
 * page, and a page change from the pager calls highlightTab, which gives every item color mode 1
 * and the selected one mode 0.
 */
package com.caldazo.walkr.theme

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.caldazo.walkr.R

class ThemeTabSwtich : ThemeRectLinearLayout {

    private lateinit var viewPager: ViewPager
    private lateinit var tabAdapter: TabAdapter

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        setColorMode(1)

        val radius = context.resources.getDimensionPixelSize(R.dimen.icon_background_corner)
        setCornerRadius(radius, radius)
    }

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(PageChangeListener())
        // The pager must already have an adapter, and its count decides how many items are added.
        val adapter = viewPager.adapter!!
        val tabclickListener = TabClickListener()

        for (i in 0 until adapter.count) {

            val view = LayoutInflater.from(context).inflate(R.layout.layout_tab_item, this, false)

            // A null icon hides the icon view with GONE, so it takes no space; a non-null resource
            // id is shown.
            tabAdapter.getIcon(i)?.let {
                view.findViewById<ThemeIcon>(R.id.tab_icon).apply {
                    visibility = View.VISIBLE
                    setImageResId(it)
                }
            } ?: view.findViewById<ThemeIcon>(R.id.tab_icon).apply {
                visibility = View.GONE
            }

            view.findViewById<ThemeTextView>(R.id.tab_title).apply {
                text = tabAdapter.getTitle(i)
            }

            view.setOnClickListener(tabclickListener)

            addView(view)
        }

        // The first tab is highlighted right away, because onPageSelected only fires on a later
        // page change.
        highlightTab(0)
    }

    fun setTabAdapter(tabAdapter: TabAdapter) {
        this.tabAdapter = tabAdapter
    }

    private inner class TabClickListener: OnClickListener {

        override fun onClick(v: View) {
            // Every child is cast to ThemeRectRelativeLayout, so the root of the tab item layout
            // must be that type.
            for (i in 0 until childCount) {
                (getChildAt(i) as ThemeRectRelativeLayout).setColorMode(1)
                if (v == getChildAt(i)) {
                    (getChildAt(i) as ThemeRectRelativeLayout).setColorMode(0)
                    // Setting currentItem also fires onPageSelected when the page actually
                    // changes, which repaints the same highlight.
                    viewPager.currentItem = i
                }
            }
        }
    }

    private inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

        override fun onPageSelected(p0: Int) {
            highlightTab(p0)
        }

        override fun onPageScrollStateChanged(p0: Int) {}
    }

    private fun highlightTab(position: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i) as ThemeRectRelativeLayout).setColorMode(1)
            if (position == i) {
                (getChildAt(i) as ThemeRectRelativeLayout).setColorMode(0)
            }
        }
    }

    interface TabAdapter {
        fun getTitle(position: Int): String
        fun getIcon(position: Int): Int?
    }
}
