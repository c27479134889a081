package unnamed

/** Posted by a tuning page once a tuning is chosen, asking SelectActivity to go back. */
class ReceiverEvent(val isBackRequested: Boolean)
