/*
 * Captures a type, its subtypes and the card's view holder when the card is bound. On click it
 * hands them, with the clicked view, to RecordTypeViewHolder.showSubtypeDialog.
 */
package app.assets.view

import android.view.View
import app.ui.recordlist.RecordTypeViewHolder
import com.caldazo.pig.database.entity.RecordType

/**
 * The subtype badge of a type card on the entry screen: opens the dialog listing the type and its
 * subtypes.
 */
class SubtypeClickListener(
    private val recordType: RecordType,
    private val subtypes: List<RecordType>,
    private val holder: RecordTypeViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        RecordTypeViewHolder.showSubtypeDialog(recordType, subtypes, holder, view)
    }
}
