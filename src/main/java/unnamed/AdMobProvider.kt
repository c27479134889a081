/*
 * Fills a list of ad units from placement data, then shows the first unit whose position matches
 * the requested one. Placements come from the cached config when it has any, and otherwise from a
 * fresh instance of the given config class. loadAdConfig must run before showAd or showBanner can
 * find a unit.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup

import com.google.android.gms.ads.AdRequest

internal class AdMobProvider : AdManager() {
    /**
     * Built once and reused by every show and banner call.
     */
    private val adRequest = AdRequest.Builder().build()
    private val adUnits = ArrayList<AdUnitModel>()

    override fun loadAdConfig(adConfig: Class<out AdConfig>) {
        // The cached config is used whenever it has at least one placement, and the class is
        // instantiated only as a fallback.
        if (AdConfigCache.getConfig().getPlacements().isNotEmpty()) {
            AdUnitLoader.addUnits(adUnits, AdConfigCache.getConfig().getPlacements())
        } else {
            // If reflection fails, the exception is printed and nothing is added, so later lookups
            // reach the no-ad path.
            try {
                AdUnitLoader.addUnits(adUnits, adConfig.newInstance().getPlacements())
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            }
        }
    }

    override fun showAd(activity: Activity, position: String, callback: AdShowCallback?) {
        for (adUnitModel in adUnits) {
            if (adUnitModel.position == position) {
                adUnitModel.show(activity, adRequest, callback)
                return
            }
        }
        // Reached when no loaded unit has the requested position.
        callback?.onFailure(AdResult.noAdForPosition())
    }

    override fun showBanner(
        activity: Activity,
        position: String,
        group: ViewGroup?,
        listener: AdShowListener.AdViewListener?
    ) {
        for (adUnitModel in adUnits) {
            if (adUnitModel.position == position) {
                adUnitModel.showBanner(activity, adRequest, group, listener)
                return
            }
        }
    }
}
