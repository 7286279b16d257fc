/*
 * Tests the route between HomeActivity and LockActivity when the fingerprint lock preference is
 * on. enrollFingerprint uses Robolectric shadows to give the device a fingerprint feature,
 * detected hardware and one enrolled print. The tests without it show what happens when there is
 * none. assertOpensHomeUnlocked checks that the lock screen started home with the success extra
 * and finished. It also checks that a home built from that intent neither starts the lock again
 * nor closes.
 */
package com.caldazo.pig.ui.lock

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.widget.TextView
import app.util2.SpHelper
import com.caldazo.pig.R
import com.caldazo.pig.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager

/**
 * The fingerprint lock: home hands over to the lock screen, and the lock screen's unlocks lead
 * back to home.
 */
@RunWith(RobolectricTestRunner::class)
class LockRouteTest {
    /**
     * The getter fetches the application on each use, since Robolectric creates a new one for
     * every test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun fingerprintManager() = context.getSystemService(FingerprintManager::class.java)

    private fun enrollFingerprint() {
        // All three settings are made, so the device both has a fingerprint sensor and has a print
        // enrolled.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        Shadow.extract<ShadowFingerprintManager>(fingerprintManager()).setIsHardwareDetected(true)
        Shadow.extract<ShadowFingerprintManager>(fingerprintManager()).setDefaultFingerprints(1)
    }

    private fun assertOpensHomeUnlocked(lock: Activity) {
        // Takes the intent the lock screen started off its shadow's queue.
        val next = shadowOf(lock).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("key_fingerprint_success", false))
        assertTrue(lock.isFinishing)

        // Home opened by the unlock stays open although the lock is on.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // Nothing started means home did not send the user back to the lock screen.
        assertNull(shadowOf(home).nextStartedActivity)
        assertFalse(home.isFinishing)
    }

    @Test
    fun lockOnOpensLockScreenInsteadOfHome() {
        enrollFingerprint()
        // Turns the lock on; with a print enrolled, home must hand over to LockActivity.
        SpHelper.putBoolean2("KEY_FINGERPRINT_ENABLE", true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(LockActivity::class.java.name, next.component!!.className)
        // Home closes after starting the lock screen, so it is not left underneath.
        assertTrue(home.isFinishing)
    }

    @Test
    fun lockOnWithoutFingerprintTurnsLockOffAndWarns() {
        // No print is enrolled in this test, so the lock cannot be used.
        SpHelper.putBoolean2("KEY_FINGERPRINT_ENABLE", true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertNull(shadowOf(home).nextStartedActivity)
        assertFalse(home.isFinishing)
        // The read's default is true, so false means home wrote the setting off.
        assertFalse(SpHelper.getBoolean("KEY_FINGERPRINT_ENABLE", true))
        // The warning is shown as a dialog.
        assertNotNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun fingerprintSuccessReturnsHome() {
        enrollFingerprint()
        SpHelper.putBoolean2("KEY_FINGERPRINT_ENABLE", true)
        val lock = Robolectric.buildActivity(LockActivity::class.java).setup().get()
        // A failed attempt shows the failure tip and starts nothing.
        Shadow.extract<ShadowFingerprintManager>(fingerprintManager()).authenticationFails()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.lock_failed_tip), lock.findViewById<TextView>(R.id.lock_tip).text.toString())
        assertNull(shadowOf(lock).nextStartedActivity)

        Shadow.extract<ShadowFingerprintManager>(fingerprintManager()).authenticationSucceeds()
        shadowOf(Looper.getMainLooper()).idle()
        assertOpensHomeUnlocked(lock)
    }

    @Test
    fun deviceCredentialReturnsHome() {
        SpHelper.putBoolean2("KEY_FINGERPRINT_ENABLE", true)
        val keyguard = shadowOf(context.getSystemService(KeyguardManager::class.java))
        // The device is marked secure both with and without a user id, so the check passes
        // whichever form the lock screen uses.
        keyguard.setIsDeviceSecure(true)
        keyguard.setIsDeviceSecure(0, true)
        val lock = Robolectric.buildActivity(LockActivity::class.java).setup().get()
        lock.findViewById<TextView>(R.id.lock_system_unlock).performClick()
        val request = shadowOf(lock).nextStartedActivityForResult
        // The system unlock is requested with code 1000; the result below is delivered under that
        // request's intent.
        assertEquals(1000, request.requestCode)
        // The queue is cleared so that the next started activity read is the one started by the
        // result.
        shadowOf(lock).clearNextStartedActivities()

        // An OK result with an empty intent is enough to unlock.
        shadowOf(lock).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        assertOpensHomeUnlocked(lock)
    }
}
