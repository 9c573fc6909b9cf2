/*
 * Registers a delegate for settings items, given the listener and network manager, and another for
 * titles, so one adapter renders both.
 */
package app.settings.ui

import app.adapter.delegate.DelegateAdapter
import app.util.NetworkManager

class SettingsDelegateAdapter(listener: SettingsListener, networkManager: NetworkManager) : DelegateAdapter() {
    init {
        delegatesManager.addDelegate(SettingsItemDelegate(listener, networkManager))
        delegatesManager.addDelegate(TitleDelegate())
    }
}
