/*
 * Builds a settings card that links Google Drive to backup and restore. It shows an account row,
 * backup and restore rows and an auto-backup switch, and turns clicks on them into Google sign-in,
 * sign-out or a Drive transfer. The card's shared state is the driveService field: bindAccount
 * fills it after a sign-in, clearAccount empties it, and every row's click handler branches on it,
 * starting sign-in while it is null. Sign-in runs through the hosting activity with request code
 * 1, and its outcome comes back through AssetsPageViewModel into onSignInResult. Backup and
 * restore each ask for confirmation, show a loading dialog, observe a RecordViewModel LiveData and
 * then show the result in that same dialog after a delay.
 */
package app.backup

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.caldazo.pig.R
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeSwitch
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.view.CircleImageView
import com.caldazo.walkr.view.RoundImageView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Tasks
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import model.ListItem
import card.BaseCard
import dialog.CustomDialog
import app.util2.SpHelper
import app.util2.ViewUtils
import app.dialog.LoadingDialog
import app.pig.signin.SignInResult
import app.list.ErrorState
import app.list.State
import app.list.SuccessFlag
import app.assets.state.AssetsPageViewModel
import app.viewmodel.RecordViewModel

/**
 * The views and view model are fetched in bind, so every lateinit field below is valid only after
 * bind has run, and bindAccount, clearAccount and the click handlers must not run before it.
 */
class GoogleDriveSettingGroup : BaseCard() {
    private lateinit var viewModel: RecordViewModel
    /**
     * Set in bind from pContext. It is the owner of every dialog and the lifecycle owner of the
     * backup and restore observers.
     */
    lateinit var context: FragmentActivity
    private lateinit var itemContainer: ViewGroup
    private lateinit var title: ThemeTextView
    private lateinit var accountIcon: RoundImageView
    private lateinit var accountTitle: ThemeTextView
    private lateinit var accountContent: ThemeTextView
    /**
     * These dialogs are built lazily on first use and then reused, so later uses only refresh the
     * account fields before showing them again.
     */
    private var signOutDialog: CustomDialog? = null
    private var backupDialog: CustomDialog? = null
    private var restoreDialog: CustomDialog? = null
    /**
     * One loading dialog is shared by backup and restore. showLoadingDialog resets its texts and
     * finished flag for each run.
     */
    var loadingDialog: LoadingDialog? = null
    private var signInFailedDialog: CustomDialog? = null
    private var serviceErrorDialog: CustomDialog? = null
    /**
     * Non-null exactly while an account is bound. Each click handler treats null as signed out.
     */
    private var driveService: Drive? = null

