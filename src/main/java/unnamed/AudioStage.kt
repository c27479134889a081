package unnamed

interface AudioStage {
    fun process(frame: AudioFrame)
}
