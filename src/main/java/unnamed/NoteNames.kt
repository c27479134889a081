package unnamed

import com.orhanobut.hawk.Hawk

import kotlin.math.ln
import kotlin.math.pow

/**
 * Equal-tempered note arithmetic shared by the tuner, chromatic and chord screens. Pitches are MIDI
 * numbers (A4 = 69); frequencies follow the concert A saved under "concert_a_freq".
 */
object NoteNames {
    private val letters = mapOf('C' to 0, 'D' to 2, 'E' to 4, 'F' to 5, 'G' to 7, 'A' to 9, 'B' to 11)

    /** The 12 names, from C up, of the notation saved under "name_note_notation". */
    @JvmStatic
    fun names(): List<String> {
        val saved = Hawk.get("name_note_notation", "English")
        return NoteNotations.notations.flatMap { it.items }.firstOrNull { it.name == saved }?.notes
            ?: NoteNotations.englishNotes
    }

    @JvmStatic
    fun concertA(): Int = Hawk.get("concert_a_freq", 440)

    /** MIDI number of a note written like "E2", "C#4", "D♯3" or "B♭1". */
    @JvmStatic
    fun midiOf(note: String): Int {
        var semitone = letters.getValue(note[0])
        var i = 1
        when (note[i]) {
            '#', '♯' -> { semitone++; i++ }
            'b', '♭' -> { semitone--; i++ }
        }
        return (note.substring(i).toInt() + 1) * 12 + semitone
    }

    @JvmStatic
    fun frequencyOf(midi: Int): Double = concertA() * 2.0.pow((midi - 69) / 12.0)

    /** The fractional MIDI number of a frequency; round it for the nearest note. */
    @JvmStatic
    fun midiOf(frequency: Double): Double = 69 + 12 * ln(frequency / concertA()) / ln(2.0)

    /** How far a frequency is from a note, in cents (100 to a semitone). */
    @JvmStatic
    fun cents(frequency: Double, midi: Int): Double = 1200 * ln(frequency / frequencyOf(midi)) / ln(2.0)

    /** The note's name in the saved notation, without its octave. */
    @JvmStatic
    fun nameOf(midi: Int): String = names()[Math.floorMod(midi, 12)]

    @JvmStatic
    fun octaveOf(midi: Int): Int = Math.floorDiv(midi, 12) - 1

    /** The note's name in the saved notation with its octave, such as "A2". */
    @JvmStatic
    fun nameWithOctave(midi: Int): String = nameOf(midi) + octaveOf(midi)
}
