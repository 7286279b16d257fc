/*
 * Sets a record's title from an observed list of parent types, prefixing the first parent's name
 * when the list has one.
 */
package app.ui.recordlist

import androidx.lifecycle.Observer
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.walkr.theme.ThemeTextView

class TitleObserver(private val view: ThemeTextView, private val current: RecordType, private val type: Int) : Observer<Any> {
    override fun onChanged(o: Any) {
        when (type) {
            0 -> applyTitle(o)
            else -> applyTitle(o)
        }
    }

    fun applyTitle(o: Any) {
        // For parent "Food" and current "Lunch" this shows "Food - Lunch"; an empty list shows
        // "Lunch" alone.
        val types = o as List<RecordType>
        if (types.isEmpty()) {
            view.setText(current.name)
        } else {
            view.text = types[0].name + " - " + current.name
        }
    }
}
