/*
 * On any connectivity change, redraws only adapter position 3, ignoring the reported value.
 */
package app.settings.ui

import androidx.lifecycle.Observer

class ConnectionObserver(private val fragment: SettingsFragment) : Observer<Boolean> {

    override fun onChanged(connection: Boolean?) {
        fragment.settingsAdapter.notifyItemChanged(3)
    }
}
