package unnamed

import android.content.Context
import android.widget.RelativeLayout

// SKELETON: the tuner issue fills this in.
open class InstrumentTuningView(val name: String, context: Context, val parentViewHeight: Int, val musicalType: String) : RelativeLayout(context) {
    val selectedNotes = ArrayList<TuningNote>()
    val mapMusical = HashMap<String, ArrayList<TuningStringLayout>>()

    open fun addNoteByName(noteName: String) {}
    open fun registerStrings() {}
}
