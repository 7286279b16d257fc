/*
 * Listener run after a Drive operation. Confirm always closes the group's loading dialog and, when
 * the result is a SuccessFlag, restarts the process into HomeActivity through ProcessPhoenix.
 * Cancel does nothing.
 */
package app.backup

import android.content.Intent
import com.caldazo.pig.ui.home.HomeActivity
import com.jakewharton.processphoenix.ProcessPhoenix
import dialog.CustomDialog
import app.list.State
import app.list.SuccessFlag

class RestartCallback(private val operationResult: State<Boolean>, private val group: GoogleDriveSettingGroup) : CustomDialog.DialogListener {
    override fun onConfirm() {
        if (operationResult is SuccessFlag) {
            group.loadingDialog!!.dismiss()
            val activity = group.context
            ProcessPhoenix.triggerRebirth(activity, *arrayOf(Intent(activity, HomeActivity::class.java)))
        } else {
            group.loadingDialog!!.dismiss()
        }
    }

    override fun onCancel() {}
}
