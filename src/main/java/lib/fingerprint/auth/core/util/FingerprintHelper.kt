package lib.fingerprint.auth.core.util

import com.github.ajalt.reprint.core.Reprint

/**
 * The login screen's device checks for fingerprint sign-in, answered by Reprint.
 */
object FingerprintHelper {

    @JvmStatic
    fun isDeviceSupportFingerprint(): Boolean = Reprint.isHardwarePresent()

    @JvmStatic
    fun isFingerprintEnrolled(): Boolean = Reprint.hasFingerprintRegistered()
}