    override fun bind(model: ListItem) {
        viewModel = pContext.viewModel(RecordViewModel::class.java)
        context = pContext.activity()
        itemContainer = view.findViewById(R.id.item_container)
        title = view.findViewById(R.id.setting_group_title)

        // Clearing first keeps a repeated bind from adding a second set of rows. The four rows are
        // then added in a fixed order: account, backup, restore and auto backup.
        itemContainer.removeAllViews()
        title.setText(R.string.setting_group_google_drive)

        val accountView = ViewUtils.inflate(itemContainer.context, R.layout.setting_item_google_account)
        accountView.findViewById<ThemeIcon>(R.id.icon).setImageResId(R.drawable.icon_google)
        accountIcon = accountView.findViewById(R.id.avatar)
        accountTitle = accountView.findViewById(R.id.item_title)
        accountTitle.setText(R.string.setting_google_drive_account_title)
        accountContent = accountView.findViewById(R.id.item_content)
        accountContent.setText(R.string.setting_google_drive_account_content)
        accountView.setOnClickListener { onAccountClick(it) }
        itemContainer.addView(accountView)

        val backupView = ViewUtils.inflate(itemContainer.context, R.layout.setting_item_go)
        backupView.findViewById<ThemeIcon>(R.id.icon).setImageResId(R.drawable.icon_backup)
        backupView.findViewById<ThemeTextView>(R.id.item_title).setText(R.string.setting_backup_title)
        backupView.findViewById<ThemeTextView>(R.id.item_content).setText(R.string.setting_google_drive_backup_content)
        backupView.setOnClickListener { onBackupClick(it) }
        itemContainer.addView(backupView)

        val restoreView = ViewUtils.inflate(itemContainer.context, R.layout.setting_item_go)
        restoreView.findViewById<ThemeIcon>(R.id.icon).setImageResId(R.drawable.icon_restore)
        restoreView.findViewById<ThemeTextView>(R.id.item_title).setText(R.string.setting_restore_title)
        restoreView.findViewById<ThemeTextView>(R.id.item_content).setText(R.string.setting_google_drive_restore_content)
        restoreView.setOnClickListener { onRestoreClick(it) }
        itemContainer.addView(restoreView)

        val autoBackupView = ViewUtils.inflate(itemContainer.context, R.layout.setting_item_switch)
        autoBackupView.findViewById<ThemeIcon>(R.id.icon).setImageResId(R.drawable.icon_backup_auto)
        autoBackupView.findViewById<ThemeTextView>(R.id.item_title).setText(R.string.setting_google_drive_auto_title)
        autoBackupView.findViewById<ThemeTextView>(R.id.item_content).setText(R.string.setting_google_drive_auto_content)
        // The switch starts from the stored preference and falls back to off when nothing has been
        // stored.
        autoBackupView.findViewById<ThemeSwitch>(R.id.switch_button).isChecked =
                SpHelper.getBoolean("key_google_drive_auto_backup", false)
        // A click listener runs only on user taps, after the switch has already toggled itself.
        // onAutoBackupSwitchClick therefore sees the new checked state.
        autoBackupView.findViewById<ThemeSwitch>(R.id.switch_button).setOnClickListener { onAutoBackupSwitchClick(it) }
        itemContainer.addView(autoBackupView)

        // The account stored from an earlier sign-in is restored on bind, so a returning user sees
        // their account without signing in again. An account whose account is null is treated as
        // signed out, since bindAccount needs it to build the credential.
        val account = GoogleSignIn.getLastSignedInAccount(pContext.context())
        if (account != null && account.account != null) {
            bindAccount(account)
        }
    }

