package app.extensions

import androidx.fragment.app.FragmentManager
import java.text.Normalizer
import java.util.Locale

/**
 * Goes back one screen on this manager's back stack; nothing happens when there is no manager.
 */
fun FragmentManager?.navigateBack() {
    this?.popBackStack()
}

/**
 * A day label as analytics takes it: lower case, accents dropped, other runs of signs turned into
 * "_". For example "Aujourd'hui" gives "aujourd_hui" and "J+2" gives "j+2".
 */
fun String.toAnalyticsLabel(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace(Regex("\\p{M}+"), "")
        .lowercase(Locale.ROOT)
        .replace(Regex("[^a-z0-9+]+"), "_")
        .trim('_')
