/*
 * One Observer type serves three LiveData sources, so the value is untyped and cast according to
 * the mode fixed at construction. Each case forwards the card's own RecordType to a static
 * RecordTypeViewHolder method.
 */
package app.ui.recordlist

import androidx.lifecycle.Observer
import com.caldazo.pig.database.entity.RecordType

/**
 * Observer of a type card on the entry screen: 0 receives the card's subtypes, 1 the selected
 * income type, 2 the selected expense type.
 */
class RecordTypeCardObserver(
    private val holder: RecordTypeViewHolder,
    private val recordType: RecordType,
    private val type: Int
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // A mode that does not match its source's value type throws ClassCastException on the
        // first emission; a null value throws in every mode, because the casts are to non-null
        // types.
        when (type) {
            0 -> RecordTypeViewHolder.updateSubtypeViews(holder, recordType, value as List<RecordType>)
            1 -> RecordTypeViewHolder.onRecordTypeSelected(holder, recordType, value as RecordType)
            else -> RecordTypeViewHolder.onParentRecordTypeSelected(holder, recordType, value as RecordType)
        }
    }
}
