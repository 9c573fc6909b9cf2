package app.util

import java.util.Locale

/**
 * Display form of a text: its first letter in upper case (e.g. French day names, "lundi 3 mai"
 * gives "Lundi 3 mai"); the rest is kept.
 */
object TextCase {

    fun capitalizeFirst(text: String): CharSequence =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}
