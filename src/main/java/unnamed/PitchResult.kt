package unnamed

class PitchResult(val pitch: Float)
