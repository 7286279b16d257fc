/*
 * Builds one settings row for exporting bills and runs the export flow behind it. Binding inflates
 * the row and shows a tip view unless the app's package name equals a fixed value, and a click on
 * the row either opens an upgrade dialog or a dialog offering full or date-range export. Both
 * export paths clear the cached records and reimbursements, show a loading dialog without buttons
 * and start loading after a 3000 ms post. LiveData observers then fill the two fields and each
 * calls tryExport, which goes on only once both are non-null. The result is reported back through
 * the same loading dialog.
 */
package app.backup

import android.view.View
import android.view.ViewGroup
import card.BaseCard
import app.dialog.LoadingDialog
import app.dialog.UpgradeDialog
import model.ListItem
import app.util2.ViewUtils
import app.viewmodel.RecordViewModel
import dialog.CustomDialog
import com.caldazo.pig.R
import com.caldazo.pig.ui.record.RecordRunnable
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.view.DatePickerDialog
import kotlin.jvm.internal.Ref
import java.util.Date

class ExportSettingHolder : BaseCard() {
    /**
     * These are assigned in bind, and the other methods use them, so bind must run first or the
     * lateinit access throws.
     */
    private lateinit var itemContainer: ViewGroup
    private lateinit var title: ThemeTextView
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Null means not loaded yet, and tryExport waits on null, so an empty list counts as loaded
     * while null does not.
     */
    private var records: List<RecordBean>? = null
    private var reimburses: List<ReimburseBean>? = null

    override fun bind(model: ListItem) {
        itemContainer = view.findViewById<ViewGroup>(R.id.item_container)!!
        title = view.findViewById<ThemeTextView>(R.id.setting_group_title)!!
        loadingDialog = LoadingDialog(host.context())
        // Clearing first stops a rebind from stacking rows, since exactly one row is added below.
        itemContainer.removeAllViews()
        title.setText(R.string.common_export)
        val view = ViewUtils.inflate(host.context(), R.layout.setting_item_go)
        itemContainer.addView(view)
        // The tip shows for every package name except the fixed one, and onExportClick uses the
        // same check to choose between the upgrade and export dialogs.
        if (itemContainer.context.packageName != "com.caldazo.money.manager.bookkeeping.pro") {
            view.findViewById<View>(R.id.vip_tip).visibility = View.VISIBLE
        } else {
            view.findViewById<View>(R.id.vip_tip).visibility = View.GONE
        }
        view.findViewById<ThemeIcon>(R.id.icon).setImageResId(R.drawable.icon_export)
        view.findViewById<ThemeTextView>(R.id.item_title).setText(R.string.setting_export_bills_title)
        view.findViewById<ThemeTextView>(R.id.item_content).setText(R.string.setting_export_bills_content)
        view.setOnClickListener { onExportClick(this, it) }
    }

    /**
     * Each emission replaces its field and retries the export, so whichever list arrives second
     * starts it.
     */
    fun observeData() {
        val viewModel = host.viewModel(RecordViewModel::class.java)
        viewModel.records().observe(host.activity()) { value ->
            records = value
            tryExport()
        }
        viewModel.reimburses().observe(host.activity()) { value ->
            reimburses = value
            tryExport()
        }
    }

    /**
     * Both fields are reset to null so tryExport waits for the range results and never pairs them
     * with lists from an earlier load.
     */
    fun loadExportData(from: Date, to: Date) {
        records = null
        reimburses = null
        loadingDialog.setButtonsVisible(false)
        loadingDialog.setDialogTitle(R.string.setting_export_bills_title)
        loadingDialog.setMessage(R.string.setting_export_dialog_loading_content)
        loadingDialog.show()
        // The range observers are attached only after 3000 ms, so the loading message stays up at
        // least that long.
        view.postDelayed({
            val viewModel = host.viewModel(RecordViewModel::class.java)
            viewModel.recordsInRange(from, to).observe(host.activity()) { value ->
                records = value
                tryExport()
            }
            viewModel.reimbursesInRange(from, to).observe(host.activity()) { value ->
                reimburses = value
                tryExport()
            }
        }, 3000L)
    }

