/*
 * Builds the WebDAV section of the settings list: a setup row, backup and restore rows, and an
 * auto-backup switch. Credentials are kept in SpHelper preferences. Backup, restore and the switch
 * each need a non-empty address, user name and password, or else the setup tip dialog opens.
 * Dialogs are built on first use and then reused, so their listeners and view lookups are set
 * once. Backup and restore run through RecordViewModel LiveData: showLoading first opens a
 * blocking dialog, and showResult then turns that same dialog into the result.
 */
package app.backup

import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.list.ErrorState
import app.list.State
import app.list.SuccessFlag
import card.BaseCard
import dialog.CustomDialog
import app.dialog.LoadingDialog
import model.ListItem
import app.viewmodel.RecordViewModel
import app.util2.AnimationHelper
import app.util2.SpHelper
import app.util2.ViewUtils
import com.caldazo.pig.R
import com.caldazo.pig.ui.home.HomeActivity
import com.jakewharton.processphoenix.ProcessPhoenix
import com.caldazo.walkr.theme.ThemeEditText
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeSwitch
import com.caldazo.walkr.theme.ThemeTextView

class WebDavSettingItem : BaseCard() {

    /**
     * Set from the host's activity in bind, so every dialog and observer here needs bind to have
     * run first.
     */
    private lateinit var context: FragmentActivity

    private lateinit var itemContainer: ViewGroup
    private lateinit var title: ThemeTextView
    /**
     * Each dialog stays null until first needed, then is built once and reused for the life of
     * this card.
     */
    private var settingDialog: CustomDialog? = null
    private var tipDialog: CustomDialog? = null
    private var backupDialog: CustomDialog? = null
    private var restoreDialog: CustomDialog? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Looked up from the setting dialog's layout when that dialog is first built, and null until
     * then.
     */
    private var addressEdit: ThemeEditText? = null
    private var accountEdit: ThemeEditText? = null
    private var passwordEdit: ThemeEditText? = null
    private var passwordToggle: ThemeIcon? = null
    /**
     * Tracks whether the password field currently shows plain text.
     */
    private var passwordVisible = false

    override fun bind(data: ListItem) {
        context = host.activity()
        itemContainer = itemView.findViewById(R.id.item_container)
        title = itemView.findViewById(R.id.setting_group_title)

        // Rows are rebuilt on every bind, so clearing first keeps a rebound card from showing them
        // twice.
        itemContainer.removeAllViews()

        title.setText(R.string.setting_group_webdav_backup)

        // WebDAV Setup
        val webDavSetupItem = ViewUtils.inflate(itemContainer.context, R.layout.setting_item_go)
        webDavSetupItem.findViewById<ThemeIcon>(R.id.icon).setImageResId(R.drawable.icon_backup_setting)
        webDavSetupItem.findViewById<ThemeTextView>(R.id.item_title).setText(R.string.setting_webdav_setup_title)
        webDavSetupItem.findViewById<ThemeTextView>(R.id.item_content).setText(R.string.setting_webdav_setup_content)
        webDavSetupItem.setOnClickListener { onSetupClick(it) }
        itemContainer.addView(webDavSetupItem)

        // Backup Elephant Bookkeeping data
        val backupItem = ViewUtils.inflate(itemContainer.context, R.layout.setting_item_go)
        backupItem.findViewById<ThemeIcon>(R.id.icon).setImageResId(R.drawable.icon_backup)
        backupItem.findViewById<ThemeTextView>(R.id.item_title).setText(R.string.setting_backup_title)
        backupItem.findViewById<ThemeTextView>(R.id.item_content).setText(R.string.setting_webdav_backup_content)
        backupItem.setOnClickListener { onBackupClick(it) }
        itemContainer.addView(backupItem)

        // Restore Elephant Bookkeeping data
        val restoreItem = ViewUtils.inflate(itemContainer.context, R.layout.setting_item_go)
        restoreItem.findViewById<ThemeIcon>(R.id.icon).setImageResId(R.drawable.icon_restore)
        restoreItem.findViewById<ThemeTextView>(R.id.item_title).setText(R.string.setting_restore_title)
        restoreItem.findViewById<ThemeTextView>(R.id.item_content).setText(R.string.setting_webdav_restore_content)
        restoreItem.setOnClickListener { onRestoreClick(it) }
        itemContainer.addView(restoreItem)

        // WebDAV auto backup
        val webDavAutoItem = ViewUtils.inflate(itemContainer.context, R.layout.setting_item_switch)
        webDavAutoItem.findViewById<ThemeIcon>(R.id.icon).setImageResId(R.drawable.icon_backup_auto)
        webDavAutoItem.findViewById<ThemeTextView>(R.id.item_title).setText(R.string.setting_webdav_auto_title)
        webDavAutoItem.findViewById<ThemeTextView>(R.id.item_content).setText(R.string.setting_webdav_auto_content)
        // The switch starts from the stored flag, and is off when none is saved.
        webDavAutoItem.findViewById<ThemeSwitch>(R.id.switch_button).setChecked(SpHelper.getBoolean("key_web_dav_auto_backup", false))
        // Handled on click, so the setChecked call above never reaches onAutoBackupChanged. By the
        // time a click arrives the switch has already toggled.
        webDavAutoItem.findViewById<ThemeSwitch>(R.id.switch_button).setOnClickListener { onAutoBackupChanged(it) }
        itemContainer.addView(webDavAutoItem)
    }

