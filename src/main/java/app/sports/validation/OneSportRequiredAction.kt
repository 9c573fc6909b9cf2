package app.sports.validation

import com.google.android.material.snackbar.Snackbar
import app.extensions.navigateBack
import fr.ralrovik.tv.R

/**
 * Goes back when at least one sport is a favorite, otherwise asks the user to pick one.
 */
class OneSportRequiredAction(private val fragment: MySportsFragment) :
    () -> Unit {
    override fun invoke() {
        val favorites = fragment.sports.filter { it.isFavorite }
        // Only the count of favorites matters here; with no sports at all the list is empty and
        // the snackbar shows instead.
        if (favorites.isNotEmpty()) {
            fragment.parentFragmentManager.navigateBack()
        } else {
            Snackbar.make(fragment.requireView(), fragment.getString(R.string.one_sport_required), Snackbar.LENGTH_LONG)
                .show()
        }
    }
}
