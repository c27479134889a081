/*
 * Runs one IronSource placement. show sets a new interstitial listener and starts a load, and the
 * ad is shown from the ready callback. showBanner puts a new banner view into the given group and
 * loads it. Each step records a request through the unit's track before loading, and an impression
 * once the network reports success.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.sdk.InterstitialListener

/** One IronSource placement (unitId is its placement name); the interstitial is loaded each time it is shown. */
class AdModel(private val unit: AdUnit) {
    val position get() = unit.position

    fun show(activity: Activity, callback: AdShowCallback?) {
        unit.track(NETWORK, false)
        // IronSource has one interstitial listener: this show's replaces the last one.
        IronSource.setInterstitialListener(object : InterstitialListener {
            // Showing waits for the load that this show started; the unit id picks the placement.
            override fun onInterstitialAdReady() = IronSource.showInterstitial(unit.unitId)
            override fun onInterstitialAdLoadFailed(error: IronSourceError) {
                callback?.onFailure(AdResult.Failure(error.errorMessage))
            }
            override fun onInterstitialAdShowSucceeded() = unit.track(NETWORK, true)
            override fun onInterstitialAdClosed() {
                callback?.onClosed()
            }
        })
        IronSource.loadInterstitial()
    }

    fun showBanner(activity: Activity, group: ViewGroup?) {
        if (group == null) return
        unit.track(NETWORK, false)
        val banner = IronSource.createBanner(activity, ISBannerSize.BANNER)
        banner.bannerListener = object : BannerListener {
            override fun onBannerAdLoaded() = unit.track(NETWORK, true)
        }
        // Clearing first leaves a single banner in the group when showBanner runs again.
        group.removeAllViews()
        group.addView(banner)
        IronSource.loadBanner(banner, unit.unitId)
    }

    private companion object {
        const val NETWORK = "ironsource"
    }
}
