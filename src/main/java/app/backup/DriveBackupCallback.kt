/*
 * Confirms or cancels the Google Drive backup dialog. On confirm it shows the backup loading
 * dialog, starts the view model's Drive backup and passes the result to DriveResultObserver as
 * code 1.
 */
package app.backup

import dialog.CustomDialog

class DriveBackupCallback internal constructor(private val cardView: GoogleDriveSettingGroup) :
    CustomDialog.DialogListener {

    // Backup Pig data to Google Drive
    override fun onConfirm() {
        cardView.showLoadingDialog(true)
        cardView.viewModel
            .backupToDrive(cardView.driveService!!)
            .observe(cardView.context, DriveResultObserver(cardView, 1))
        cardView.backupDialog!!.dismiss()
    }

    // Cancel backup
    override fun onCancel() {
        cardView.backupDialog!!.dismiss()
    }
}
