package unnamed

import android.app.Activity
import android.view.ViewGroup

/** One ad network: takes the placements, then loads and shows the ad of a position on request. */
abstract class AdManager {
    abstract fun loadAdConfig(adConfig: Class<out AdConfig>)
    abstract fun showAd(activity: Activity, position: String, callback: AdShowCallback?)
    abstract fun showBanner(activity: Activity, position: String, group: ViewGroup?, listener: AdShowListener.AdViewListener?)
}
