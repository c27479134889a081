package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.util.WeakHashMap

/**
 * The app's one ad manager: holds the provider the app runs with (setting ad_network) and answers
 * the screens. The providers load each ad as they show it, so load() answers whether the position
 * has a placement; its answer is posted, as an ad network's would be.
 */
class AdShowListener {
    abstract class AdListener {
        open fun onLoaded() {}
        open fun onFailed(failure: AdResult.Failure) {}
        open fun onAdResult(status: AdResult.Status) {}
    }

    // Passed through to the providers; no screen listens to its banners.
    interface AdViewListener

    private var provider: AdManager? = null
    private var placements: List<AdUnit> = emptyList()
    private val listeners = WeakHashMap<Activity, HashMap<String, AdListener?>>()
    private val loadingViews = WeakHashMap<Activity, View>()

    fun init(adConfig: Class<out AdConfig>) {
        // The same placements the provider takes: the cached remote config, else adConfig's.
        placements = AdConfigCache.getConfig().getPlacements()
            .ifEmpty { runCatching { adConfig.newInstance().getPlacements() }.getOrDefault(arrayListOf()) }
        provider = (if (AppSettings.adNetwork == "ironsource") IronSourceProvider() else AdMobProvider())
            .also { it.loadAdConfig(adConfig) }
        listeners.clear()
        loadingViews.clear()
    }

    fun load(activity: Activity?, position: String, listener: AdListener?) {
        val failure = failureFor(position)
        post { if (failure == null) listener?.onLoaded() else listener?.onFailed(failure) }
    }

    fun show(activity: Activity?, position: String) {
        if (activity != null && failureFor(position) == null) provider?.showAd(activity, position, null)
    }

    fun showBanner(activity: Activity?, position: String, group: ViewGroup?) {
        if (activity != null && failureFor(position) == null) provider?.showBanner(activity, position, group, null)
    }

    /** Shows view while this activity's registered ad is on its way; hides it on the answer (the splash sets no timeout: -1). */
    fun attachLoadingView(activity: Activity, view: View, timeout: Long) {
        view.visibility = View.VISIBLE
        loadingViews[activity] = view
    }

    /** Loads and shows the full-screen ad at position, reporting to listener until unregistered. */
    fun registerListener(activity: Activity, position: String, listener: AdListener?) {
        listeners.getOrPut(activity) { HashMap() }[position] = listener
        val failure = failureFor(position)
        if (failure != null) {
            post { report(activity, position) { it.onFailed(failure) } }
            return
        }
        provider?.showAd(activity, position, object : AdShowCallback {
            override fun onFailure(failure: AdResult.Failure) = report(activity, position) { it.onFailed(failure) }
            override fun onClosed() = report(activity, position) { it.onAdResult(AdResult.Status.SHOWN) }
        })
    }

    fun unregisterListener(activity: Activity, position: String) {
        listeners[activity]?.remove(position)
    }

    // A bought remove-ads purchase stops every ad.
    private fun failureFor(position: String): AdResult.Failure? = when {
        Billing.isPurchased() -> AdResult.adsRemoved()
        provider == null || placements.none { it.position == position } -> AdResult.noAdForPosition()
        else -> null
    }

    private fun report(activity: Activity, position: String, call: (AdListener) -> Unit) {
        hideLoading(activity)
        val registered = listeners[activity] ?: return
        if (registered.containsKey(position)) registered[position]?.let(call)
    }

    private fun hideLoading(activity: Activity) {
        loadingViews.remove(activity)?.visibility = View.INVISIBLE
    }

    private fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }

    companion object {
        @JvmField
        val instance = AdShowListener()
    }
}