    fun onSetupClick(view: View) {
        showWebDavSettingDialog()
    }

    /**
     * Treats the user as set up only when address, user name and password are all non-empty. For
     * example, an empty password alone opens the setup tip instead of the backup dialog.
     */
    fun onBackupClick(view: View) {
        val isLogin = SpHelper.getString("web_dav_user_name", "").isNotEmpty() &&
            SpHelper.getString("web_dav_password", "").isNotEmpty() &&
            SpHelper.getString("web_dav_address", "").isNotEmpty()
        if (isLogin) {
            if (backupDialog == null) {
                backupDialog = CustomDialog(context, R.layout.dialog_path, true, true)
                backupDialog!!.setCancelText(R.string.cancel).setConfirmText(R.string.confirm)
                    .setContentText(context.getString(R.string.setting_backup_dialog_content))
                    .setTitleRes(R.string.setting_backup_dialog_title)
                    .setListener(object : CustomDialog.DialogListener {
                        override fun onConfirm() {
                            // The loading dialog is shown before the request starts and is not
                            // cancellable; the result observed here finishes it.
                            showLoading(true)
                            // The result is observed with the activity as lifecycle owner and
                            // handed to showResult as a backup.
                            host.viewModel(RecordViewModel::class.java).backupToWebDav().observe(context, Observer { showResult(true, it) })
                            backupDialog!!.dismiss()
                        }

                        override fun onCancel() {
                            backupDialog!!.dismiss()
                        }
                    })
            }
            // The path text is rewritten on every show, so an address changed in setup appears
            // here. It is the stored address with a fixed folder name appended.
            backupDialog!!.findViewById<TextView>(R.id.save_path).text = SpHelper.getString("web_dav_address", "") + "ElephantBookkeeping/"
            backupDialog!!.show()
        } else {
            showSetupTipDialog()
        }
    }

