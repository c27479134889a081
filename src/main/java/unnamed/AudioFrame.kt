package unnamed

class AudioFrame(val samples: FloatArray, val sampleRate: Int)
