/*
 * Receives each analysed frame's pitch together with the frame, or a recording failure.
 */
package unnamed

interface PitchListener {
    fun onPitch(result: PitchResult, frame: AudioFrame)
    fun onFailure()
}
