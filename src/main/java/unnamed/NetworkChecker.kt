/*
 * Reports whether the active network is connected, answering false when AppSettings has no context
 * or no connectivity service.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager

object NetworkChecker {
    @JvmStatic
    fun isInternetOnline(): Boolean {
        val manager = AppSettings.getContext()
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
