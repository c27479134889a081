package unnamed

/** Posted by a tuning page when a locked tuning is tapped. */
class UnlockRequestEvent
