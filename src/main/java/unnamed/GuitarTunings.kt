/*
 * Holds guitar tunings as companion lists that are built once, when the companion is first used.
 * Two lists hold the tunings for each guitar type, and a combined list puts a heading entry before
 * each group.
 */
package unnamed

class GuitarTunings {
    companion object {

        /**
         * Each entry passes TuningFactory.create a name followed by seven note names.
         */
        val sevenStringTunings = object : ArrayList<TuningNote>() {
            init {
                add(TuningFactory.create("7-string: Standard", "B1", "E2", "A2", "D3", "G3", "B3", "E4"))
                add(TuningFactory.create("7-string: Metal", "B1", "E2", "A2", "D3", "G3", "B3", "E4"))
                add(TuningFactory.create("7-string: Jazz", "A1", "E2", "A2", "D3", "G3", "B3", "E4"))
                add(TuningFactory.create("7-string: Lenny Breau", "E2", "A2", "D3", "G3", "B3", "E4", "A4"))
                add(TuningFactory.create("7-string: Charlie Hunter", "A1", "D2", "A2", "D3", "G3", "B3", "E4"))
                add(TuningFactory.create("7-string: Russian Open G", "D2", "G2", "B2", "D3", "G3", "B3", "D4"))
            }
        }

        /**
         * Each entry has twelve note names, written as adjacent pairs such as E3 and E2.
         */
        val twelveStringTunings = object : ArrayList<TuningNote>() {
            init {
                add(TuningFactory.create("12-string: Standard", "E3", "E2", "A3", "A2", "D4", "D3", "G4", "G3", "B3", "B3", "E4", "E4"))
                add(TuningFactory.create("12-string: Variant", "E2", "E3", "A2", "A3", "D3", "D4", "G3", "G4", "B3", "B3", "E4", "E4"))
                add(TuningFactory.create("12-string: Variant 2", "E3", "E2", "A3", "A2", "D4", "D3", "G4", "G3", "B3", "B3", "E4", "E4"))
            }
        }

        // Each group starts with a header entry followed by its tunings
        val allTunings = object : ArrayList<TuningNote>() {
            // Companion properties are initialized in declaration order, so both lists above are
            // already filled here. Declaring this list first would make addAll read null.
            init {
                add(TuningFactory.create("7-string"))
                addAll(sevenStringTunings)
                add(TuningFactory.create("12-string"))
                addAll(twelveStringTunings)
            }
        }
    }
}
