/*
 * Confirms or cancels the Google Drive restore dialog. On confirm it shows the restore loading
 * dialog, starts the Drive restore and passes its result to DriveResultObserver as code 2, which
 * takes the restore branch.
 */
package app.backup

import dialog.CustomDialog

class DriveRestoreCallback internal constructor(private val cardView: GoogleDriveSettingGroup) :
    CustomDialog.DialogListener {

    // Restore Pig data from Google Drive
    override fun onConfirm() {
        cardView.showLoadingDialog(false)
        cardView.viewModel
            .restoreFromDrive(cardView.driveService!!)
            .observe(cardView.context, DriveResultObserver(cardView, 2))
        cardView.restoreDialog!!.dismiss()
    }

    override fun onCancel() {
        cardView.restoreDialog!!.dismiss()
    }
}
