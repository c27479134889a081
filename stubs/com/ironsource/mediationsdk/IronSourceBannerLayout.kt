// Stand-in for the ironSource SDK's banner layout and sizes (not served): an empty layout.
package com.ironsource.mediationsdk

import android.app.Activity
import android.widget.FrameLayout
import com.ironsource.mediationsdk.sdk.BannerListener

class IronSourceBannerLayout(activity: Activity) : FrameLayout(activity) {
    var bannerListener: BannerListener? = null
}

class ISBannerSize private constructor() {
    companion object {
        @JvmField
        val BANNER = ISBannerSize()
    }
}
