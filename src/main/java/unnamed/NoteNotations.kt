/*
 * Holds a fixed catalog of note-naming systems. It has four families, each a list of named items,
 * and each item carries twelve note names starting at C. The companion's init fills notations in
 * the order English, Solfège, Northern European, India. NotationGroupView shows each family and
 * NotationItemView shows each item, and item names are compared with the selection stored in Hawk
 * under name_note_notation.
 */
package unnamed

class NoteNotations {
    data class NoteNotation(
        val notation: String,
        val items: ArrayList<NoteNotationItem>
    )

    data class NoteNotationItem(
        val name: String,
        val notes: ArrayList<String>
    )

    companion object {
        /**
         * Filled by the init block below, in the same order as the families appear there.
         */
        val notations = ArrayList<NoteNotation>()

        /**
         * Each item built below holds this same list object, not a copy. Changing a list here
         * changes what its item shows. This first list mixes sharps and flats, e.g. C♯ at index 1
         * but E♭ at index 3.
         */
        val englishNotes = arrayListOf("C", "C♯", "D", "E♭", "E", "F", "F♯", "G", "A♭", "A", "B♭", "B")
        val englishSharpNotes = arrayListOf("C", "C♯", "D", "D♯", "E", "F", "F♯", "G", "G♯", "A", "A♯", "B")
        val englishFlatNotes = arrayListOf("C", "D♭", "D", "E♭", "E", "F", "G♭", "G", "A♭", "A", "B♭", "B")

        val fixedDoSharpNotes = arrayListOf("Do", "Do♯", "Re", "Re♯", "Mi", "Fa", "Fa♯", "Sol", "Sol♯", "La", "La♯", "Si")
        val fixedDoFlatNotes = arrayListOf("Do", "Re♭", "Re", "Mi♭", "Mi", "Fa", "Sol♭", "Sol", "La♭", "La", "Si♭", "Si")

        val frenchSharpNotes = arrayListOf("Ut", "Ut♯", "Re", "Re♯", "Mi", "Fa", "Fa♯", "Sol", "Sol♯", "La", "La♯", "Si")
        val frenchFlatNotes = arrayListOf("Ut", "Re♭", "Re", "Mi♭", "Mi", "Fa", "Sol♭", "Sol", "La♭", "La", "Si♭", "Si")

        val moveableDoRaisedNotes = arrayListOf("Do", "Di", "Re", "Ri", "Mi", "Fa", "Fi", "Sol", "Si", "La", "Li", "Ti")
        val moveableDoLoweredNotes = arrayListOf("Do", "Ra", "Re", "Me", "Mi", "Fa", "Se", "Sol", "Le", "La", "Te", "Ti")

        val northernIsNotes = arrayListOf("C", "Cis", "D", "Dis", "E", "F", "Fis", "G", "Gis", "A", "Ais", "H")
        val northernEsNotes = arrayListOf("C", "Des", "D", "Es", "E", "F", "Ges", "G", "As", "A", "B", "H")
        /**
         * Uses B at index 10 and H at index 11, where the English lists have B♭ and B.
         */
        val northernNotes = arrayListOf("C", "C♯", "D", "E♭", "E", "F", "F♯", "G", "A♭", "A", "B", "H")

        /**
         * Case is significant: r and R, g and G, m and M, d and D, and n and N are distinct
         * entries.
         */
        val indianNotes = arrayListOf("S", "r", "R", "g", "G", "m", "M", "P", "d", "D", "n", "N")

        init {
            notations.add(NoteNotation("English",  buildEnglishItems()))
            notations.add(NoteNotation("Solfège",  buildSolfegeItems()))
            notations.add(NoteNotation("Northern European",  buildNorthernEuropeanItems()))
            notations.add(NoteNotation("India",   buildIndianItems()))
        }


        /**
         * Item names double as the values matched against the Hawk selection in the views.
         * Renaming one changes which row a stored choice highlights, and English must stay to
         * match the default.
         */
        private fun buildEnglishItems(): ArrayList<NoteNotationItem> {
            val list = ArrayList<NoteNotationItem>()
            list.add(NoteNotationItem("English", englishNotes))
            list.add(NoteNotationItem("English (♯)", englishSharpNotes))
            list.add(NoteNotationItem("English (♭)", englishFlatNotes))
            return list
        }

        /**
         * Six items: sharp and flat pairs for fixed Do and for French, then raised and lowered
         * moveable Do.
         */
        private fun buildSolfegeItems(): ArrayList<NoteNotationItem> {
            val list = ArrayList<NoteNotationItem>()
            list.add(NoteNotationItem("Fixed Do Solfège (♯)", fixedDoSharpNotes))
            list.add(NoteNotationItem("Fixed Do Solfège (♭)", fixedDoFlatNotes))
            list.add(NoteNotationItem("French (♯)", frenchSharpNotes))
            list.add(NoteNotationItem("French (♭)", frenchFlatNotes))
            list.add(NoteNotationItem("Moveable Do Solfèfe (Raised)", moveableDoRaisedNotes))
            list.add(NoteNotationItem("Moveable Do Solfèfe (Lowerd)", moveableDoLoweredNotes))
            return list
        }

        /**
         * Lists the -es item before the -is item, the reverse of the array declarations above.
         */
        private fun buildNorthernEuropeanItems(): ArrayList<NoteNotationItem> {
            val list = ArrayList<NoteNotationItem>()
            list.add(NoteNotationItem("Northern European (-es)", northernEsNotes))
            list.add(NoteNotationItem("Northern European (-is)", northernIsNotes))
            list.add(NoteNotationItem("Northern European", northernNotes))
            return list
        }


        /**
         * A single item, so this family's header shows a count of (1).
         */
        private fun buildIndianItems(): ArrayList<NoteNotationItem> {
            val list = ArrayList<NoteNotationItem>()
            list.add(NoteNotationItem("Indian Notation", indianNotes))
            return list
        }
    }

}
