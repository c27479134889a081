package unnamed

/** Asks MainActivity to redraw its tab bar. */
class RefreshTabsEvent(private val refresh: Boolean) {
    fun shouldRefresh() = refresh
}
