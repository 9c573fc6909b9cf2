/*
 * Handles a tap on a subscription tag by reporting its BouquetContent to the holder's listener,
 * then removing the tag's card from the holder's flexbox container right away, before the adapter
 * redraws that row.
 */
package app.settings.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.google.android.flexbox.FlexboxLayout
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.BouquetContent

class SubscriptionTagClickListener(
    val holder: SettingsItemDelegate.SettingsItemHolder,
    val content: BouquetContent,
    val cardView: CardView
) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.listener.onTagClicked(view, content, null)
        cardView.let {
            holder.itemView.findViewById<FlexboxLayout>(R.id.settings_item_tag_container).removeView(cardView)
        }
    }
}
