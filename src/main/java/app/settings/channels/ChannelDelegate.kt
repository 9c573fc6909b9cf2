/*
 * Binds ChannelContent rows of a mixed list into grid cells that show a name, a logo and a check
 * mark. bindViewHolder stores the channel on the holder and then fills the views. The check mark
 * is always the inverse of the item view's isSelected flag, and a visible mark means the channel
 * is added. A click flips both locally and then passes the channel to the listener given to the
 * constructor.
 */
package app.settings.channels

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.adapter.delegate.AdapterDelegate
import app.adapter.delegate.DisplayableItem
import app.adapter.holder.BaseViewHolder
import app.channels.list.ChannelSelectListener
import app.view.ids.ViewIds
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.ChannelContent
import com.squareup.picasso.Picasso

class ChannelDelegate(private var listener: ChannelSelectListener) :
    AdapterDelegate<List<DisplayableItem>>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is ChannelContent
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ChannelContent> {
        return ChannelViewHolder(parent, listener)
    }

    override fun bindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: BaseViewHolder<*>
    ) {
        val channelHolder = holder as ChannelViewHolder
        val channel = items[position] as ChannelContent
        channelHolder.channel = channel

        holder.itemView.findViewById<TextView>(ViewIds.settings_channel_name).text = channel.name

        val logoUrl = channel.logoUrl
        // Clears any logo left from the row this recycled view showed before, so it is not seen
        // while Picasso loads the new one.
        holder.itemView.findViewById<ImageView>(ViewIds.settings_channel_logo).setImageDrawable(null)
        if (!logoUrl.isNullOrEmpty()) {
            Picasso.get().load(logoUrl).into(holder.itemView.findViewById<ImageView>(ViewIds.settings_channel_logo), null)
        } else {
            holder.itemView.findViewById<ImageView>(ViewIds.settings_channel_logo).setImageResource(R.drawable.ic_channel_no_logo)
        }

        // Example: isAdded true gives isSelected false, and setChecked(true) then shows the check
        // mark.
        holder.itemView.isSelected = !channel.isAdded
        channelHolder.setChecked(!holder.itemView.isSelected)
    }

    private inner class ChannelViewHolder(parent: ViewGroup, var listener: ChannelSelectListener) :
        BaseViewHolder<ChannelContent>(parent, R.layout.row_settings_channels_list),
        View.OnClickListener {
        /**
         * Set in bindViewHolder, so a click that comes before the first bind would throw because
         * the property is still uninitialised.
         */
        lateinit var channel: ChannelContent


        init {
            itemView.setOnClickListener(this)
        }

        fun setChecked(isChecked: Boolean) {
            itemView.findViewById<ImageView>(ViewIds.settings_channel_check_circle).visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }

        override fun onClick(v: View) {
            // Reads isSelected before flipping it: a selected row, which is not added, becomes
            // checked and is then marked unselected, so the two stay opposite.
            setChecked(itemView.isSelected)
            itemView.isSelected = !itemView.isSelected
            listener.onChannelSelected(channel)
        }
    }
}
