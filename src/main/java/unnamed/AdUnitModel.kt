/*
 * Runs one AdMob placement. show loads an interstitial with the unit id and shows it as soon as it
 * arrives, and showBanner puts a new BANNER-size AdView into the group and loads it. Requests are
 * tracked before each load, and impressions when the ad shows or the banner loads. The caller
 * supplies the AdRequest.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** One AdMob placement. Full-screen ones (app-open too) are loaded as interstitials each time they are shown. */
class AdUnitModel(private val unit: AdUnit) {
    val position get() = unit.position

    fun show(activity: Activity, adRequest: AdRequest, callback: AdShowCallback?) {
        unit.track(NETWORK, false)
        InterstitialAd.load(activity, unit.unitId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                // The content callback is set before show, so the impression and dismissal events
                // are caught.
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() = unit.track(NETWORK, true)
                    override fun onAdDismissedFullScreenContent() {
                        callback?.onClosed()
                    }
                }
                ad.show(activity)
            }

            // A load failure passes the SDK's message to the callback, and nothing is shown.
            override fun onAdFailedToLoad(error: LoadAdError) {
                callback?.onFailure(AdResult.Failure(error.message))
            }
        })
    }

    fun showBanner(activity: Activity, adRequest: AdRequest, group: ViewGroup?, listener: AdShowListener.AdViewListener?) {
        // A null group returns before tracking, so no request is counted.
        if (group == null) return
        unit.track(NETWORK, false)
        val banner = AdView(activity)
        banner.setAdSize(AdSize.BANNER)
        banner.adUnitId = unit.unitId
        banner.adListener = object : AdListener() {
            override fun onAdLoaded() = unit.track(NETWORK, true)
        }
        group.removeAllViews()
        group.addView(banner)
        banner.loadAd(adRequest)
    }

    private companion object {
        const val NETWORK = "admob"
    }
}
