/*
 * Mirrors the backup confirm: it shows loading with false and observes the restore records with a
 * type-1 ResultObserver, so the outcome is reported as a restore, then closes the restore dialog.
 */
package app.backup

import dialog.CustomDialog
import app.viewmodel.RecordViewModel

class ConfirmRestoreCallback(
        private val fragment: BackupFragment
) : CustomDialog.DialogListener {
    override fun onConfirm() {
        fragment.showLoading(false)
        fragment.presenter.getViewModel(RecordViewModel::class.java).allRestoreRecords()
                .observe(fragment.presenter.getActivity(), ResultObserver(fragment, 1))
        fragment.restoreDialog!!.dismiss()
    }

    override fun onCancel() {
        fragment.restoreDialog!!.dismiss()
    }
}