    /**
     * Mirrors onBackupClick with its own dialog, but shows the restore texts and starts
     * restoreFromWebDav. On success, showResult offers an app restart.
     */
    fun onRestoreClick(view: View) {
        val isLogin = SpHelper.getString("web_dav_user_name", "").isNotEmpty() &&
            SpHelper.getString("web_dav_password", "").isNotEmpty() &&
            SpHelper.getString("web_dav_address", "").isNotEmpty()
        if (isLogin) {
            if (restoreDialog == null) {
                restoreDialog = CustomDialog(context, R.layout.dialog_path, true, true)
                restoreDialog!!.setCancelText(R.string.cancel).setConfirmText(R.string.confirm)
                    .setContentText(context.getString(R.string.setting_restore_dialog_content))
                    .setTitleRes(R.string.setting_restore_dialog_title)
                    .setListener(object : CustomDialog.DialogListener {
                        override fun onConfirm() {
                            showLoading(false)
                            host.viewModel(RecordViewModel::class.java).restoreFromWebDav().observe(context, Observer { showResult(false, it) })
                            restoreDialog!!.dismiss()
                        }

                        override fun onCancel() {
                            restoreDialog!!.dismiss()
                        }
                    })
            }
            restoreDialog!!.findViewById<TextView>(R.id.save_path).text = SpHelper.getString("web_dav_address", "") + "ElephantBookkeeping/"
            restoreDialog!!.show()
        } else {
            showSetupTipDialog()
        }
    }

    /**
     * The switch has already toggled when this runs. With credentials its new state is saved;
     * without them it is forced back off and the setup tip opens.
     */
    fun onAutoBackupChanged(view: View) {
        val isLogin = SpHelper.getString("web_dav_user_name", "").isNotEmpty() &&
            SpHelper.getString("web_dav_password", "").isNotEmpty() &&
            SpHelper.getString("web_dav_address", "").isNotEmpty()
        if (isLogin) {
            SpHelper.putBoolean2("key_web_dav_auto_backup", (view as CompoundButton).isChecked)
        } else {
            (view as CompoundButton).isChecked = false
            showSetupTipDialog()
        }
    }

    /**
     * Opens the credential editor. A confirm with any empty field keeps it open; otherwise the
     * three values go to saveWebDavSettings and the dialog closes.
     */
    private fun showWebDavSettingDialog() {
        if (settingDialog == null) {
            settingDialog = CustomDialog(context, R.layout.dialog_webdav_setting, true, true)
            settingDialog!!.setCancelText(R.string.cancel).setConfirmText(R.string.confirm)
                .setListener(object : CustomDialog.DialogListener {
                    override fun onConfirm() {
                        if (validateInputs()) {
                            val vm = host.viewModel(RecordViewModel::class.java)
                            vm.saveWebDavSettings(
                                addressEdit!!.text.toString(),
                                accountEdit!!.text.toString(),
                                passwordEdit!!.text.toString(),
                            )
                            settingDialog!!.dismiss()
                        }
                    }

                    override fun onCancel() {
                        settingDialog!!.dismiss()
                    }
                })
            // An outside touch does not dismiss it, so half-typed values are not lost by a stray
            // tap.
            settingDialog!!.setCanceledOnTouchOutside(false)

            // These lookups run only on the first build; later opens reuse the same views.
            addressEdit = settingDialog!!.findViewById(R.id.webdav_address)
            accountEdit = settingDialog!!.findViewById(R.id.webdav_account)
            passwordEdit = settingDialog!!.findViewById(R.id.webdav_password)
            passwordToggle = settingDialog!!.findViewById(R.id.show_password)
            passwordToggle!!.setOnClickListener { onTogglePasswordVisibility(it) }
        }
        // Reset password visibility
        passwordVisible = false
        passwordToggle!!.setImageResId(R.drawable.icon_hide_password)
        passwordEdit!!.transformationMethod = PasswordTransformationMethod.getInstance()

        // Fields are refilled from stored values on every open, so edits dropped by cancel do not
        // reappear.
        addressEdit!!.setText(SpHelper.getString("web_dav_address", ""))
        accountEdit!!.setText(SpHelper.getString("web_dav_user_name", ""))
        passwordEdit!!.setText(SpHelper.getString("web_dav_password", ""))
        settingDialog!!.show()
    }

