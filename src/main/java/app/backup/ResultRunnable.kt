/*
 * Turns a finished backup or restore result into the final state of the fragment's loading dialog:
 * whether the result is a SuccessFlag picks the message and button text, then the dialog is marked
 * completed and given the listener for its button.
 */
package app.backup

import app.list.State
import app.list.SuccessFlag
import com.caldazo.pig.R

class ResultRunnable(
        private val type: Int,
        private val fragment: BackupFragment,
        private val result: State<Boolean>
) : Runnable {
    override fun run() {
        // type 0 reports a finished backup, any other value a finished restore
        when (type) {
            0 -> {
                fragment.loadingDialog!!.setButtonText(R.string.confirm)
                if (result is SuccessFlag) fragment.loadingDialog!!.setMessage(R.string.setting_backup_done)
                else fragment.loadingDialog!!.setMessage(R.string.setting_backup_failed)
                fragment.loadingDialog!!.setCompleted(true)
                fragment.loadingDialog!!.setDialogListener(DismissCallback(fragment))
            }
            else -> {
                // Only a successful restore labels the button as an app restart, which matches
                // RestartAppCallback restarting only on SuccessFlag.
                if (result is SuccessFlag) {
                    fragment.loadingDialog!!.setButtonText(R.string.setting_restore_reboot_app)
                    fragment.loadingDialog!!.setMessage(R.string.setting_restore_done)
                } else {
                    fragment.loadingDialog!!.setButtonText(R.string.confirm)
                    fragment.loadingDialog!!.setMessage(R.string.setting_restore_failed)
                }
                fragment.loadingDialog!!.setCompleted(true)
                // Failed restores get RestartAppCallback too; it checks the result again, so here
                // its button only closes the dialog.
                fragment.loadingDialog!!.setDialogListener(RestartAppCallback(result, fragment))
            }
        }
    }

}
