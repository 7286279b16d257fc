/*
 * Wraps fingerprint authentication through FingerprintManagerCompat in a single object.
 * startAuthentication stores the listener and starts authentication with no crypto object,
 * cancellation signal or handler. The shared Callback forwards each result to whichever listener
 * was stored last. The checks build on each other: hardware detection on API 23 or later comes
 * first, then enrolled fingerprints, and these back the three documented properties.
 */
package fingerprint

import android.os.Build
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.caldazo.pig.PigApp

object FeatureFlags {
    interface Listener {
        fun onSuccess()
        fun onFailure()
        fun onHelp(help: String)
    }

    private class Callback : FingerprintManagerCompat.AuthenticationCallback() {
        override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
            listener?.onHelp(helpString.toString())
        }

        /**
         * Both a terminal error and an unrecognised fingerprint reach the listener as onFailure,
         * so the listener cannot tell them apart and may receive onFailure more than once.
         */
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            listener?.onFailure()
        }

        override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
            listener?.onSuccess()
        }

        override fun onAuthenticationFailed() {
            listener?.onFailure()
        }
    }

    var listener: Listener? = null
        private set
    private val biometricManager = FingerprintManagerCompat.from(PigApp.instance)
    private val authCallback = Callback()

    fun canAuthenticate(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && biometricManager.isHardwareDetected
    }

    fun hasEnrolledFingerprints(): Boolean {
        return canAuthenticate() && biometricManager.hasEnrolledFingerprints()
    }

    /** The lock screen can be used: a fingerprint is enrolled. */
    val isAvailable: Boolean
        get() = hasEnrolledFingerprints()

    /** The lock may be switched on: a fingerprint is enrolled. */
    val isFingerprintSupported: Boolean
        get() = hasEnrolledFingerprints()

    /** The device has fingerprint hardware, so the lock setting is offered. */
    val isFingerprintAvailable: Boolean
        get() = canAuthenticate()

    fun startAuthentication(lockListener: Listener) {
        // The listener is replaced on every call, so an earlier caller stops receiving results.
        this.listener = lockListener
        biometricManager.authenticate(null, 0, null, authCallback, null)
    }
}
