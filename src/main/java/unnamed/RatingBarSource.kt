package unnamed

// SKELETON: the settings issue fills this in (RateDialog's rating listener argument).
interface RatingBarSource
