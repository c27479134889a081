package unnamed

// SKELETON: the pitch issue fills this in.
class PitchAnalyzer(algorithm: Algorithm, sampleRate: Int, bufferSize: Int, private val listener: PitchListener) : AudioStage {
    enum class Algorithm { FFT_YIN }

    override fun process(frame: AudioFrame) {}
}
