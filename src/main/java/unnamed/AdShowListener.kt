package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup

// SKELETON: the ads issue fills this in.
class AdShowListener {
    abstract class AdListener {
        open fun onLoaded() {}
        open fun onFailed(failure: AdResult.Failure) {}
        open fun onAdResult(status: AdResult.Status) {}
    }

    interface AdViewListener

    fun init(adConfig: Class<out AdConfig>) {}
    fun load(activity: Activity?, position: String, listener: AdListener?) {}
    fun show(activity: Activity?, position: String) {}
    fun showBanner(activity: Activity?, position: String, group: ViewGroup?) {}
    fun attachLoadingView(activity: Activity, view: View, timeout: Long) {}
    fun registerListener(activity: Activity, position: String, listener: AdListener?) {}
    fun unregisterListener(activity: Activity, position: String) {}

    companion object {
        @JvmField
        val instance = AdShowListener()
    }
}
