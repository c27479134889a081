package unnamed

import android.content.Context

/**
 * The app's own settings, read from resources once MainApplication hands over its context.
 */
object AppSettings {
    private var context: Context? = null

    var initialized = false

    // A premium build would set this; no setting does, so the purchase check stays in force.
    val isPremium = false

    var isTestDevice = false

    /** The ad network the app runs with: "admob" or "ironsource". */
    var adNetwork = "admob"

    /** Base address of the analytics API, such as "http://127.0.0.1:8765"; empty sends nothing. */
    var analyticsBaseUrl = ""

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
        isTestDevice = context.resources.getBoolean(com.meldevo.guitartuni.R.bool.is_test_device)
        adNetwork = System.getProperty("ad.network") ?: context.getString(com.meldevo.guitartuni.R.string.ad_network)
        analyticsBaseUrl = System.getProperty("analytics.url")
            ?: context.getString(com.meldevo.guitartuni.R.string.analytics_base_url)
    }

    @JvmStatic
    fun getContext(): Context? = context

    @JvmStatic
    fun getPackageName(): String = context?.packageName ?: ""

    // How long a billing query may wait for the store before it reports a time-out.
    @JvmStatic
    fun getTimeoutMillis(): Int = 5000

    @JvmStatic
    fun isAnalyticsEnabled(): Boolean = analyticsBaseUrl.isNotEmpty()
}
