package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest

// SKELETON: the ads issue fills this in.
class AdUnitModel(val position: String) {
    fun show(activity: Activity, adRequest: AdRequest, callback: AdShowCallback?) {}
    fun showBanner(activity: Activity, adRequest: AdRequest, group: ViewGroup?, listener: AdShowListener.AdViewListener?) {}
}
