/*
 * Carries one block of float audio samples handed between stages.
 */
package unnamed

class AudioFrame(val samples: FloatArray)
