// Stand-in for the ironSource SDK's ad listeners (not served): the callbacks the app's ad models take.
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.logger.IronSourceError

interface InterstitialListener {
    fun onInterstitialAdReady()
    fun onInterstitialAdLoadFailed(error: IronSourceError)
    fun onInterstitialAdShowSucceeded()
    fun onInterstitialAdClosed()
}

interface BannerListener {
    fun onBannerAdLoaded()
}
