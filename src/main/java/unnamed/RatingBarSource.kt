package unnamed

/** The rating bar that reports a change (RateDialog's rating listener argument). */
interface RatingBarSource
