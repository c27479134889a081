/*
 * Specializes InstrumentTuningView for the mandolin under the name Mandolin. Notes picked by name
 * from TuningRepository.mandolinTunings go into the inherited selectedNotes. registerStrings puts
 * eight string layouts into the inherited mapMusical.
 */
package unnamed

import android.content.Context

class MandolinTuner(context: Context, parentViewHeight: Int, musicalType: String) : InstrumentTuningView("Mandolin", context, parentViewHeight, musicalType) {

    /**
     * Adds the first entry of TuningRepository.mandolinTunings named noteName. Unknown names are
     * ignored, and repeats are not filtered.
     */
    override fun addNoteByName(noteName: String) {
        for (note in TuningRepository.mandolinTunings) {
            if (note.name == noteName) {
                selectedNotes.add(note)
                break
            }
        }
    }

    override fun registerStrings() {
        // A new list is created per call, so the layouts stored below are separate objects each
        // time.
        val stringLayouts: ArrayList<TuningStringLayout> = arrayListOf()
        stringLayouts.add(TuningStringLayout(128, 98, 63, 384, 250))
        stringLayouts.add(TuningStringLayout(128, 98, 93, 281, 259))
        stringLayouts.add(TuningStringLayout(128, 98, 108, 178, 280))
        stringLayouts.add(TuningStringLayout(128, 98, 116, 79, 290))
        stringLayouts.add(TuningStringLayout(128, 98, 350, 79, 311))
        stringLayouts.add(TuningStringLayout(128, 98, 364, 180, 320))
        stringLayouts.add(TuningStringLayout(128, 98, 377, 282, 341))
        stringLayouts.add(TuningStringLayout(128, 98, 407, 384, 351))
        // Map assignment replaces any previous list under Mandolin, so repeated registration never
        // grows past eight layouts.
        mapMusical["Mandolin"] = stringLayouts
    }
}
