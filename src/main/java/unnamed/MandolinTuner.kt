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

    /**
     * Eight string layouts registered under "Mandolin", the key given to InstrumentTuningView.
     */
    override fun registerStrings() {
        val arrayListStringConfig: ArrayList<TuningStringLayout> = arrayListOf()
        arrayListStringConfig.add(TuningStringLayout(128, 98, 63, 384, 250))
        arrayListStringConfig.add(TuningStringLayout(128, 98, 93, 281, 259))
        arrayListStringConfig.add(TuningStringLayout(128, 98, 108, 178, 280))
        arrayListStringConfig.add(TuningStringLayout(128, 98, 116, 79, 290))
        arrayListStringConfig.add(TuningStringLayout(128, 98, 350, 79, 311))
        arrayListStringConfig.add(TuningStringLayout(128, 98, 364, 180, 320))
        arrayListStringConfig.add(TuningStringLayout(128, 98, 377, 282, 341))
        arrayListStringConfig.add(TuningStringLayout(128, 98, 407, 384, 351))
        mapMusical["Mandolin"] = arrayListStringConfig
    }
}
