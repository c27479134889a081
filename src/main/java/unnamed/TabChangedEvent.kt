package unnamed

/** The main page now shown, by tab index. */
class TabChangedEvent(val position: Int)
