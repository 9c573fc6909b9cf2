/*
 * Handles the dialog's submit by keeping only BouquetContent entries, passing them to the view
 * model as the new bouquet list, logging the choice, redrawing position 4 and closing the dialog.
 */
package app.settings.ui

import android.app.Dialog
import android.view.View
import app.adapter.delegate.DisplayableItem
import fr.ralrovik.tv.data.content.BouquetContent

class SubscriptionSubmitListener(val fragment: SettingsFragment, val items: List<DisplayableItem>, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Other item types are dropped, and an empty list is still submitted.
        val bouquetList = ArrayList<BouquetContent>()
        items.forEach {
            if (it is BouquetContent) {
                bouquetList.add(it)
            }
        }
        fragment.settingsViewModel.updateBouquetList(bouquetList)
        fragment.settingsAnalyticsLogger.forwardEvent("settings_subscription_selected", null)
        fragment.settingsAdapter.notifyItemChanged(4)
        dialog.dismiss()
    }
}
