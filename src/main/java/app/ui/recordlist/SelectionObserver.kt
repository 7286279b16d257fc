/*
 * Forwards each selection change, with the row's own RecordType, to one of two static
 * RecordSubtypePresenter methods chosen by the type set at construction.
 */
package app.ui.recordlist

import androidx.lifecycle.Observer
import com.caldazo.pig.database.entity.RecordType

/**
 * Follows the selected income (0) or expense (1) type for one row of the subtype dialog.
 */
class SelectionObserver(
    private val holder: RecordSubtypePresenter,
    private val recordType: RecordType,
    private val type: Int
) : Observer<RecordType?> {
    override fun onChanged(selected: RecordType?) {
        when (type) {
            // !! makes a null selection throw in both modes.
            0 -> RecordSubtypePresenter.onSelectionChanged(holder, recordType, selected!!)
            else -> RecordSubtypePresenter.onTypeSelected(holder, recordType, selected!!)
        }
    }
}
