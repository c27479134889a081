package unnamed

// SKELETON: the ads issue fills this in.
class AdUnit(val type: AdType, val position: String, val unitId: String) {
    enum class AdType { APP_OPEN, INTERSTITIAL, BANNER_FULL }
}
