/*
 * When the card binds, starts Google Drive and WebDAV backups, each switched on by its own
 * preference and limited by its own stored timestamp. Both checks use a rolling 24-hour window,
 * not a calendar day. With no stored time, the elapsed value is the whole current epoch time, so
 * the first enabled bind runs. Results go to shared observer instances.
 */
package app.assets.view

import android.widget.Toast
import com.caldazo.pig.R
import com.caldazo.pig.ui.assets.ToastUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import app.util2.SpHelper
import app.viewmodel.RecordViewModel
import model.ListItem
import card.BaseCard
import java.util.concurrent.TimeUnit

class DriveAutoBackupTask : BaseCard() {

    override fun bind(item: ListItem) {

        val recordViewModel = host.get(RecordViewModel::class.java)

        // Google Drive backup runs at most once a day
        if (SpHelper.getBoolean("key_google_drive_auto_backup", false)
            && System.currentTimeMillis() - SpHelper.getLong("key_google_drive_auto_backup_time", 0L) > TimeUnit.DAYS.toMillis(1)) {
            // The timestamp is saved before the account check, so a bind with no signed-in account
            // still uses up that day's attempt.
            SpHelper.putLong2("key_google_drive_auto_backup_time", System.currentTimeMillis())

            val lastAccount = GoogleSignIn.getLastSignedInAccount(host.context())
            if (lastAccount != null && lastAccount.account != null) {
                // The DRIVE_FILE scope limits access to files this app created or opened.
                val credential = GoogleAccountCredential.usingOAuth2(host.context(), listOf(DriveScopes.DRIVE_FILE))
                credential.selectedAccount = lastAccount.account
                val service = Drive.Builder(
                        AndroidHttp.newCompatibleTransport(),
                        GsonFactory(),
                        credential)
                        .setApplicationName("Money Manager")
                        .build()
                recordViewModel.backupToGoogleDrive(service).observe(host.lifecycleOwner(), DriveAutoBackupObserver.INSTANCE)
            }
        }

        // WebDAV backup runs at most once a day and needs complete credentials
        if (SpHelper.getBoolean("key_web_dav_auto_backup", false)
            && System.currentTimeMillis() - SpHelper.getLong("key_web_dav_auto_backup_time", 0L) > TimeUnit.DAYS.toMillis(1)) {
            // As with Drive, the slot is taken before the credential check, so incomplete settings
            // show the failure toast at most once per 24 hours.
            SpHelper.putLong2("key_web_dav_auto_backup_time", System.currentTimeMillis())

            if (SpHelper.getString("web_dav_user_name", "").isNotEmpty()
                && SpHelper.getString("web_dav_password", "").isNotEmpty()
                && SpHelper.getString("web_dav_address", "").isNotEmpty()) {
                recordViewModel.backupToWebDav().observe(host.lifecycleOwner(), WebDavAutoBackupObserver.INSTANCE)
            } else {
                ToastUtils.showToast(R.string.setting_webdav_auto_failed, Toast.LENGTH_LONG)
            }
        }
    }
}
