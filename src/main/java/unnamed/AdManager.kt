package unnamed

import android.app.Activity
import android.view.ViewGroup

// SKELETON: the ads issue fills this in.
abstract class AdManager {
    abstract fun loadAdConfig(adConfig: Class<out AdConfig>)
    abstract fun showAd(activity: Activity, position: String, callback: AdShowCallback?)
    abstract fun showBanner(activity: Activity, position: String, group: ViewGroup?, listener: AdShowListener.AdViewListener?)
}
