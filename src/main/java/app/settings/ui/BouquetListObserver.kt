/*
 * Reacts to each bouquet list by having the view model build settings rows with the TV-show
 * switch, where null counts as off, then swaps those rows into the adapter.
 */
package app.settings.ui

import androidx.lifecycle.Observer
import app.adapter.delegate.DisplayableItem

class BouquetListObserver(val fragment: SettingsFragment) : Observer<List<DisplayableItem>> {

    override fun onChanged(items: List<DisplayableItem>) {
        fragment.settingsViewModel.updateBouquets(
            fragment.requireContext(),
            items,
            fragment.switchTvShow.value ?: false) {
            fragment.settingsAdapter.items = it
            fragment.settingsAdapter.notifyDataSetChanged()
            // Every observer of the bouquet result owned by the fragment is dropped here, so later
            // emissions no longer rebuild the list.
            fragment.settingsViewModel.getBouquetsResult().removeObservers(fragment)
        }
    }
}
