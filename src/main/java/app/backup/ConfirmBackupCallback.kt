/*
 * On confirm, shows loading, observes all records with a type-0 ResultObserver tied to the
 * activity's lifecycle, then closes the backup dialog; cancel only closes it.
 */
package app.backup

import dialog.CustomDialog
import app.viewmodel.RecordViewModel

class ConfirmBackupCallback(
        private val fragment: BackupFragment
) : CustomDialog.DialogListener {
    override fun onConfirm() {
        fragment.showLoading(true)
        fragment.presenter.getViewModel(RecordViewModel::class.java).allRecords()
                .observe(fragment.presenter.getActivity(), ResultObserver(fragment, 0))
        fragment.backupDialog!!.dismiss()
    }

    override fun onCancel() {
        fragment.backupDialog!!.dismiss()
    }
}
