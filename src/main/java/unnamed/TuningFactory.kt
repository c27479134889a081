/*
 * Wraps a name and its string notes in a TuningNote; passing no notes makes a group header.
 */
package unnamed

object TuningFactory {
    @JvmStatic
    fun create(name: String, vararg notes: String): TuningNote = TuningNote(name, notes.toList())
}
