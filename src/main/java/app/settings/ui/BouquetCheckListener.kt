/*
 * Writes a checkbox's checked state straight into the favorite flag of the bouquet it was built
 * with.
 */
package app.settings.ui

import android.widget.CompoundButton
import fr.ralrovik.tv.data.content.BouquetContent

class BouquetCheckListener(
    val bouquet: BouquetContent
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        bouquet.isFavorite = checked
    }
}
