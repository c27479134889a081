package unnamed

// SKELETON: the ads issue fills this in.
class AdResult {
    enum class Status { SHOWN }
    class Failure(val message: String)

    companion object {
        @JvmStatic
        fun noAdForPosition() = Failure("No ad for this position")
    }
}
