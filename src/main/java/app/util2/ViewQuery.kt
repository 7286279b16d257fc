/*
 * Holds a root view for chained lookups: select stores the found view in current, and each setter
 * acts on that view and returns the same ViewQuery, as in select(a).text(t).click(l).
 */
package app.util2

import android.view.View
import android.widget.TextView

/**
 * Looks views up under [root]. The typed lookups return the view itself; [select] (also [id])
 * makes a view current for the chained setters [text], [textRes], [visibility] and [click].
 */
class ViewQuery(val root: View) {
    private var current: View? = null

    fun <T : View> findView(id: Int): T = root.findViewById(id)

    fun <T : View> find(id: Int): T = root.findViewById(id)

    fun getView(id: Int): View = root.findViewById(id)

    fun view(id: Int): View = root.findViewById(id)

    fun select(id: Int): ViewQuery {
        current = root.findViewById(id)
        return this
    }

    fun id(id: Int): ViewQuery = select(id)

    /**
     * Throws if nothing is selected or if the selected view is not a TextView; textRes works the
     * same way.
     */
    fun text(text: CharSequence?): ViewQuery {
        (current as TextView).text = text
        return this
    }

    fun textRes(textId: Int): ViewQuery {
        (current as TextView).setText(textId)
        return this
    }

    /**
     * Needs an earlier select that found a view, and click needs the same.
     */
    fun visibility(visibility: Int): ViewQuery {
        current!!.visibility = visibility
        return this
    }

    fun click(listener: View.OnClickListener?): ViewQuery {
        current!!.setOnClickListener(listener)
        return this
    }
}
