/*
 * Starts fingerprint authentication on every resume and sends the system-unlock button to
 * ClickRouter. Either way, success ends in unlock, which opens HomeActivity with the success extra
 * set and closes this screen.
 */
package com.caldazo.pig.ui.lock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.pig.handlers.ClickRouter
import com.caldazo.pig.R
import com.caldazo.pig.ui.home.HomeActivity
import com.caldazo.walkr.base.ThemeActivity
import fingerprint.FeatureFlags

/**
 * Lock screen shown instead of home while the fingerprint lock is on. It unlocks by fingerprint or
 * by the system's screen lock (request code 1000), then returns to home.
 */
class LockActivity : ThemeActivity() {

    private val fingerprintListener = object : FeatureFlags.Listener {
        override fun onSuccess() {
            unlock()
        }

        override fun onFailure() {
            findViewById<TextView>(R.id.lock_tip).setText(R.string.lock_failed_tip)
        }

        override fun onHelp(help: String) {
            findViewById<TextView>(R.id.lock_tip).text = help
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock)
        findViewById<TextView>(R.id.lock_fingerprint_unlock).setOnClickListener { startFingerprint() }
        findViewById<TextView>(R.id.lock_system_unlock).setOnClickListener(ClickRouter(this))
    }

    override fun onResume() {
        super.onResume()
        // Restarting here also covers a return from the system unlock screen or from the
        // background.
        startFingerprint()
    }

    private fun startFingerprint() {
        findViewById<TextView>(R.id.lock_tip).setText(R.string.lock_tip)
        // Without fingerprint support only the tip is shown, and the system unlock button is the
        // way in.
        if (FeatureFlags.isAvailable) {
            FeatureFlags.startAuthentication(fingerprintListener)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed system unlock leaves the lock screen as it is.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            unlock()
        }
    }

    private fun unlock() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("key_fingerprint_success", true)
        startActivity(intent)
        // Finishing takes the lock screen off the back stack, so Back from home does not return to
        // it.
        finish()
    }
}
