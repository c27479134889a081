package unnamed

class AdResult {
    // The ad was shown and closed again.
    enum class Status { SHOWN }

    data class Failure(val message: String)

    companion object {
        @JvmStatic
        fun noAdForPosition() = Failure("No ad for this position")

        @JvmStatic
        fun adsRemoved() = Failure("Ads removed by purchase")
    }
}
