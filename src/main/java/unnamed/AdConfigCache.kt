package unnamed

// SKELETON: the ads issue fills this in.
object AdConfigCache {
    fun getConfig(): AdConfig = object : AdConfig {
        override fun getPlacements() = ArrayList<AdUnit>()
    }
}
