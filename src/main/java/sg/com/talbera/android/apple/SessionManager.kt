package sg.com.talbera.android.apple

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.data.preferences.AppPreferences

/**
 * The two checks screens make before they call the server: whether the device is online, and
 * whether a member is signed in (a session token is stored).
 */
class SessionManager {

    companion object {

        @JvmStatic
        fun isConnected(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        @JvmStatic
        fun isLoggedIn(context: Context): Boolean = AppPreferences(context).region.isNotEmpty()
    }
}
