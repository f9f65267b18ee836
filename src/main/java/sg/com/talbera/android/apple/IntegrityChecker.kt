package sg.com.talbera.android.apple

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Debug
import java.io.File

/**
 * Checks the device and the install before the app talks to the server; anything but GOOD stops
 * the screen that asked.
 */
object IntegrityChecker {

    private val suPaths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")
    private val hookClasses = listOf("de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS\$2")
    private val trustedInstallers = listOf("com.android.vending", "com.google.android.feedback")

    fun check(context: Context): DeviceThreat = when {
        suPaths.any { File(it).exists() } -> DeviceThreat.ROOTED
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 -> DeviceThreat.DEBUGGABLE
        Debug.isDebuggerConnected() -> DeviceThreat.DEBUGGER_ATTACHED
        hookClasses.any { isLoadable(it) } -> DeviceThreat.HOOKED
        installer(context) !in trustedInstallers -> DeviceThreat.UNRELIABLE_SOURCE_DOWNLOAD
        else -> DeviceThreat.GOOD
    }

    private fun isLoadable(name: String): Boolean = try {
        Class.forName(name)
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    @Suppress("DEPRECATION")
    private fun installer(context: Context): String? =
        context.packageManager.getInstallerPackageName(context.packageName)
}
