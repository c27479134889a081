package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import com.orhanobut.hawk.Hawk
import com.meldevo.guitartuni.R

/**
 * Lists the languages (English display names, which AppUtils.toLocale applies). A choice is saved
 * under "LANGUAGE" and the app restarts from the splash screen to load it.
 */
class LanguageDialog(context: Context, theme: Int) : Dialog(context, theme) {
    init {
        setContentView(R.layout.dialog_language)
        val list = findViewById<LinearLayout>(R.id.ll_languages)
        val current = Hawk.get<String>("LANGUAGE")
        for (name in context.resources.getStringArray(R.array.languages)) {
            val row = TextView(context)
            row.text = name
            row.textSize = 18f
            row.setPadding(48, 32, 48, 32)
            row.setTextColor(ContextCompat.getColor(context,
                if (name == current) R.color.main_yellow else R.color.main_text))
            row.setOnClickListener { choose(name) }
            list.addView(row)
        }
    }

    private fun choose(name: String) {
        dismiss()
        if (name == Hawk.get<String>("LANGUAGE")) return
        Hawk.put("LANGUAGE", name)
        EventBusHolder.get().post(RestartEvent(true))
    }
}
