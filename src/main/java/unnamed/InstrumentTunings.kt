package unnamed

/**
 * The tunings of each page of SelectActivity, in the TuningFactory style: a header (a name with no
 * notes) starts each group. "type_musical" saves a tuning's name, "name_musical" its page.
 */
object InstrumentTunings {
    @JvmField
    val guitarTunings = arrayListOf(
        TuningFactory.create("Standard", "E2", "A2", "D3", "G3", "B3", "E4"),
        TuningFactory.create("Drop D", "D2", "A2", "D3", "G3", "B3", "E4"),
        TuningFactory.create("Half Step Down", "D#2", "G#2", "C#3", "F#3", "A#3", "D#4"),
        TuningFactory.create("Open G", "D2", "G2", "D3", "G3", "B3", "D4"),
        TuningFactory.create("Open D", "D2", "A2", "D3", "F#3", "A3", "D4"),
        TuningFactory.create("DADGAD", "D2", "A2", "D3", "G3", "A3", "D4")
    )

    @JvmField
    val ukuleleTunings = arrayListOf(
        TuningFactory.create("Standard", "G4", "C4", "E4", "A4"),
        TuningFactory.create("Low G", "G3", "C4", "E4", "A4"),
        TuningFactory.create("Baritone", "D3", "G3", "B3", "E4")
    )

    @JvmField
    val bassTunings = arrayListOf(
        TuningFactory.create("4-string"),
        TuningFactory.create("4-string: Standard", "E1", "A1", "D2", "G2"),
        TuningFactory.create("4-string: Drop D", "D1", "A1", "D2", "G2"),
        TuningFactory.create("5-string"),
        TuningFactory.create("5-string: Standard", "B0", "E1", "A1", "D2", "G2"),
        TuningFactory.create("6-string"),
        TuningFactory.create("6-string: Standard", "B0", "E1", "A1", "D2", "G2", "C3")
    )

    @JvmField
    val violinFamilyTunings = arrayListOf(
        TuningFactory.create("Violin"),
        TuningFactory.create("Violin: Standard", "G3", "D4", "A4", "E5"),
        TuningFactory.create("Viola"),
        TuningFactory.create("Viola: Standard", "C3", "G3", "D4", "A4"),
        TuningFactory.create("Cello"),
        TuningFactory.create("Cello: Standard", "C2", "G2", "D3", "A3"),
        TuningFactory.create("Double Bass"),
        TuningFactory.create("Double Bass: Standard", "E1", "A1", "D2", "G2")
    )

    /** The tunings of a page, by the page names SelectActivity uses. */
    @JvmStatic
    fun forPage(page: String): List<TuningNote> = when (page) {
        "Guitar 7&12-string" -> GuitarTunings.allTunings
        "Ukulele" -> ukuleleTunings
        "Guitar Bass" -> bassTunings
        "Folk Instrument" -> TuningRepository.allTunings
        "Violin Family" -> violinFamilyTunings
        else -> guitarTunings
    }

    /** The saved tuning ("name_musical" page, "type_musical" name), or guitar standard. */
    @JvmStatic
    fun find(page: String, name: String): TuningNote =
        forPage(page).firstOrNull { it.name == name && it.notes.isNotEmpty() } ?: guitarTunings[0]
}
