package unnamed

import android.app.Activity
import android.view.ViewGroup

// SKELETON: the ads issue fills this in.
class AdModel(val position: String) {
    fun show(activity: Activity, callback: AdShowCallback?) {}
    fun showBanner(activity: Activity, group: ViewGroup?) {}
}
