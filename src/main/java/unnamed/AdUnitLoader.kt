/*
 * Wraps each placement in an AdMob or IronSource model and appends it to the given list without
 * clearing it.
 */
package unnamed

/** Turns placements into each provider's units. */
object AdUnitLoader {
    fun addUnits(list: ArrayList<AdUnitModel>, units: ArrayList<AdUnit>) {
        units.mapTo(list) { AdUnitModel(it) }
    }

    fun addModels(list: ArrayList<AdModel>, units: ArrayList<AdUnit>) {
        units.mapTo(list) { AdModel(it) }
    }
}
