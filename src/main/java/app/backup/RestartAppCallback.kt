/*
 * Button handler for a finished restore: confirm closes the loading dialog and, only when the
 * restore succeeded, restarts the process into HomeActivity through ProcessPhoenix; after a failed
 * restore it only closes the dialog.
 */
package app.backup

import android.content.Intent
import app.list.State
import app.list.SuccessFlag
import com.caldazo.pig.ui.home.HomeActivity
import com.jakewharton.processphoenix.ProcessPhoenix
import dialog.CustomDialog

class RestartAppCallback(
        private val result: State<Boolean>,
        private val fragment: BackupFragment
) : CustomDialog.DialogListener {
    override fun onConfirm() {
        fragment.loadingDialog!!.dismiss()
        if (result is SuccessFlag) {
            ProcessPhoenix.triggerRebirth(fragment.context, Intent(fragment.context, HomeActivity::class.java))
        }
    }

    override fun onCancel() {
    }
}
