/*
 * Loads ad models from placement data, preferring the cached config's placements and otherwise
 * using a fresh instance of the given config class, then turns on client-side callbacks in the
 * Supersonic config. The first showAd sets the IronSource user id. After that, showAd and
 * showBanner hand off to the first model whose position matches. loadAdConfig must run first, or
 * no model matches.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup

import com.ironsource.adapters.supersonicads.SupersonicConfig
import com.ironsource.mediationsdk.IronSource

internal class IronSourceProvider : AdManager() {
    private val adModels = ArrayList<AdModel>()
    private var initialized = false

    override fun loadAdConfig(adConfig: Class<out AdConfig>) {
        if (AdConfigCache.getConfig().getPlacements().isNotEmpty()) {
            AdUnitLoader.addModels(adModels, AdConfigCache.getConfig().getPlacements())
        } else {
            try {
                AdUnitLoader.addModels(adModels, adConfig.newInstance().getPlacements())
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            }
        }
        // Set after loading, whether or not the config class could be instantiated.
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true)
    }

    override fun showAd(activity: Activity, position: String, callback: AdShowCallback?) {
        // Runs once per provider: it uses a fixed id on test devices and otherwise the device's
        // advertiser id.
        if (!initialized) {
            initialized = true
            IronSource.setUserId(if (AppSettings.isTestDevice) "8785a4a6-6f26-4138-93b1-2e82e961b989" else IronSource.getAdvertiserId(activity))
        }
        for (adModel in adModels) {
            if (adModel.position == position) {
                adModel.show(activity, callback)
                return
            }
        }
        // Reached when no loaded model has the requested position.
        callback?.onFailure(AdResult.noAdForPosition())
    }

    override fun showBanner(
        activity: Activity,
        position: String,
        group: ViewGroup?,
        listener: AdShowListener.AdViewListener?
    ) {
        for (adModel in adModels) {
            if (adModel.position == position) {
                adModel.showBanner(activity, group)
                return
            }
        }
    }
}
