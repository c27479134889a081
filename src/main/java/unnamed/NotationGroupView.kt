/*
 * Shows one notation family as a titled list. The header gets the upper-cased family name and the
 * item count, such as (3). One NotationItemView per item is put into llContainer and kept in
 * itemViews. A tap on a row passes that row's notation name to the listener from
 * setOnNotationClickListener. selectNotation moves the highlight between rows, and
 * hasMatchingNotation tells whether this family holds the name stored in Hawk.
 */
package unnamed

import android.content.Context
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.orhanobut.hawk.Hawk
import com.meldevo.guitartuni.R

import java.util.Locale

class NotationGroupView(context: Context, private val notation: String, private val items: ArrayList<NoteNotations.NoteNotationItem>) : RelativeLayout(context) {

    interface OnNotationClickListener {
        fun onNotationSelected(name: String)
    }

    private var onNotationClickListener: OnNotationClickListener? = null

    private val itemViews: ArrayList<NotationItemView> = ArrayList()

    init {
        inflate(context, R.layout.note_notation_group, this)
        bindHeader()
    }

    private fun bindHeader() {
        findViewById<TextView>(R.id.txtTitle).text = notation.uppercase(Locale.getDefault())
        findViewById<TextView>(R.id.txtSize).text = "(${items.size})"
        rebuildItems()
    }

    /**
     * Both itemViews and the container are cleared first so they stay in step. Only the last row
     * hides its divider, so with 3 items only index 2 does.
     */
    private fun rebuildItems() {
        itemViews.clear()
        findViewById<LinearLayout>(R.id.llContainer).removeAllViews()
        for (i in items.indices) {
            val notationItem = NotationItemView(context = context, noteItem = items[i])
            if (i == items.size - 1)
                notationItem.hideDivider()

            // A tap needs a listener set through setOnNotationClickListener first. With none set,
            // onNotationClickListener!! throws.
            notationItem.setOnClickListener { onNotationClickListener!!.onNotationSelected(notationItem.getNotationName()) }
            itemViews.add(notationItem)
            findViewById<LinearLayout>(R.id.llContainer).addView(notationItem)
        }
    }

    fun setOnNotationClickListener(onNotationClickListener: OnNotationClickListener) {
        this.onNotationClickListener = onNotationClickListener
    }

    fun selectNotation(name: String) {
        var selected = false
        for (itemView in itemViews) {
            // The selected flag keeps the highlight on the first matching row even if two items
            // share a name. Every other row is explicitly unhighlighted.
            if (!selected && itemView.getNotationName() == name) {
                itemView.setHighlighted(true)
                selected = true
            } else
                itemView.setHighlighted(false)
        }
    }

    fun hasMatchingNotation(): Boolean {
        for (item in items) {
            // Hawk.get returns the stored name_note_notation value, or English when none is
            // stored, and it is read again for each item.
            if (item.name == Hawk.get("name_note_notation","English")) {
                return true
            }
        }
        return false
    }

}
