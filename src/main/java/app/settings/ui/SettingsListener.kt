/*
 * Receives the settings screen's user actions: switch toggles, row clicks and spinner selections
 * from SettingsItemDelegate, plus a tag-click callback.
 */
package app.settings.ui

import android.view.View
import app.adapter.delegate.DisplayableItem
import fr.ralrovik.tv.data.view.SettingsItem

interface SettingsListener {
    fun onItemToggled(item: SettingsItem, isToggled: Boolean)
    fun onItemClicked(item: SettingsItem)
    fun onSpinnerItemSelected(view: View?, list: List<DisplayableItem>, position: Int)
    fun onTagClicked(view: View?, bouquet: DisplayableItem?, item: SettingsItem?)
}
