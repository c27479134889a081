/*
 * Inflates the tab layout into itself and keeps its label. setSelect sets both the view's selected
 * state and the label colour, and a click anywhere on the tab runs the given Runnable.
 */
package unnamed

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import com.meldevo.guitartuni.R

/** One tab of SelectActivity's strip: the page's name, yellow while its page is shown. */
class TuningTabItem(context: Context, name: String) : LinearLayout(context) {
    private val txtName: TextView

    init {
        inflate(context, R.layout.item_tuning_tab, this)
        txtName = findViewById(R.id.txt_tuning_tab)
        txtName.text = name
    }

    fun setSelect(selected: Boolean) {
        isSelected = selected
        txtName.setTextColor(resources.getColor(if (selected) R.color.main_yellow else R.color.main_text_dim))
    }

    fun setOnClickItemSelect(listener: Runnable) {
        setOnClickListener { listener.run() }
    }
}
