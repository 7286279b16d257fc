/*
 * Shares the exported records CSV from the app's files directory through the system chooser when
 * the export dialog is confirmed. Cancel does nothing.
 */
package app.backup

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import dialog.CustomDialog
import com.caldazo.pig.PigApp
import com.caldazo.pig.R
import java.io.File

class ExportShareCallback internal constructor(private val cardView: ExportSettingHolder) :
    CustomDialog.DialogListener {
    override fun onConfirm() {
        // On API 22 and below a plain file Uri is shared. Newer versions get a content Uri from
        // FileProvider, using one of two authorities chosen by comparing the running package name.
        val fileUri: Uri = if (Build.VERSION.SDK_INT <= 22) {
            Uri.fromFile(
                File(PigApp.appContext().filesDir.absolutePath + File.separator + "elephant_export_records.csv")
            )
        } else {
            FileProvider
                .getUriForFile(
                    cardView.host.context(),
                    if (PigApp.appContext().packageName == "com.caldazo.money.manager.bookkeeping.pro") "com.caldazo.money.manager.bookkeeping.pro.fileprovider" else "com.caldazo.money.manager.bookkeeping.fileprovider",
                    File(PigApp.appContext().filesDir.absolutePath + File.separator + "elephant_export_records.csv"))
        }
        val shareIntent = Intent()
        shareIntent.setAction(Intent.ACTION_SEND)
        // The Uri goes in EXTRA_STREAM so the chosen app reads the file itself. The chooser title
        // comes from the export string.
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        shareIntent.setType("application/vnd.ms-excel")
        cardView.host.context().startActivity(
            Intent.createChooser(
                shareIntent,
                cardView.host.context().resources.getString(R.string.common_export)
            )
        )
    }

    override fun onCancel() {}
}
