package unnamed

/** Posted by the settings row; received as the RemoveAdsRequestEvent it is. */
class RemoveAdClickedEvent : RemoveAdsRequestEvent()
