package unnamed

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * YIN pitch detection on frames of bufferSize samples: difference function (its cross term by FFT),
 * cumulative mean normalised difference, absolute threshold, parabolic interpolation. Reports -1
 * when no pitch is found.
 */
class PitchAnalyzer(algorithm: Algorithm, private val sampleRate: Int, override val bufferSize: Int, private val listener: PitchListener) : AudioStage {
    enum class Algorithm { FFT_YIN }

    override fun process(frame: AudioFrame) {
        listener.onPitch(PitchResult(pitchOf(frame.samples)), frame)
    }

    override fun onFailure() = listener.onFailure()

    private fun pitchOf(x: FloatArray): Float {
        val half = x.size / 2
        val diff = difference(x, half)

        // Cumulative mean normalised difference; all zero (silence) counts as no dip.
        val cmnd = DoubleArray(half) { 1.0 }
        var sum = 0.0
        for (tau in 1 until half) {
            sum += diff[tau]
            if (sum > 0) cmnd[tau] = diff[tau] * tau / sum
        }

        var tau = 2
        while (tau < half && cmnd[tau] >= THRESHOLD) tau++
        // The deepest point of the first dip under the threshold: noise can ripple its slope.
        var best = tau
        while (tau < half && cmnd[tau] < THRESHOLD) {
            if (cmnd[tau] < cmnd[best]) best = tau
            tau++
        }
        if (best >= half - 1) return -1f

        // Interpolated on the raw difference, which the normalisation would bias.
        val s0 = diff[best - 1]
        val s1 = diff[best]
        val s2 = diff[best + 1]
        val curvature = s0 + s2 - 2 * s1
        val shift = if (curvature > 0) (s0 - s2) / (2 * curvature) else 0.0
        return (sampleRate / (best + shift)).toFloat()
    }

    /** d(tau) = sum over j < half of (x[j] - x[j + tau])^2, as two power sums minus twice a correlation. */
    private fun difference(x: FloatArray, half: Int): DoubleArray {
        var n = 1
        while (n < x.size) n = n shl 1
        val aRe = DoubleArray(n) { if (it < x.size) x[it].toDouble() else 0.0 }
        val aIm = DoubleArray(n)
        val bRe = DoubleArray(n) { if (it < half) x[it].toDouble() else 0.0 }
        val bIm = DoubleArray(n)
        fft(aRe, aIm, -1.0)
        fft(bRe, bIm, -1.0)
        for (i in 0 until n) {
            val re = aRe[i] * bRe[i] + aIm[i] * bIm[i]
            aIm[i] = aIm[i] * bRe[i] - aRe[i] * bIm[i]
            aRe[i] = re
        }
        fft(aRe, aIm, 1.0)

        var first = 0.0
        for (j in 0 until half) first += x[j].toDouble() * x[j]
        var shifted = first
        return DoubleArray(half) { tau ->
            val d = first + shifted - 2 * aRe[tau] / n
            shifted += x[tau + half].toDouble() * x[tau + half] - x[tau].toDouble() * x[tau]
            d
        }
    }

    /** In-place radix-2 FFT; sign -1 forward, +1 inverse (unscaled). */
    private fun fft(re: DoubleArray, im: DoubleArray, sign: Double) {
        val n = re.size
        var j = 0
        for (i in 1 until n) {
            var bit = n shr 1
            while (j and bit != 0) {
                j = j xor bit
                bit = bit shr 1
            }
            j = j xor bit
            if (i < j) {
                var t = re[i]; re[i] = re[j]; re[j] = t
                t = im[i]; im[i] = im[j]; im[j] = t
            }
        }
        val cosines = DoubleArray(n / 2) { cos(2 * PI * it / n) }
        val sines = DoubleArray(n / 2) { sign * sin(2 * PI * it / n) }
        var len = 2
        while (len <= n) {
            for (start in 0 until n step len) {
                for (k in 0 until len / 2) {
                    val wRe = cosines[k * (n / len)]
                    val wIm = sines[k * (n / len)]
                    val a = start + k
                    val b = a + len / 2
                    val tRe = re[b] * wRe - im[b] * wIm
                    val tIm = re[b] * wIm + im[b] * wRe
                    re[b] = re[a] - tRe
                    im[b] = im[a] - tIm
                    re[a] += tRe
                    im[a] += tIm
                }
            }
            len = len shl 1
        }
    }

    private companion object {
        const val THRESHOLD = 0.15
    }
}
