package unnamed

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

/** Hands the Play install referrer to AnalyticsTracker; asks nothing once the install is tracked or with no server set. */
object InstallReferrerTracker {
    @JvmStatic
    fun start(context: Context) {
        if (!AppSettings.isAnalyticsEnabled() || InstallEventPrefs.isInstallTracked) return
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    runCatching { client.installReferrer.installReferrer }.getOrNull()?.let {
                        // Play gives organic installs the referrer "utm_source=google-play&utm_medium=organic".
                        AnalyticsTracker.trackInstall(it, it.contains("utm_medium=organic"))
                    }
                }
                client.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {}
        })
    }
}
