package unnamed

/** pitch is in Hz, or -1 when the frame has none (silence, noise). */
class PitchResult(val pitch: Float)
