package unnamed

/** One placement: its format, where the app shows it, and the network's id for it. */
class AdUnit(val type: AdType, val position: String, val unitId: String) {
    enum class AdType { APP_OPEN, INTERSTITIAL, BANNER_FULL }

    internal fun track(network: String, impression: Boolean) {
        val typeName = type.name.lowercase()
        if (impression) AnalyticsTracker.trackImpression(typeName, network, position, unitId)
        else AnalyticsTracker.trackRequest(typeName, network, position, unitId)
    }
}
