// Stands in for the kotlin-android-extensions synthetic properties of activity_note_notation: that compiler plugin can't provide them under Maven with Kotlin 1.9.
package kotlinx.android.synthetic.main.activity_note_notation

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.meldevo.guitartuni.R

val Activity.btnBack: ImageView get() = findViewById(R.id.btnBack)
val Activity.llContainer: LinearLayout get() = findViewById(R.id.llContainer)
val Activity.scrollContainer: ScrollView get() = findViewById(R.id.scrollContainer)
