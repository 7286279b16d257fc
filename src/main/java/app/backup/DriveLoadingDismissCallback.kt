/*
 * Links a CustomDialog to a GoogleDriveSettingGroup. The group's loadingDialog must be set before
 * confirm is pressed, or the !! throws.
 */
package app.backup

import dialog.CustomDialog

/**
 * Confirm only closes the group's loading dialog; cancel does nothing.
 */
class DriveLoadingDismissCallback(private val group: GoogleDriveSettingGroup) : CustomDialog.DialogListener {
    override fun onConfirm() {
        group.loadingDialog!!.dismiss()
    }

    override fun onCancel() {}
}
