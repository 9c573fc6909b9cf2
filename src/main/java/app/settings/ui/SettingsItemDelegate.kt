/*
 * Binds SettingsItem rows in a delegate-based list: a title, an optional description, an optional
 * bouquet spinner, an optional switch, an optional strip of favorite bouquet tags and an optional
 * row click. Each part is shown or hidden from the item's flags on every bind, and its listeners
 * are reset in the same step, because holders are recycled between items. The holder keeps the
 * bound item and forwards switch toggles, row clicks and spinner selections to the
 * SettingsListener, while the spinner rows and the holder write changes back into the shared item
 * and bouquet objects.
 */
package app.settings.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import app.adapter.delegate.AdapterDelegate
import app.adapter.delegate.DisplayableItem
import app.adapter.holder.BaseViewHolder
import app.util.NetworkManager
import app.view.ids.ViewIds
import com.google.android.flexbox.FlexboxLayout
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.BouquetContent
import fr.ralrovik.tv.data.view.SettingsItem

/**
 * networkManager is asked on each bind of an expandable row whether the spinner should accept
 * input.
 */
class SettingsItemDelegate(
    private val listener: SettingsListener,
    private val networkManager: NetworkManager,
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is SettingsItem
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SettingsItem> {
        return SettingsItemHolder(parent, listener)
    }

    override fun bindViewHolder(items: List<DisplayableItem>, position: Int, holder: BaseViewHolder<*>) {
        // These casts rely on isForViewType having routed only SettingsItem rows here; a mismatch
        // throws.
        val viewHolder = holder as SettingsItemHolder
        val item = items[position] as SettingsItem

        // Stored before any listener is attached, because every holder callback reads this item.
        viewHolder.item = item

        val layout = holder.itemView

        layout.findViewById<TextView>(ViewIds.settings_item_title).text = item.title
        layout.findViewById<TextView>(ViewIds.settings_item_title).setTextColor(item.backgroundColor)

        // An empty description hides the view entirely, so it takes no space.
        if (item.description.isNotEmpty()) {
            layout.findViewById<TextView>(ViewIds.settings_item_description).visibility = View.VISIBLE
            layout.findViewById<TextView>(ViewIds.settings_item_description).text = item.description
        } else {
            layout.findViewById<TextView>(ViewIds.settings_item_description).visibility = View.GONE
        }

        if (item.isExpandable) {
            // The spinner is set up whenever the holder comes from another kind of row, whose bind
            // clears its adapter; a rebind of this row leaves its contents and selection unchanged.
            if (layout.findViewById<AppCompatSpinner>(ViewIds.settings_item_spinner).adapter == null) {
                layout.findViewById<LinearLayout>(ViewIds.settings_spinner_container).visibility = View.VISIBLE
                layout.findViewById<AppCompatSpinner>(ViewIds.settings_item_spinner).visibility = View.VISIBLE
                val adapter = BouquetSpinnerAdapter(holder.context, item.values)
                layout.findViewById<AppCompatSpinner>(ViewIds.settings_item_spinner).adapter = adapter
                // Picks the first bouquet that is both favorite and broadcaster; if none matches,
                // indexOfFirst gives -1, which is passed to setSelection as is.
                val favPos = item.values.indexOfFirst {
                    it is BouquetContent && it.isFavorite && it.isBroadcaster
                }
                layout.findViewById<AppCompatSpinner>(ViewIds.settings_item_spinner).setSelection(favPos, false)
                layout.findViewById<AppCompatSpinner>(ViewIds.settings_item_spinner).onItemSelectedListener = holder
            }
            // Enabled only while the network is available; a connectivity change rebinds this row.
            layout.findViewById<AppCompatSpinner>(ViewIds.settings_item_spinner).isEnabled =
                networkManager.isNetworkAvailable(holder.context)
        } else {
            layout.findViewById<LinearLayout>(ViewIds.settings_spinner_container).visibility = View.GONE
            layout.findViewById<AppCompatSpinner>(ViewIds.settings_item_spinner).visibility = View.GONE
            layout.findViewById<AppCompatSpinner>(ViewIds.settings_item_spinner).onItemSelectedListener = null
            // Clearing the adapter here is what lets the spinner set-up above run again when this
            // holder later shows an expandable item.
            layout.findViewById<AppCompatSpinner>(ViewIds.settings_item_spinner).adapter = null
        }

        val checked = item.isSelected
        
        if (item.isEnabled) {
            // The listener of an earlier bind is removed first, so showing this item's state reports
            // no toggle.
            layout.findViewById<SwitchCompat>(ViewIds.settings_item_switch).setOnCheckedChangeListener(null)
            layout.findViewById<SwitchCompat>(ViewIds.settings_item_switch).isChecked = checked
            layout.findViewById<SwitchCompat>(ViewIds.settings_item_switch).visibility = View.VISIBLE
            layout.findViewById<SwitchCompat>(ViewIds.settings_item_switch).setOnCheckedChangeListener(holder)
        } else {
            // Disabled items hide the switch and drop its listener, so a recycled switch reports
            // nothing for this item.
            layout.findViewById<SwitchCompat>(ViewIds.settings_item_switch).visibility = View.GONE
            layout.findViewById<SwitchCompat>(ViewIds.settings_item_switch).setOnCheckedChangeListener(null)
        }

        // Dimmed items show a tag strip: the plus button first, then one tag per favorite bouquet
        // in list order.
        if (item.isDimmed) {
            layout.findViewById<FlexboxLayout>(ViewIds.settings_item_tag_container).visibility = View.VISIBLE

            layout.findViewById<ImageView>(ViewIds.settings_item_plus_tag).setOnClickListener(
                PlusTagClickListener(holder)
            )

            val plusElement = layout.findViewById<ImageView>(ViewIds.settings_item_plus_tag)

            // This also removes the plus view, which is re-added below with new layout params, so
            // tags from earlier binds never pile up.
            layout.findViewById<FlexboxLayout>(ViewIds.settings_item_tag_container).removeAllViews()

            // Height is R.dimen.plusSize truncated to whole pixels; the margins of 12 are raw
            // pixels.
            val plusParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                holder.context.resources.getDimension(R.dimen.plusSize).toInt()
            )
            plusParams.setMargins(12, 12, 12, 12)
            plusElement.layoutParams = plusParams

            layout.findViewById<FlexboxLayout>(ViewIds.settings_item_tag_container).addView(plusElement)

            val inflater = holder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            item.values.forEach {
                if(it is BouquetContent && it.isFavorite) {
                    // With attachToRoot false the inflated card itself is returned, and it is
                    // added to the container explicitly below.
                    val tag = inflater.inflate(R.layout.row_settings_tag, holder.parent, false) as CardView

                    val tagParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        holder.context.resources.getDimension(R.dimen.plusSize).toInt()
                    )
                    tagParams.setMargins(12, 12, 12, 12)
                    tag.layoutParams = tagParams

                    tag.findViewById<TextView>(ViewIds.row_settings_tag_tv).text = it.name
                    tag.setCardBackgroundColor(holder.item.textColor)

                    tag.setOnClickListener(
                        SubscriptionTagClickListener(holder, it, tag)
                    )

                    layout.findViewById<FlexboxLayout>(ViewIds.settings_item_tag_container).addView(tag)
                }
            }
        } else {
            layout.findViewById<FlexboxLayout>(ViewIds.settings_item_tag_container).visibility = View.GONE
        }

        // Only highlighted items react to row clicks; others clear the listener so a recycled row
        // keeps no earlier handler.
        if (item.isHighlighted) {
            holder.itemView.setOnClickListener(holder)
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }

    /**
     * Acts as switch, row and spinner listener for its row; item is lateinit and set in
     * bindViewHolder, so a callback before the first bind throws
     * UninitializedPropertyAccessException.
     */
    inner class SettingsItemHolder(
        val parent: ViewGroup,
        var listener: SettingsListener,
    ) : BaseViewHolder<SettingsItem>(parent, R.layout.row_settings_item),
        CompoundButton.OnCheckedChangeListener,
        View.OnClickListener,
        AdapterView.OnItemSelectedListener {

        /**
         * Starts at construction time, so a click within 300 ms of creating the holder is dropped
         * too.
         */
        var lastClickTime: Long = System.currentTimeMillis()

        lateinit var item: SettingsItem

        override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
            // Kept on the item, so a later bind of this row shows the state the user chose.
            item.isSelected = checked
            listener.onItemToggled(item, checked)
        }

        override fun onClick(view: View?) {
            // Ignore clicks that follow the previous one within 300 ms
            val now = System.currentTimeMillis()
            // For example, after an accepted click at t=1000 ms, one at t=1250 gives 250 < 300 and
            // is dropped without moving lastClickTime; one at t=1400 gives 400 and passes.
            if (now - lastClickTime < 300L) return
            lastClickTime = now

            // Setting isChecked fires onCheckedChanged, since this holder is the switch's
            // listener, so the listener gets onItemToggled before onItemClicked.
            if (item.isEnabled) {
                item.isSelected = !item.isSelected
                itemView.findViewById<SwitchCompat>(ViewIds.settings_item_switch).isChecked = item.isSelected
            }
            listener.onItemClicked(item)
        }

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Passes the whole values list with the position; view is nullable.
            listener.onSpinnerItemSelected(view, item.values, position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

}
