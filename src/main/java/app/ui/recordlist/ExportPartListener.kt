/*
 * One click listener class serves two different screens, and the constructor used decides which
 * static handler onClick forwards to. The second constructor is used by RecordSubtypePresenter
 * when a record type is tapped and routes to RecordSubtypePresenter.onTypeClick. The first routes
 * an export range click to ExportSettingHolder.onExportPartClick. Arguments are kept untyped in
 * four slots and cast back in onClick, so each slot must hold the type its constructor put there.
 */
package app.ui.recordlist

import android.app.Dialog
import android.view.View
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.ui.record.RecordViewModel
import dialog.CustomDialog
import app.backup.ExportSettingHolder
import kotlin.jvm.internal.Ref

class ExportPartListener : View.OnClickListener {

    constructor(detailDialog: CustomDialog, exportSettingHolder: ExportSettingHolder,
                beginTime: Ref.ObjectRef<*>, endTime: Ref.ObjectRef<*>) {
        this.kind = 1
        this.owner = exportSettingHolder
        this.dialog = beginTime
        this.holder = endTime
        this.target = detailDialog
    }

    constructor(recordType: RecordType, recordViewModel: RecordViewModel, holder: RecordSubtypePresenter,
                exportSettingsDialog: Dialog) {
        kind = 0
        owner = recordViewModel
        target = recordType
        this.dialog = holder
        this.holder = exportSettingsDialog
    }

    /**
     * The slots hold different arguments for each constructor; in the record type case dialog
     * holds the presenter and holder holds the dialog.
     */
    private var target: Any? = null
    private var owner: Any? = null
    private var dialog: Any? = null
    private var holder: Any? = null
    // 0: record type picked, otherwise export range part clicked
    private var kind = 0

    override fun onClick(view: View) {
        when (kind) {
            0 -> RecordSubtypePresenter.onTypeClick(target!! as RecordType,
                    owner!! as RecordViewModel,
                    dialog!! as RecordSubtypePresenter, holder!! as Dialog, view)
            else -> ExportSettingHolder.onExportPartClick(target!! as CustomDialog,
                    owner!! as ExportSettingHolder,
                    dialog!! as Ref.ObjectRef<*>, holder!! as Ref.ObjectRef<*>, view)
        }
    }
}
