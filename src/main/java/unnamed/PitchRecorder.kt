package unnamed

// SKELETON: the pitch issue fills this in.
class PitchRecorder(stage: AudioStage, sampleRate: Int) {
    fun stop() {}
}
