package unnamed

/** The user asked to remove ads; MainActivity answers with the premium offer. */
open class RemoveAdsRequestEvent
