package unnamed

/** The headstock setting changed; the tuner redraws its art. */
class HeadstockChangedEvent(val isChanged: Boolean)
