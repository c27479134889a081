package unnamed

/** The left-hand setting changed; the tuner mirrors its strings. */
class LeftHandChangedEvent(val isChanged: Boolean)
