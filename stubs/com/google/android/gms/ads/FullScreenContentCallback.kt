// Stand-in for AdMob's full-screen callbacks and load error (com.google.android.gms.ads, not served).
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
}

class LoadAdError(val message: String)
