package unnamed

/** The ad config last fetched from a remote source; none is fetched here, so the providers fall back to AdPlacements. */
object AdConfigCache {
    private val config: AdConfig = object : AdConfig {
        override fun getPlacements() = ArrayList<AdUnit>()
    }

    fun getConfig(): AdConfig = config
}
