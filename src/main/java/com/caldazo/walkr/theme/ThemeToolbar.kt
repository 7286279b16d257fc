/*
 * Inflates the toolbar layout into itself, wires the back slot to NavigateBackListener, hides the
 * menu slots and lets callers set the title. All of these lookups by id go through findCachedView,
 * which keeps found views in a map.
 */
package com.caldazo.walkr.theme

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.caldazo.walkr.R
import listener.NavigateBackListener

// Toolbar with a back button, a title and three menu slots that start hidden.
class ThemeToolbar : RelativeLayout {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val menuViews: MutableMap<Int, View> = mutableMapOf()

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Each lookup below is cast without a null check, so the layout must contain these ids
        // with these types or construction throws.
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this, true)

        (findCachedView(R.id.menu_back) as ThemeRectRelativeLayout).setOnClickListener(NavigateBackListener)
        (findCachedView(R.id.menu_1) as ThemeRectRelativeLayout).visibility = View.GONE
        (findCachedView(R.id.menu_2) as ThemeRectRelativeLayout).visibility = View.GONE
        (findCachedView(R.id.menu_3) as ThemeRectRelativeLayout).visibility = View.GONE
    }

    fun setTitle(title: String) {
        (findCachedView(R.id.menu_title) as ThemeTextView).setText(title)
    }

    fun findCachedView(resId: Int): View? {
        var view = menuViews[resId]
        // Only found views are cached, so an id that is missing is looked up again on every call.
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                menuViews[resId] = view
            }
        }
        return view
    }
}
