// Stand-in for the ironSource SDK's IronSource (not served): every load succeeds at once, a shown
// interstitial reports shown then closed, a banner is an empty layout. Answers come on the main thread.
package com.ironsource.mediationsdk

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ironsource.mediationsdk.sdk.InterstitialListener

object IronSource {
    private var interstitialListener: InterstitialListener? = null

    @JvmStatic
    fun setUserId(userId: String) {}

    // No advertising id service here.
    @JvmStatic
    fun getAdvertiserId(context: Context): String = ""

    @JvmStatic
    fun setInterstitialListener(listener: InterstitialListener) {
        interstitialListener = listener
    }

    @JvmStatic
    fun loadInterstitial() {
        val listener = interstitialListener
        post { listener?.onInterstitialAdReady() }
    }

    @JvmStatic
    fun showInterstitial(placementName: String) {
        val listener = interstitialListener
        post {
            listener?.onInterstitialAdShowSucceeded()
            listener?.onInterstitialAdClosed()
        }
    }

    @JvmStatic
    fun createBanner(activity: Activity, size: ISBannerSize) = IronSourceBannerLayout(activity)

    @JvmStatic
    fun loadBanner(banner: IronSourceBannerLayout, placementName: String) {
        post { banner.bannerListener?.onBannerAdLoaded() }
    }

    private fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }
}
