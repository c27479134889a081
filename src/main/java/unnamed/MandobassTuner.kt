/*
 * Specializes InstrumentTuningView for the mandobass under the name Mandobass. addNoteByName
 * copies matching entries of TuningRepository.mandobassTunings into the inherited selectedNotes
 * list. registerStrings stores eight string layouts in the inherited mapMusical.
 */
package unnamed

import android.content.Context

class MandobassTuner(context: Context, parentViewHeight: Int, musicalType: String) : InstrumentTuningView("Mandobass", context, parentViewHeight, musicalType) {

    /**
     * Adds the first entry of TuningRepository.mandobassTunings whose name equals noteName. An
     * unknown name adds nothing, and repeated names are added again.
     */
    override fun addNoteByName(noteName: String) {
        for (note in TuningRepository.mandobassTunings) {
            if (note.name == noteName) {
                selectedNotes.add(note)
                break
            }
        }
    }

    override fun registerStrings() {
        // A new list is built on each call, so the stored list never shares its entries with the
        // list from an earlier call.
        val stringLayouts: ArrayList<TuningStringLayout> = arrayListOf()
        stringLayouts.add(TuningStringLayout(128, 98, 63, 384, 250))
        stringLayouts.add(TuningStringLayout(128, 98, 93, 281, 259))
        stringLayouts.add(TuningStringLayout(128, 98, 108, 178, 280))
        stringLayouts.add(TuningStringLayout(128, 98, 116, 79, 290))
        stringLayouts.add(TuningStringLayout(128, 98, 350, 79, 311))
        stringLayouts.add(TuningStringLayout(128, 98, 364, 180, 320))
        stringLayouts.add(TuningStringLayout(128, 98, 377, 282, 341))
        stringLayouts.add(TuningStringLayout(128, 98, 407, 384, 351))
        // Putting under the same key replaces any list stored there, so repeated calls still leave
        // exactly one list of eight layouts.
        mapMusical["Mandobass"] = stringLayouts
    }
}
