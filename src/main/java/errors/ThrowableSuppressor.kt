/*
 * Adds a suppressed exception with Throwable.addSuppressed, unless the runtime reports an SDK
 * level below 19, where the PlatformSupport version is used instead.
 */
package errors

import platform.PlatformSupport

open class ThrowableSuppressor : PlatformSupport() {
    private object SdkIntHolder {
        /**
         * The level is read once by reflection. A failed lookup or a value that is not positive
         * gives null, and null means addSuppressed is called directly.
         */
        val sdkInt = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (t: Throwable) {
            null
        }.run { if (this == null || this <= 0) null else this }
    }

    // Below API level 19 the base implementation is used instead of Throwable.addSuppressed
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (SdkIntHolder.sdkInt == null || SdkIntHolder.sdkInt!! >= 19) cause.addSuppressed(exception)
        else super.addSuppressed(cause, exception)
    }
}
