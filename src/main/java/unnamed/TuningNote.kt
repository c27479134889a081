package unnamed

/**
 * A tuning, named "Instrument: Variant", with one note name (such as "E2") per string. A header
 * of a group of tunings has a name and no notes.
 */
data class TuningNote(val name: String, val notes: List<String>)
