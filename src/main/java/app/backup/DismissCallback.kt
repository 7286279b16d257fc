/*
 * Button handler for a finished backup: confirm closes the loading dialog, and cancel does
 * nothing.
 */
package app.backup

import dialog.CustomDialog

class DismissCallback(
        private val fragment: BackupFragment
) : CustomDialog.DialogListener {
    override fun onConfirm() {
        fragment.loadingDialog!!.dismiss()
    }

    override fun onCancel() {
    }
}
