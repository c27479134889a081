/*
 * Fills the about dialog: init sets the layout, formats the package's versionName into the
 * about_version string, and closes the dialog when the OK view is clicked.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import com.meldevo.guitartuni.R

/** Shows the app's name and the version from its package info. */
class AboutDialog(context: Context, theme: Int) : Dialog(context, theme) {
    fun init() {
        setContentView(R.layout.dialog_about)
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        findViewById<TextView>(R.id.txt_about_version).text = context.getString(R.string.about_version, version)
        findViewById<TextView>(R.id.btn_about_ok).setOnClickListener { dismiss() }
    }
}
