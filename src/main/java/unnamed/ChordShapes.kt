package unnamed

/**
 * Open and barre shapes of the major and minor chords on the 12 roots, from C up (the index of
 * NoteNames.names()). Guitar strings run low E to high e, ukulele strings G C E A; a digit is the
 * fret, 0 an open string, x a string not played.
 */
object ChordShapes {
    private val guitarMajor = listOf("x32010", "x46664", "xx0232", "xx1343", "022100", "133211",
        "244322", "320003", "466544", "x02220", "x13331", "x24442")
    private val guitarMinor = listOf("x35543", "x46654", "xx0231", "xx1342", "022000", "133111",
        "244222", "355333", "466444", "x02210", "x13321", "x24432")
    private val ukuleleMajor = listOf("0003", "1114", "2220", "0331", "4442", "2010",
        "3121", "0232", "5343", "2100", "3211", "4322")
    private val ukuleleMinor = listOf("0333", "1104", "2210", "3321", "0432", "1013",
        "2120", "0231", "4342", "2000", "3111", "4222")

    @JvmStatic
    fun shape(ukulele: Boolean, root: Int, minor: Boolean): String = when {
        ukulele && minor -> ukuleleMinor
        ukulele -> ukuleleMajor
        minor -> guitarMinor
        else -> guitarMajor
    }[root]
}
