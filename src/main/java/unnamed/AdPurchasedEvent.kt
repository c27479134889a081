package unnamed

/** Posted once a purchase unlocks the app. */
class AdPurchasedEvent