    /**
     * Flips between plain text and masked characters, and the icon shows the state just switched
     * to.
     */
    private fun onTogglePasswordVisibility(view: View) {
        passwordVisible = !passwordVisible
        if (passwordVisible) {
            passwordToggle!!.setImageResId(R.drawable.icon_show_password)
            passwordEdit!!.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            passwordToggle!!.setImageResId(R.drawable.icon_hide_password)
            passwordEdit!!.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    /**
     * Checks address, then account, then password, shaking the first empty one and stopping there,
     * so at most one field shakes per confirm. A field holding only spaces counts as filled.
     */
    private fun validateInputs(): Boolean {
        if (addressEdit!!.text.toString().isEmpty()) {
            AnimationHelper.shake(addressEdit as View)
            return false
        }
        if (accountEdit!!.text.toString().isEmpty()) {
            AnimationHelper.shake(accountEdit as View)
            return false
        }
        if (passwordEdit!!.text.toString().isEmpty()) {
            AnimationHelper.shake(passwordEdit as View)
            return false
        }
        return true
    }

    /**
     * Reuses one loading dialog for both operations and resets it to unfinished with the titles
     * for the chosen mode. It cannot be cancelled, so only the button set by showResult closes it.
     */
    private fun showLoading(isBackup: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
        }
        if (isBackup) {
            loadingDialog!!.setTitleRes(R.string.setting_backup_loading_title).setContentRes(R.string.setting_backup_loading_content)
        } else {
            loadingDialog!!.setTitleRes(R.string.setting_restore_loading_title).setContentRes(R.string.setting_restore_loading_content)
        }
        loadingDialog!!.setFinished(false)
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.show()
    }

    /** Shows the result in the loading dialog; after a restore its button restarts the app. */
    private fun showResult(isBackup: Boolean, result: State<Boolean>) {
        // restored is true only for a successful restore. A failed restore or any backup leaves
        // the button as a plain confirm.
        val restored = !isBackup && result is SuccessFlag
        loadingDialog!!.setFinished(true)
        loadingDialog!!.setButtonText(if (restored) R.string.setting_restore_reboot_app else R.string.confirm)
        if (result is SuccessFlag) {
            loadingDialog!!.setContentRes(if (isBackup) R.string.setting_backup_done else R.string.setting_restore_done)
        } else {
            // Any result other than SuccessFlag is treated as ErrorState, and its message is shown
            // as is.
            loadingDialog!!.setContent((result as ErrorState).errorMessage)
        }
        // The listener is replaced on each result so the button's action matches the latest
        // outcome.
        loadingDialog!!.setListener(object : CustomDialog.DialogListener {
            override fun onConfirm() {
                loadingDialog!!.dismiss()
                // ProcessPhoenix restarts the process, starting again at HomeActivity after the
                // restore.
                if (restored) ProcessPhoenix.triggerRebirth(context, Intent(context, HomeActivity::class.java))
            }

            override fun onCancel() {
                loadingDialog!!.dismiss()
            }
        })
    }

    /**
     * Tells the user WebDAV is not set up. Its confirm opens the setting dialog and then closes
     * itself.
     */
    private fun showSetupTipDialog() {
        if (tipDialog == null) {
            // The tip dialog shows only its confirm button.
            tipDialog = CustomDialog(context, com.caldazo.walkr.R.layout.dialog_message, showPositive = true, showNegative = false)
            tipDialog!!.setConfirmText(R.string.confirm).setTitleRes(R.string.setting_webdav_dialog_setup_title).setContentRes(R.string.setting_webdav_setup_tip)
                .setListener(object : CustomDialog.DialogListener {
                    override fun onConfirm() {
                        showWebDavSettingDialog()
                        tipDialog!!.dismiss()
                    }

                    // The negative button is hidden, so nothing is handled here.
                    override fun onCancel() {
                    }
                })
        }
        tipDialog!!.show()
    }
}
