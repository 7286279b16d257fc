/*
 * Shared home screen setup inflates the subclass layout, gets the AssetsPageViewModel and runs a
 * theme dispatcher with six plugins over the root view. On each resume it decides whether to open
 * LockActivity from lastUnlockTime, the fingerprint flag in SpHelper and FeatureFlags.isAvailable.
 * Results for request code 1 are passed to the view model as events.
 */
package com.caldazo.pig.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.caldazo.pig.R
import com.caldazo.pig.ui.base.PigBaseActivity
import com.caldazo.pig.ui.lock.LockActivity
import com.caldazo.walkr.theme.ThemeRelativeLayout
import dialog.CustomDialog
import fingerprint.FeatureFlags
import hook.startup.StartupHook
import plugin.BackgroundPlugin
import plugin.CardPlugin
import plugin.IconPlugin
import plugin.ListPlugin
import plugin.StatusBarPlugin
import plugin.TextPlugin
import app.util2.SpHelper
import theming.ThemeDispatcher
import app.assets.state.AssetsPageViewModel

abstract class HomeBaseActivity : PigBaseActivity() {
    /**
     * Stays zero until the first unlock, so the first resume without the success extra falls
     * outside the five-minute window and goes on to the lock check.
     */
    private var lastUnlockTime: Long = 0
    protected lateinit var viewModel: AssetsPageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, ahead of any base-class setup.
        StartupHook.attach(this)
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(
            AssetsPageViewModel::class.java)
        // findViewById can only find the root after setContentView above; the plugins are added in
        // this order before dispatch runs once.
        val dispatcher = ThemeDispatcher(findViewById<ThemeRelativeLayout>(R.id.root))
        dispatcher.addPlugin(StatusBarPlugin())
        dispatcher.addPlugin(BackgroundPlugin())
        dispatcher.addPlugin(TextPlugin())
        dispatcher.addPlugin(IconPlugin())
        dispatcher.addPlugin(ListPlugin())
        dispatcher.addPlugin(CardPlugin())
        dispatcher.dispatch(null)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Only request code 1 is handled: an OK result with data posts the intent and true, and
        // anything else posts only false.
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    viewModel.intentEvent.value = data
                    viewModel.toastEvent.value = true
                } else {
                    viewModel.toastEvent.value = false
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    abstract val layoutId: Int

    override fun onResume() {
        super.onResume()
        if (intent != null && intent!!.getBooleanExtra("key_fingerprint_success", false)) {
            // Clearing the intent makes later resumes take the time-check branch instead of
            // reading the extra again.
            intent = null
            lastUnlockTime = System.currentTimeMillis()
        } else {
            val now = System.currentTimeMillis()
            // Within five minutes of the last unlock the lock screen is skipped.
            if (now - lastUnlockTime < 5 * 60 * 1000) {
                // The window slides: an unlock at minute 0 and a resume at minute 4 move its end
                // to minute 9.
                lastUnlockTime = now
            } else if (SpHelper.getBoolean("KEY_FINGERPRINT_ENABLE", false)) {
                if (FeatureFlags.isAvailable) {
                    startActivity(Intent(this, LockActivity::class.java))
                    finish()
                } else {
                    // On a device without fingerprint support the lock setting is switched off, so
                    // this warning does not come back on later resumes.
                    SpHelper.putBoolean("KEY_FINGERPRINT_ENABLE", false)
                    val messageDialog = CustomDialog(
                        this@HomeBaseActivity,
                        com.caldazo.walkr.R.layout.dialog_message, true, false
                    )
                    messageDialog.setPositiveButton(R.string.confirm)
                    messageDialog.setTitleText(R.string.warning)
                    messageDialog.setMessage(R.string.lock_fingerprint_disable)
                    messageDialog.setConfirmListener { messageDialog.dismiss() }
                    messageDialog.show()
                }
            }
        }
    }
}
