package unnamed

/** A tab the user picked, by index, even a locked one. */
class TabSelectedEvent(val position: Int)