    private fun startSignIn() {
        // Sign-in runs only when the availability check returns SUCCESS. Any other result shows the
        // no-service dialog instead of starting the sign-in activity.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            // The DRIVE_FILE scope requested here is the same scope bindAccount later gives to the
            // credential, so the signed-in account can be used by the Drive client.
            val signInOptionsBuilder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            signInOptionsBuilder.requestEmail()
            signInOptionsBuilder.requestScopes(Scope(DriveScopes.DRIVE_FILE))
            val signInClient = GoogleSignIn.getClient(pContext.activity(), signInOptionsBuilder.build())
            // The result comes back through the activity with request code 1, not to this card.
            // The card learns of it through AssetsPageViewModel's toastEvent, with the intent in
            // intentEvent.
            pContext.activity().startActivityForResult(signInClient.signInIntent, 1)
            // The observer is tied to the activity's lifecycle. It reports the sign-in outcome as
            // a Boolean that onSignInResult receives.
            val assetsViewModel = pContext.viewModel(AssetsPageViewModel::class.java)
            assetsViewModel.toastEvent.observe(pContext.activity(), Observer { success ->
                onSignInResult(assetsViewModel, success)
            })
        } else {
            // If Play services are unavailable, a message dialog is shown. Both of its buttons
            // only dismiss it, so the card stays signed out.
            if (serviceErrorDialog == null) {
                serviceErrorDialog = CustomDialog(context, com.caldazo.walkr.R.layout.dialog_message, true, false).apply {
                    setPositiveButton(R.string.close)
                    setContent(this@GoogleDriveSettingGroup.context.getString(R.string.setting_google_drive_sign_no_service))
                    setTitleRes(R.string.warning)
                    setListener(object : CustomDialog.DialogListener {
                        override fun onConfirm() {
                            serviceErrorDialog!!.dismiss()
                        }

                        override fun onCancel() {
                            serviceErrorDialog!!.dismiss()
                        }

                    })
                }
            }
            serviceErrorDialog!!.show()
        }
    }

    private fun bindAccount(signInAccount: GoogleSignInAccount) {
        // The credential wraps the account's Android Account with the DRIVE_FILE scope. The Drive
        // client is built on the Android HTTP transport with Gson for JSON.
        val credential = GoogleAccountCredential.usingOAuth2(pContext.context(), listOf(DriveScopes.DRIVE_FILE))
        credential.selectedAccount = signInAccount.account
        driveService = Drive.Builder(AndroidHttp.newCompatibleTransport(), GsonFactory(), credential)
                .setApplicationName("Money Manager")
                .build()

        // The name and email set here are copied later into the sign-out, backup and restore
        // dialogs, so those dialogs show whatever this row holds.
        accountTitle.text = signInAccount.displayName
        accountContent.text = signInAccount.email
        signInAccount.photoUrl?.toString()?.let {
            // The avatar loads asynchronously through the view model. A null bitmap leaves the
            // current image unchanged, and with no photo URL nothing is loaded.
            viewModel.loadBitmap(it).observe(pContext.activity(), Observer { bitmap: Bitmap? ->
                if (bitmap != null) {
                    accountIcon.setImageBitmap(bitmap)
                }
            })
        }
    }

    private fun clearAccount() {
        // Nulling the service sends every click handler back to the sign-in branch. The
        // auto-backup preference is left as stored.
        driveService = null
        accountTitle.setText(R.string.setting_google_drive_account_title)
        accountContent.setText(R.string.setting_google_drive_account_content)
        accountIcon.setImageDrawable(null)
    }

    private fun onAccountClick(v: View) {
        if (driveService != null) {
            if (signOutDialog == null) {
                // The positive button only closes the dialog. The negative button, labelled sign
                // out, is the one that signs out.
                signOutDialog = CustomDialog(context, R.layout.dialog_google_account, true, true).apply {
                    setNegativeButton(R.string.setting_google_drive_sign_out)
                    setPositiveButton(R.string.confirm)
                    setListener(object : CustomDialog.DialogListener {
                        override fun onConfirm() {
                            signOutDialog!!.dismiss()
                        }

                        override fun onCancel() {
                            // signOut completes asynchronously, and clearAccount runs only when it
                            // succeeds. The dialog is dismissed at once, so if sign-out fails the
                            // card stays bound.
                            GoogleSignIn.getClient(pContext.activity(), GoogleSignInOptions.DEFAULT_SIGN_IN)
                                    .signOut().addOnSuccessListener { clearAccount() }

                            signOutDialog!!.dismiss()
                        }
                    })
                }
            }

            // These fields are refreshed on each show because the dialog instance is reused across
            // accounts.
            signOutDialog!!.findViewById<ThemeTextView>(R.id.name).text = accountTitle.text
            signOutDialog!!.findViewById<ThemeTextView>(R.id.email).text = accountContent.text
            signOutDialog!!.findViewById<CircleImageView>(R.id.avatar).setImageDrawable(accountIcon.drawable)
            signOutDialog!!.show()
        } else {
            startSignIn()
        }
    }

    fun onSignInResult(assetsViewModel: AssetsPageViewModel, success: Boolean) {
        // On success the signed-in account is read from the result intent, otherwise the failure dialog is shown.
        if (success) {
            // This requires intentEvent to already hold the result intent whenever toastEvent
            // reports true; otherwise the !! throws.
            val intent = assetsViewModel.intentEvent.value!!
            // read the sign-in status and account carried by the intent
            val status = intent.getParcelableExtra<Status>("googleSignInStatus")
            // With no account in the intent, the stored status is kept. If there is none,
            // RESULT_INTERNAL_ERROR is used. An account with RESULT_SUCCESS counts as success only
            // if the status is a success.
            val signInResult = intent.getParcelableExtra<GoogleSignInAccount?>("googleSignInAccount").let {
                // Trace: an intent carrying an account gives RESULT_SUCCESS, then forResult, then
                // bindAccount. An intent with neither account nor status gives
                // RESULT_INTERNAL_ERROR, then forException, then the failure dialog.
                if (it == null) {
                    SignInResult(null, status ?: Status.RESULT_INTERNAL_ERROR)
                } else {
                    SignInResult(it, Status.RESULT_SUCCESS)
                }
            }

            val signInAccount = signInResult.getSignInAccount()
            // Both branches build tasks that are already complete. Exactly one of the two
            // listeners below therefore fires, so no network call is made here.
            val signInTask = if (signInResult.getStatus().isSuccess && signInAccount != null) {
                Tasks.forResult(signInAccount)
            } else {
                Tasks.forException<GoogleSignInAccount>(ApiExceptionUtil.fromStatus(signInResult.getStatus()))
            }

            signInTask.addOnSuccessListener { bindAccount(it) }
            signInTask.addOnFailureListener { showSignInFailedDialog() }
        } else {
            showSignInFailedDialog()
        }
    }

    private fun showSignInFailedDialog() {
        // The retry button calls startSignIn before dismissing, so a new sign-in intent is
        // launched from the failure dialog.
        if (signInFailedDialog == null) {
            signInFailedDialog = CustomDialog(context, com.caldazo.walkr.R.layout.dialog_message, true, true).apply {
                setNegativeButton(R.string.cancel)
                setPositiveButton(R.string.retry)
                setContent(this@GoogleDriveSettingGroup.context.getString(R.string.setting_google_drive_sign_failed))
                setTitleRes(R.string.warning)
                setListener(object : CustomDialog.DialogListener {
                    override fun onConfirm() {
                        startSignIn()
                        signInFailedDialog!!.dismiss()
                    }

                    override fun onCancel() {
                        signInFailedDialog!!.dismiss()
                    }
                })
            }
        }
        signInFailedDialog!!.show()
    }

    /**
     * The flag only selects the title and content strings. setFinished(false) puts the dialog back
     * into its running state after an earlier result.
     */
    private fun showLoadingDialog(backup: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
        }
        if (backup) {
            loadingDialog!!.setTitleRes(R.string.setting_backup_loading_title)
            loadingDialog!!.setContentRes(R.string.setting_backup_loading_content)
        } else {
            loadingDialog!!.setTitleRes(R.string.setting_restore_loading_title)
            loadingDialog!!.setContentRes(R.string.setting_restore_loading_content)
        }
        loadingDialog!!.setFinished(false)
        loadingDialog!!.show()
    }

    private fun showBackupResultDelayed(backup: Boolean, result: State<*>) {
        // The result is held for 3000 ms. For example, a result arriving 0.4 s after confirmation
        // appears at about 3.4 s, and until then the dialog keeps showing progress.
        view.postDelayed({
            showBackupResult(backup, result)
        }, 3000)
    }

    private fun showBackupResult(backup: Boolean, result: State<*>) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
        }
        // This switches the same loading dialog into its finished state, so the result replaces
        // the progress text and no second dialog is opened.
        loadingDialog!!.setFinished(true)

        if (loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }

        if (backup) {
            // show google drive backup result
            loadingDialog!!.setButtonText(R.string.confirm)
            // Any result that is not a SuccessFlag is cast to ErrorState. The observers pass only
            // these two kinds, so the cast holds for them.
            if (result is SuccessFlag<*>) {
                loadingDialog!!.setContentRes(R.string.setting_backup_done)
            } else {
                loadingDialog!!.setContent((result as ErrorState<*>).errorMessage)
            }
            // The dismiss callback receives this card.
            loadingDialog!!.setListener(DriveLoadingDismissCallback(this))
        } else {
            // show restore result
            if (result is SuccessFlag<*>) {
                // After a successful restore, the button restarts the app (RestartCallback).
                loadingDialog!!.setButtonText(R.string.setting_restore_reboot_app)
                loadingDialog!!.setContentRes(R.string.setting_restore_done)
            } else {
                loadingDialog!!.setButtonText(R.string.confirm)
                loadingDialog!!.setContent((result as ErrorState<*>).errorMessage)
            }
            @Suppress("UNCHECKED_CAST")
            loadingDialog!!.setListener(RestartCallback(result as State<Boolean>, this))
        }
    }

    private fun onAutoBackupSwitchClick(v: View) {
        if (driveService != null) {
            // The tap has already toggled the switch, so the stored value is the state the user
            // just chose.
            SpHelper.putBoolean("key_google_drive_auto_backup", (v as CompoundButton).isChecked)
        } else {
            startSignIn()
            (v as CompoundButton).isChecked = false
        }
    }

    private fun onBackupClick(v: View) {
        if (driveService != null) {
            if (backupDialog == null) {
                // The backup and restore dialogs share the dialog_google_backup layout but are
                // separate instances with their own title, text and action.
                backupDialog = CustomDialog(context, R.layout.dialog_google_backup, true, true).apply {
                    setNegativeButton(R.string.cancel)
                    setPositiveButton(R.string.confirm)
                    setContent(this@GoogleDriveSettingGroup.context.getString(R.string.setting_backup_dialog_content))
                    setTitleRes(R.string.setting_backup_dialog_title)
                    setListener(object : CustomDialog.DialogListener {
                        override fun onConfirm() {
                            backupDialog!!.dismiss()
                            showLoadingDialog(true)
                            // The observer is tied to the activity. Only the two terminal states
                            // are handled, and both go through the delayed result display; any
                            // other state, such as progress, is ignored.
                            viewModel.backupToGoogleDrive(driveService!!).observe(this@GoogleDriveSettingGroup.context, Observer {
                                when (it) {
                                    is SuccessFlag<*> -> {
                                        showBackupResultDelayed(true, it)
                                    }
                                    is ErrorState<*> -> {
                                        showBackupResultDelayed(true, it)
                                    }
                                    else -> {}
                                }
                            })
                        }

                        override fun onCancel() {
                            backupDialog!!.dismiss()
                        }
                    })
                }
            }
            backupDialog!!.findViewById<ThemeTextView>(R.id.name).text = accountTitle.text
            backupDialog!!.findViewById<ThemeTextView>(R.id.email).text = accountContent.text
            backupDialog!!.findViewById<CircleImageView>(R.id.avatar).setImageDrawable(accountIcon.drawable)
            backupDialog!!.show()
        } else {
            startSignIn()
        }
    }

    private fun onRestoreClick(v: View) {
        if (driveService != null) {
            if (restoreDialog == null) {
                restoreDialog = CustomDialog(context, R.layout.dialog_google_backup, true, true).apply {
                    setNegativeButton(R.string.cancel)
                    setPositiveButton(R.string.confirm)
                    setContent(this@GoogleDriveSettingGroup.context.getString(R.string.setting_restore_dialog_content))
                    setTitleRes(R.string.setting_restore_dialog_title)
                    setListener(object : CustomDialog.DialogListener {
                        override fun onConfirm() {
                            restoreDialog!!.dismiss()
                            showLoadingDialog(false)
                            // This mirrors backup. The false flag selects the restore texts and,
                            // on success, the restart button in showBackupResult.
                            viewModel.restoreFromGoogleDrive(driveService!!).observe(this@GoogleDriveSettingGroup.context, Observer {
                                when (it) {
                                    is SuccessFlag<*> -> {
                                        showBackupResultDelayed(false, it)
                                    }
                                    is ErrorState<*> -> {
                                        showBackupResultDelayed(false, it)
                                    }
                                    else -> {}
                                }
                            })
                        }

                        override fun onCancel() {
                            restoreDialog!!.dismiss()
                        }
                    })
                }
            }
            restoreDialog!!.findViewById<ThemeTextView>(R.id.name).text = accountTitle.text
            restoreDialog!!.findViewById<ThemeTextView>(R.id.email).text = accountContent.text
            restoreDialog!!.findViewById<CircleImageView>(R.id.avatar).setImageDrawable(accountIcon.drawable)
            restoreDialog!!.show()
        } else {
            startSignIn()
        }
    }
}
