package unnamed

// SKELETON: the ads issue fills this in.
interface AdShowCallback {
    fun onFailure(failure: AdResult.Failure)
}
