/*
 * Presents one selectable record type in the type picker and keeps its selected look in step with
 * RecordViewModel. bind caches the views, gets the view model from the activity, and makes a tap
 * call onTypeClick through ExportPartListener. onTypeClick writes income types to primaryTypes and
 * all other types to secondaryTypes. SelectionObserver watches the matching LiveData so that each
 * card can update its selection state. bind must run before any selection call, because
 * setSelectedState reads the lateinit views.
 */
package app.ui.recordlist

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.pig.ui.record.RecordRunnable
import com.caldazo.pig.ui.record.RecordViewModel
import model.ListItem
import card.BaseCard
import callback.ThemedActivityCallbacks

class RecordSubtypePresenter : BaseCard() {
    companion object {
        /**
         * Marks holder as selected exactly when both types share an id.
         */
        fun onSelectionChanged(holder: RecordSubtypePresenter, recordType: RecordType, recordViewModel: RecordType) {
            holder.setSelectedState(recordViewModel.id == recordType.id)
        }

        fun onTypeClick(recordType: RecordType, recordViewModel: RecordViewModel,
                        productSelectionParams: RecordSubtypePresenter, dialog: Dialog, view: View) {
            if (recordType.type == RecordType.TYPE_INCOME) {
                recordViewModel.primaryTypes.setValue(recordType)
            } else {
                recordViewModel.secondaryTypes.setValue(recordType)
            }
            // typeId takes the type's kind, not its id.
            recordViewModel.typeId = recordType.type
            // The picker dialog is handed to RecordRunnable after a 300 ms delay, posted on this
            // card's view.
            productSelectionParams.view.postDelayed(RecordRunnable(dialog), 300)
        }

        fun onTypeSelected(holder: RecordSubtypePresenter, recordType: RecordType, recordViewModel: RecordType) {
            holder.setSelectedState(recordViewModel.id == recordType.id)
        }
    }

    private lateinit var typeIconContainer: ThemeRectRelativeLayout
    private lateinit var typeIcon: ThemeIcon
    private lateinit var iconSelected: ThemeIcon
    private lateinit var typeName: ThemeTextView

    private fun setSelectedState(selected: Boolean) {
        // The selected state uses colour modes 2, 0 and 2 and shows the check icon. The unselected
        // state uses 1, 5 and 5 and hides the icon while keeping its space.
        if (selected) {
            typeIconContainer.setColorMode(2)
            typeIcon.setColorMode(0)
            typeName.setColorMode(2)
            iconSelected.visibility = View.VISIBLE
        } else {
            typeIconContainer.setColorMode(1)
            typeIcon.setColorMode(5)
            typeName.setColorMode(5)
            iconSelected.visibility = View.INVISIBLE
        }
    }

    override fun bind(model: ListItem) {
        typeIconContainer = view.findViewById(R.id.icon_container)
        typeIcon = view.findViewById(R.id.type_icon)
        iconSelected = view.findViewById(R.id.icon_selected)
        typeName = view.findViewById(R.id.type_name)

        val type: RecordType = model.data as RecordType
        val activity = model.context as FragmentActivity
        val dialog = model.extra as Dialog
        // Activities that implement ThemedActivityCallbacks supply their own factory; other
        // activities pass null and get the default one.
        val viewModel: RecordViewModel = if (activity is ThemedActivityCallbacks) {
            ViewModelProviders.of(activity, activity.factory()).get(RecordViewModel::class.java)
        } else {
            ViewModelProviders.of(activity, null).get(RecordViewModel::class.java)
        }

        val context = pContext.context()
        typeIcon.setImageResId(context.resources.getIdentifier(type.imgName, "drawable", context.packageName))
        typeName.text = type.name
        view.setOnClickListener(ExportPartListener(type, viewModel, this, dialog))
        if (type.type == RecordType.TYPE_INCOME) {
            observeUntilRebind(viewModel.primaryTypes, activity, SelectionObserver(this, type, 0))
        } else {
            observeUntilRebind(viewModel.secondaryTypes, activity, SelectionObserver(this, type, 1))
        }
    }
}