    // Runs only once both records and reimbursements have been loaded.
    private fun tryExport() {
        val r = records ?: return
        val rb = reimburses ?: return

        // Until a successful result arrives, confirm only dismisses; on success this listener is
        // replaced by ExportShareCallback.
        loadingDialog.setListener(object : CustomDialog.DialogListener {
            override fun onConfirm() {
                loadingDialog.dismiss()
            }

            override fun onCancel() {}
        })
        val viewModel = host.viewModel(RecordViewModel::class.java)
        // For example, records = [] and reimburses = [] shows the empty message with buttons and
        // skips exportData, while one empty list and one non-empty list still exports.
        if (r.isEmpty() && rb.isEmpty()) {
            loadingDialog.setMessage(R.string.setting_export_dialog_loading_empty)
            loadingDialog.setButtonsVisible(true)
            return
        }
        // Each emitted result rewrites the message and shows the buttons; on failure the
        // dismiss-only listener set above stays in place.
        viewModel.exportData(r, rb).observe(host.activity()) { success ->
            if (success) {
                loadingDialog.setMessage(R.string.setting_export_dialog_loading_success)
                loadingDialog.setConfirmText(R.string.setting_export_dialog_send)
                loadingDialog.setButtonsVisible(true)
                loadingDialog.setListener(ExportShareCallback(this))
            } else {
                loadingDialog.setMessage(R.string.setting_export_dialog_loading_failed)
                loadingDialog.setButtonsVisible(true)
            }
        }
    }

    companion object {
        /**
         * The star-projected refs are cast unchecked to Date refs, and DateRangeCallback's confirm
         * runs directly, as if the time dialog had been confirmed.
         */
        @JvmStatic
        fun onExportPartClick(dialog: CustomDialog, holder: ExportSettingHolder, beginTime: Ref.ObjectRef<*>,
                              endTime: Ref.ObjectRef<*>, view: View) {
            @Suppress("UNCHECKED_CAST")
            DateRangeCallback(beginTime as Ref.ObjectRef<Date?>, dialog, endTime as Ref.ObjectRef<Date?>, holder).onConfirm()
        }

        @JvmStatic
        fun onExportClick(holder: ExportSettingHolder, it: View) {
            with(holder) {
                // with(holder) lets the lambdas below reach the holder's private fields, view and
                // host.
                if (it.context.packageName != "com.caldazo.money.manager.bookkeeping.pro") {
                    val dialog = UpgradeDialog(it.context, "com.caldazo.money.manager.bookkeeping.pro")
                    dialog.findViewById<ThemeTextView>(R.id.item_1).setText(R.string.upgrade_item_1)
                    dialog.findViewById<ThemeTextView>(R.id.item_2).setText(R.string.upgrade_item_2)
                    dialog.findViewById<ThemeTextView>(R.id.item_3).setText(R.string.upgrade_item_3)
                    dialog.show()
                } else {
                    val exportModeDialog = CustomDialog(host.context(), R.layout.dialog_export_mode, false, false)
                    exportModeDialog.findViewById<View>(R.id.export_all).setOnClickListener {
                        exportModeDialog.dismiss()
                        // This is the same reset and loading dialog as in loadExportData, but
                        // after 3000 ms the work is handed to RecordRunnable.
                        records = null
                        reimburses = null
                        loadingDialog.setButtonsVisible(false)
                        loadingDialog.setDialogTitle(R.string.setting_export_bills_title)
                        loadingDialog.setMessage(R.string.setting_export_dialog_loading_content)
                        loadingDialog.show()
                        view.postDelayed(RecordRunnable(holder), 3000L)
                    }

                    // These refs are created once per mode dialog and shared by both pickers'
                    // callbacks and the DateRangeCallback.
                    val beginTime = Ref.ObjectRef<Date?>()
                    val endTime = Ref.ObjectRef<Date?>()
                    exportModeDialog.findViewById<View>(R.id.export_part).setOnClickListener {
                        exportModeDialog.dismiss()
                        val timeDialog = CustomDialog(host.context(), R.layout.dialog_export_time, true, true)
                        timeDialog.findViewById<View>(R.id.begin_container).setOnClickListener {
                            // Each picker opens on the current date, with 2 and false passed as
                            // they stand.
                            val picker = DatePickerDialog(Date(), 2, false)
                            picker.setCallback(BeginTimeCallback(beginTime, picker, timeDialog))
                            picker.show(host.activity().supportFragmentManager, "date_picker")
                        }
                        timeDialog.findViewById<View>(R.id.end_container).setOnClickListener {
                            val picker = DatePickerDialog(Date(), 2, false)
                            picker.setCallback(EndTimeCallback(endTime, picker, timeDialog))
                            picker.show(host.activity().supportFragmentManager, "date_picker")
                        }
                        // Here this resolves to the holder, the receiver of the enclosing with
                        // block.
                        timeDialog.setListener(DateRangeCallback(beginTime, timeDialog, endTime, this))
                        timeDialog.show()
                    }
                    exportModeDialog.show()
                }
            }
        }
    }
}
