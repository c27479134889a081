/*
 * Supplies the ad configuration with a fixed set of ad units, each pairing an ad type with a
 * placement key and a unit id.
 */
package unnamed

class AdPlacements : AdConfig {
    override fun getPlacements(): ArrayList<AdUnit> {
        // A new list is built on every call: one app-open unit, four interstitials and one banner,
        // each with its own key.
        return arrayListOf(
            AdUnit(AdUnit.AdType.APP_OPEN, "op_start", "YOUR_AD_UNIT_ID"),
            AdUnit(AdUnit.AdType.INTERSTITIAL, "in_select_tuning", "YOUR_AD_UNIT_ID"),
            AdUnit(AdUnit.AdType.INTERSTITIAL, "in_trigger", "YOUR_AD_UNIT_ID"),
            AdUnit(AdUnit.AdType.INTERSTITIAL, "in_turn_done", "YOUR_AD_UNIT_ID"),
            AdUnit(AdUnit.AdType.INTERSTITIAL, "in_tuner", "YOUR_AD_UNIT_ID"),
            AdUnit(AdUnit.AdType.BANNER_FULL, "bn_main", "YOUR_AD_UNIT_ID")
        )
    }
}
