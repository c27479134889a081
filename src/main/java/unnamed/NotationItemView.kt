/*
 * Renders one notation row: its name, its notes joined by slashes, a tick and a divider line.
 * bindData runs once from init and highlights the row if its name equals the notation stored in
 * Hawk, with English as the default. Later changes of selection come through setHighlighted, which
 * NotationGroupView calls for each row.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.orhanobut.hawk.Hawk
import com.meldevo.guitartuni.R

class NotationItemView(context: Context, private val noteItem: NoteNotations.NoteNotationItem) : RelativeLayout(context) {

    init {
        inflate(context, R.layout.note_notation_item, this)
        bindData()
    }

    fun getNotationName(): String {
        return noteItem.name
    }

    private fun bindData() {
        findViewById<TextView>(R.id.txtName).text = noteItem.name
        var content = ""
        // Appends a slash after every note but the last, so C, D, E becomes C/D/E. An empty notes
        // list leaves the text empty.
        for (i in 0..<noteItem.notes.size) {
            content +=
                if (i == noteItem.notes.size - 1)
                    noteItem.notes[i]
                else
                    "${noteItem.notes[i]}/"
        }
        findViewById<TextView>(R.id.txtNote).text = content

        if (noteItem.name == Hawk.get("name_note_notation","English")) {
            setHighlighted(true)
        }
    }

    fun setHighlighted(selected: Boolean) {
        if (selected) {
            val color = resources.getColor(R.color.notation_yellow)
            findViewById<TextView>(R.id.txtName).setTextColor(color)
            findViewById<TextView>(R.id.txtNote).setTextColor(color)
            findViewById<ImageView>(R.id.imvTick).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.txtName).setTextColor(resources.getColor(R.color.notation_white_bb))
            findViewById<TextView>(R.id.txtNote).setTextColor(resources.getColor(R.color.notation_white_5e))
            // INVISIBLE keeps the tick's space, so the row's layout does not shift when the
            // highlight moves.
            findViewById<ImageView>(R.id.imvTick).visibility = INVISIBLE
        }
    }


    fun hideDivider() {
        findViewById<View>(R.id.viewLine).visibility = View.GONE
    }
}
