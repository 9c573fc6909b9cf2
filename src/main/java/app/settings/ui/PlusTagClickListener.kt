/*
 * Forwards a plus-tag click to the holder's listener with null content and the holder's item.
 */
package app.settings.ui

import android.view.View

class PlusTagClickListener(val holder: SettingsItemDelegate.SettingsItemHolder) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.listener.onTagClicked(view, null, holder.item)
    }
}
