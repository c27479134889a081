package unnamed

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

/**
 * Records the microphone (mono, 16-bit) on its own thread from construction until stop(), handing
 * the stage frames of its bufferSize as floats in [-1, 1). A recorder that can't start or read
 * reports the stage's onFailure.
 */
class PitchRecorder(private val stage: AudioStage, private val sampleRate: Int) {
    @Volatile
    private var running = true
    private val thread = Thread(::record, "PitchRecorder")

    init {
        // The microphone serves one recorder: one left running gives way to the new one.
        synchronized(PitchRecorder::class.java) {
            current?.stop()
            current = this
        }
        thread.isDaemon = true
        thread.start()
    }

    fun stop() {
        running = false
        thread.interrupt()
        // Waited for, so the microphone is free before a next recorder asks for it.
        if (Thread.currentThread() !== thread) thread.join()
    }

    private fun record() {
        var recorder: AudioRecord? = null
        try {
            val size = stage.bufferSize
            val minBytes = AudioRecord.getMinBufferSize(sampleRate, CHANNEL, ENCODING)
            recorder = AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, CHANNEL, ENCODING, maxOf(minBytes, size * 2))
            check(recorder.state == AudioRecord.STATE_INITIALIZED) { "recorder not initialised" }
            recorder.startRecording()
            check(recorder.recordingState == AudioRecord.RECORDSTATE_RECORDING) { "recorder not started" }
            val shorts = ShortArray(size)
            // A microphone's read blocks until the samples exist; one that answers early is held to
            // each frame's real duration, so this loop never analyses faster than sound arrives.
            val frameNanos = size * 1_000_000_000L / sampleRate
            while (running) {
                val started = System.nanoTime()
                var filled = 0
                while (filled < size && running) {
                    val read = recorder.read(shorts, filled, size - filled)
                    check(read >= 0) { "read error $read" }
                    filled += read
                }
                if (!running) break
                stage.process(AudioFrame(FloatArray(size) { shorts[it] / 32768f }))
                val rest = frameNanos - (System.nanoTime() - started)
                if (rest > 0) Thread.sleep(rest / 1_000_000, (rest % 1_000_000).toInt())
            }
        } catch (e: InterruptedException) {
            // stop() ended the wait between frames.
        } catch (e: Exception) {
            Logger.log("PitchRecorder failed", e)
            if (running) stage.onFailure()
        } finally {
            recorder?.release()
        }
    }

    private companion object {
        const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        var current: PitchRecorder? = null
    }
}
