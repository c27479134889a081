/*
 * Holds tunings for mandolin-family instruments, balalaika and banjo as companion lists built on
 * first use. A combined list puts a heading entry before each instrument's tunings, in a fixed
 * order.
 */
package unnamed

class TuningRepository {
    companion object {

        val mandolinTunings = object : ArrayList<TuningNote>() {
            init {
                // Mandolin-family entries repeat each note twice in a row, giving eight note names
                // for four pitches.
                add(TuningFactory.create("Mandolin: Standard", "G3", "G3", "D4", "D4", "A4", "A4", "E5", "E5"))
                add(TuningFactory.create("Mandolin: Octave", "G2", "G2", "D3", "D3", "A3", "A3", "E4", "E4"))
                add(TuningFactory.create("Mandolin: Piccolo", "C4", "C4", "G4", "G4", "D5", "D5", "A5", "A5"))
            }
        }

        val mandolaTunings = object : ArrayList<TuningNote>() {
            init {
                add(TuningFactory.create("Mandola: Standard", "C3", "C3", "G3", "G3", "D4", "D4", "A4", "A4"))
            }
        }

        val mandocelloTunings = object : ArrayList<TuningNote>() {
            init {
                add(TuningFactory.create("Mandocello: Standard", "C2", "C2", "G2", "G2", "D3", "D3", "A3", "A3"))
                // The variant differs from the standard tuning only in its last pair, which is E4
                // instead of A3.
                add(TuningFactory.create("Mandocello: Variant", "C2", "C2", "G2", "G2", "D3", "D3", "E4", "E4"))
            }
        }

        val mandobassTunings = object : ArrayList<TuningNote>() {
            init {
                add(TuningFactory.create("Mandobass: 8-string", "G1", "G1", "D2", "D2", "A2", "A2", "E3", "E3"))
            }
        }

        val balalaikaTunings = object : ArrayList<TuningNote>() {
            init {
                // Only three notes, and the first two are equal.
                add(TuningFactory.create("Balalaika: Standard", "E4", "E4", "A4"))
            }
        }

        val banjoTunings = object : ArrayList<TuningNote>() {
            init {
                add(TuningFactory.create("Banjo 4-string: 4-string Standard", "C3", "G3", "D4", "A4"))
                // The 5-string entry begins with G4, which is above its other notes, so entries
                // keep their given order rather than pitch order.
                add(TuningFactory.create("Banjo 5-string: 5-string Standard", "G4", "D3", "G3", "B3", "D4"))
            }
        }

        // Each instrument group starts with a header entry followed by its tunings
        val allTunings = object : ArrayList<TuningNote>() {
            // All six group lists are declared above this one. Companion initialization runs in
            // declaration order, so they are filled before these addAll calls copy their elements.
            init {
                add(TuningFactory.create("Mandolin"))
                addAll(mandolinTunings)
                add(TuningFactory.create("Mandola"))
                addAll(mandolaTunings)
                add(TuningFactory.create("Mandocello"))
                addAll(mandocelloTunings)
                add(TuningFactory.create("Mandobass"))
                addAll(mandobassTunings)
                add(TuningFactory.create("Balalaika"))
                addAll(balalaikaTunings)
                add(TuningFactory.create("Banjo"))
                addAll(banjoTunings)
            }
        }
    }
}
