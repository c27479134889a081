package unnamed

/** One metronome beat; MainActivity flashes on it. */
class MetronomeTapEvent(val isTap: Boolean)
