/*
 * Listener for the Drive sign-out dialog held by GoogleDriveSettingGroup. Confirm just closes the
 * dialog. Cancel builds sign-in options with the drive.file scope, gets a client for the page's
 * activity, hands ModifyFragment(group, 2) to it, and then closes the dialog.
 */
package app.backup

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import dialog.CustomDialog

class DriveSignInCallback(private val group: GoogleDriveSettingGroup) : CustomDialog.DialogListener {
    override fun onConfirm() {
        group.signOutDialog!!.dismiss()
    }

    override fun onCancel() {
        val activity = group.pageContext.activity()
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.t)
                .b()
                .e(Scope("https://www.googleapis.com/auth/drive.file"))
                .a()
        GoogleSignIn.getClient(activity, gso)
                .o()
                .a(ModifyFragment(group, 2))
        group.signOutDialog!!.dismiss()
    }
}
