/*
 * Builds a tappable headstock for one saved tuning. Construction loads the tuning, computes the
 * peg slots, then adds one coloured TextView per string, and onDraw runs a line from each peg's
 * centre to the nut. Callers move the colours through setTarget, setTuned and clearTuned, each of
 * which repaints the pegs. A tap records selectedIndex and notifies the listener. Subclasses may
 * override addNoteByName and registerStrings, which run from init before any peg exists.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.meldevo.guitartuni.R
import com.orhanobut.hawk.Hawk

/**
 * A headstock: a peg per string of selectedNotes[0], placed by mapMusical[name] in a 600 x 500
 * drawing scaled to parentViewHeight, its string drawn to the nut; tapping a peg picks it.
 */
open class InstrumentTuningView(val name: String, context: Context, val parentViewHeight: Int, val musicalType: String) : RelativeLayout(context) {
    fun interface OnStringClickListener {
        fun onStringClick(index: Int)
    }

    /**
     * Only the first entry is read, so later additions don't change the pegs.
     */
    val selectedNotes = ArrayList<TuningNote>()
    /**
     * Keyed by page name; registerStrings fills only the entry for `name`.
     */
    val mapMusical = HashMap<String, ArrayList<TuningStringLayout>>()

    /**
     * A parentViewHeight of 1000 px gives scale 2, so a 128-unit peg is 256 px wide.
     */
    private val scale = parentViewHeight / DRAWING_HEIGHT.toFloat()
    /**
     * Read once here, so a view built before the setting changes stays as it was.
     */
    private val mirrored = Hawk.get("is_left_hand_mode", false)
    private val pegs = ArrayList<TextView>()
    private val places = ArrayList<TuningStringLayout>()
    /**
     * A set, so a string tuned twice still counts once toward allTuned.
     */
    private val tuned = HashSet<Int>()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.tuner_string_line)
        strokeWidth = 2 * resources.displayMetrics.density
    }

    /** The string the user tapped, or -1. */
    var selectedIndex = -1
        private set
    /**
     * The string shown as being tuned, or -1 when none is highlighted.
     */
    var targetIndex = -1
        private set
    var onStringClickListener: OnStringClickListener? = null

    /** The note of each shown string, such as "E2". */
    val notes: List<String>
        get() = selectedNotes.firstOrNull()?.notes.orEmpty().take(pegs.size)

    /**
     * This order matters: registerStrings counts the notes addNoteByName loaded, and refresh needs
     * the pegs built.
     */
    init {
        addNoteByName(musicalType)
        registerStrings()
        setWillNotDraw(false)
        layoutParams = LayoutParams(px(DRAWING_WIDTH), parentViewHeight).apply { addRule(CENTER_HORIZONTAL) }
        val all = selectedNotes.firstOrNull()?.notes.orEmpty()
        val config = mapMusical[name].orEmpty()
        // Takes the shorter of notes and slots, so neither list is read past its end.
        for (i in 0 until minOf(all.size, config.size)) {
            val place = config[i]
            val peg = TextView(context)
            // Re-spelled through its MIDI number, so "E2" shows in the saved notation with octave
            // 2.
            peg.text = NoteNames.nameWithOctave(NoteNames.midiOf(all[i]))
            peg.gravity = Gravity.CENTER
            peg.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34 * scale)
            peg.setOnClickListener {
                selectedIndex = i
                onStringClickListener?.onStringClick(i)
            }
            addView(peg, LayoutParams(px(place.width), px(place.height)).apply {
                // Mirroring flips the peg about the drawing's width: a left peg at x 60 with width
                // 128 moves to 600 - 60 - 128 = 412, the right column.
                leftMargin = px(if (mirrored) DRAWING_WIDTH - place.x - place.width else place.x)
                topMargin = px(place.y)
            })
            pegs.add(peg)
            places.add(place)
        }
        refresh()
    }

    /** The tuning named noteName on the page `name` (guitar standard when there is none). */
    open fun addNoteByName(noteName: String) {
        selectedNotes.add(InstrumentTunings.find(name, noteName))
    }

    /** Half the pegs up the left side from the lowest string, the rest down the right side. */
    open fun registerStrings() {
        val count = selectedNotes.firstOrNull()?.notes?.size ?: 0
        // Six strings give left 3, row 160 and height 98. String 0 gets slot 2 and top 10 + 320 +
        // 31 = 361 on the left, and string 3 gets slot 0 and top 41 on the right. Nuts run 230,
        // 258 ... 370.
        val left = (count + 1) / 2
        val row = 480 / maxOf(left, 1)
        val height = minOf(98, row - 6)
        val config = ArrayList<TuningStringLayout>()
        for (i in 0 until count) {
            val slot = if (i < left) left - 1 - i else i - left
            // A lone string ends at the middle of the nut.
            val nut = if (count > 1) 230 + 140 * i / (count - 1) else 300
            config.add(TuningStringLayout(128, height, if (i < left) 60 else 412, 10 + slot * row + (row - height) / 2, nut))
        }
        mapMusical[name] = config
    }

    /** Highlights the string being tuned (-1 for none). */
    fun setTarget(index: Int) {
        // Repaints only on a real change.
        if (index != targetIndex) {
            targetIndex = index
            refresh()
        }
    }

    fun setTuned(index: Int) {
        tuned.add(index)
        refresh()
    }

    fun isTuned(index: Int) = index in tuned

    /**
     * False with no pegs, even though tuned is then empty too.
     */
    fun allTuned() = pegs.isNotEmpty() && tuned.size == pegs.size

    fun clearTuned() {
        tuned.clear()
        refresh()
    }

    fun clearSelection() {
        selectedIndex = -1
    }

    private fun refresh() {
        for ((i, peg) in pegs.withIndex()) {
            // The target colour wins over the tuned colour.
            val color = when {
                i == targetIndex -> R.color.main_yellow
                i in tuned -> R.color.tuner_in_tune
                else -> R.color.tuner_string
            }
            peg.background = GradientDrawable().apply {
                cornerRadius = 16 * scale
                setColor(ContextCompat.getColor(context, color))
            }
            peg.setTextColor(ContextCompat.getColor(context, if (i == targetIndex) R.color.main_background else R.color.main_text))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for ((i, peg) in pegs.withIndex()) {
            // Each string ends on the view's bottom edge, mirrored the same way as its peg.
            val nut = if (mirrored) DRAWING_WIDTH - places[i].nutX else places[i].nutX
            val x = peg.left + peg.width / 2f
            val y = peg.top + peg.height / 2f
            canvas.drawLine(x, y, nut * scale, height.toFloat(), linePaint)
        }
    }

    /**
     * Truncates toward zero, so fractional pixels are dropped.
     */
    private fun px(units: Int) = (units * scale).toInt()

    companion object {
        private const val DRAWING_WIDTH = 600
        private const val DRAWING_HEIGHT = 500
    }
}
