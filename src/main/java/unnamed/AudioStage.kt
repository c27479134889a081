package unnamed

/** A step of the audio chain: the recorder hands it frames of bufferSize samples. */
interface AudioStage {
    val bufferSize: Int

    fun process(frame: AudioFrame)

    /** The recorder could not start or read; the stage passes this on to its listener. */
    fun onFailure()
}
