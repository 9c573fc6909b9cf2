/*
 * Reloads sports when the empty view is clicked and registers the one-shot observer again.
 */
package app.sports.validation

import android.view.View

class RefreshClickListener(
    private val fragment: MySportsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModelOf().loadSports()
        fragment.observeSports()
    }
}
