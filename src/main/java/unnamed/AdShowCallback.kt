package unnamed

/** How a full-screen ad ended: it could not be had, or it was shown and closed. */
interface AdShowCallback {
    fun onFailure(failure: AdResult.Failure)
    fun onClosed()
}
