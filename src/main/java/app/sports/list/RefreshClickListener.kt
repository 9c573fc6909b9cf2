package app.sports.list

import android.view.View

class RefreshClickListener(private val fragment: SportsListFragment) : View.OnClickListener {

    /**
     * On a click, an observer is registered whose next value hides noDataView and reloads through
     * observeSports.
     */
    override fun onClick(v: View?) {
        // Observer les résultats des sports
        fragment.sportViewModel.sportsResult.observe(fragment) { _ ->
            // One reload per click: this LiveData is left before observeSports swaps in a new one
            fragment.sportViewModel.sportsResult.removeObservers(fragment)
            // 1. Cacher le bouton de rafraîchissement
            fragment.noDataView.visibility = View.GONE

            // 2. Lancer le rafraîchissement
            fragment. observeSports()
        }

    }
}
