/*
 * Sends install, ad request, ad impression and purchase events to a backend through
 * ApiClient.post, each gated by the analytics switch in AppSettings. Each kind has its own
 * in-flight flag: the track method sets it before posting, and the matching callback clears it on
 * response or error. A call made while one of its kind is pending is dropped, not queued. Install
 * events are also skipped for organic installs and once a stored flag records an earlier accepted
 * report.
 */
package unnamed

import com.android.billingclient.api.SkuDetails

import unnamed.ApiClient.ApiCallback
import unnamed.ApiClient.ApiParam

object AnalyticsTracker {
    // Each flag keeps a second request of the same kind from starting while one is in flight
    private var installSent = false
    private var requestSent = false
    private var impressionSent = false
    private var purchaseSent = false

    fun setInstallSent(installSent: Boolean) {
        AnalyticsTracker.installSent = installSent
    }

    fun setRequestSent(requestSent: Boolean) {
        AnalyticsTracker.requestSent = requestSent
    }

    fun setImpressionSent(impressionSent: Boolean) {
        AnalyticsTracker.impressionSent = impressionSent
    }

    fun setPurchaseSent(purchaseSent: Boolean) {
        AnalyticsTracker.purchaseSent = purchaseSent
    }

    fun trackInstall(referer: String, isOrganic: Boolean) {
        if (!AppSettings.isAnalyticsEnabled()) {
            return
        }

        if (isOrganic) {
            return
        }

        if (installSent) {
            return
        }

        // Set before the stored check, so a second call during this check or the post returns
        // early.
        installSent = true

        // An earlier response already stored this. The in-flight flag is cleared here because no
        // callback will run to clear it.
        if (InstallEventPrefs.isInstallTracked) {
            installSent = false

            Logger.logTracker("Install", "Installed Tracker")
            return
        }

        // InstallCallback writes the stored flag: true on a response and false on an error, so a
        // failed report is sent again on the next non-organic call.
        ApiClient.post(
            InstallCallback(),
            ApiParam("path", "/api/install"),
            ApiParam("package_name", AppSettings.getPackageName()),
            ApiParam("referer", referer)
        )
    }

    fun trackRequest(type: String, network: String, adPosition: String, unitId: String) {
        if (!AppSettings.isAnalyticsEnabled()) {
            return
        }

        if (requestSent) {
            return
        }

        requestSent = true

        ApiClient.post(
            RequestCallback(),
            ApiParam("path", "/api/ads/request"),
            ApiParam("package_name", AppSettings.getPackageName()),
            ApiParam("type", type),
            ApiParam("network", network),
            ApiParam("ad_position", adPosition),
            ApiParam("unit_id", unitId)
        )
    }

    fun trackImpression(type: String, network: String, adPosition: String, unitId: String) {
        if (!AppSettings.isAnalyticsEnabled()) {
            return
        }

        if (impressionSent) {
            return
        }

        impressionSent = true

        ApiClient.post(
            ImpressionCallback(),
            ApiParam("path", "/api/ads/impression"),
            ApiParam("package_name", AppSettings.getPackageName()),
            ApiParam("type", type),
            ApiParam("network", network),
            ApiParam("ad_position", adPosition),
            ApiParam("unit_id", unitId)
        )
    }

    fun trackPurchase(state: PurchaseResult, details: SkuDetails?) {
        // Returns before touching the flag, so a null here never blocks a later purchase event.
        if (details == null) {
            return
        }

        if (!AppSettings.isAnalyticsEnabled()) {
            return
        }

        if (purchaseSent) {
            return
        }

        purchaseSent = true

        // The result name picks the endpoint; for example, CANCEL becomes "cancel", giving
        // /api/purchase/cancel.
        val typeName = state.toString().lowercase()

        ApiClient.post(
            PurchaseEventCallback(state),
            ApiParam("path", "/api/purchase/$typeName"),
            ApiParam("package_name", AppSettings.getPackageName()),
            ApiParam("sku", details.getSku())
        )
    }

    /**
     * Clears requestSent whatever the outcome, so the next trackRequest can post again.
     */
    class RequestCallback : ApiCallback {
        override fun onResponse(jsonData: String) {
            Logger.logTracker("Request - onResponse", jsonData)

            setRequestSent(false)
        }

        override fun onError(error: String) {
            Logger.logTracker("Request - onError", error)

            setRequestSent(false)
        }
    }

    /**
     * Clears impressionSent on either outcome so impressions are not blocked after one finishes.
     */
    class ImpressionCallback : ApiCallback {
        override fun onResponse(jsonData: String) {
            Logger.logTracker("Impression - onResponse", jsonData)

            setImpressionSent(false)
        }

        override fun onError(error: String) {
            Logger.logTracker("Impression - onError", error)

            setImpressionSent(false)
        }
    }

    /**
     * Besides clearing installSent, it records the outcome in InstallEventPrefs, which
     * trackInstall checks before posting.
     */
    class InstallCallback : ApiCallback {
        override fun onResponse(jsonData: String) {
            InstallEventPrefs.setInstallTracked(true)

            Logger.logTracker("Install - onResponse", jsonData)

            setInstallSent(false)
        }

        override fun onError(error: String) {
            InstallEventPrefs.setInstallTracked(false)

            Logger.logTracker("Install - onError", error)

            setInstallSent(false)
        }
    }

    /**
     * Carries the result only to label its log lines.
     */
    class PurchaseEventCallback(private val state: PurchaseResult) : ApiCallback {
        override fun onResponse(jsonData: String) {
            Logger.logTracker("Purchase $state - onResponse", jsonData)

            setPurchaseSent(false)
        }

        override fun onError(error: String) {
            Logger.logTracker("Purchase $state - onError", error)

            setPurchaseSent(false)
        }
    }
}
