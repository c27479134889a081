package unnamed

import android.app.Dialog
import android.content.Context

// SKELETON: the settings issue fills this in.
class LanguageDialog(context: Context, theme: Int) : Dialog(context, theme)
