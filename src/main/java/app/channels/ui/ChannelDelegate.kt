/*
 * Binds channel rows in a settings list and reports taps. isForViewType claims list positions that
 * hold a ChannelContent, and createViewHolder builds a ChannelViewHolder that shares the
 * delegate's listener. bindViewHolder fills in the name and logo and sets the row state from
 * isFavorite. A row's selected flag is the inverse of favorite, and the check circle shows only
 * when the row is not selected, so a favorite shows the check.
 */
package app.channels.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.adapter.delegate.AdapterDelegate
import app.adapter.holder.BaseViewHolder
import app.channels.list.ChannelSelectListener
import app.view.ids.ViewIds
import com.squareup.picasso.Picasso
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.ChannelContent

class ChannelDelegate(
    private var listener: ChannelSelectListener
) : AdapterDelegate<Any>() {

    /**
     * The holder keeps the last bound channel in channelContent, which bindViewHolder must set
     * before any click; otherwise onClick reads an uninitialized lateinit and throws.
     */
    inner class ChannelViewHolder(parent: ViewGroup, private var listener: ChannelSelectListener) :
        BaseViewHolder<ChannelContent>(parent, R.layout.row_settings_channels_list),
        View.OnClickListener {
        lateinit var channelContent: ChannelContent

        init {
            itemView.setOnClickListener(this)
        }

        fun setCheckVisible(isChecked: Boolean) {
            val checkImage = itemView.findViewById<ImageView>(ViewIds.settings_channel_check_circle)
            checkImage.visibility = if (isChecked) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        override fun onClick(v: View) {
            // The check is set from the selected flag before it flips, so it stays visible only
            // when the row ends up unselected; the listener gets the channel, but isFavorite is
            // not changed here.
            setCheckVisible(itemView.isSelected)
            itemView.isSelected = !itemView.isSelected
            listener.onChannelSelected(channelContent)
        }
    }

    override fun isForViewType(items: Any, position: Int): Boolean {
        val itemsList = items as List<*>
        return itemsList[position] is ChannelContent
    }

    override fun bindViewHolder(items: Any, position: Int, holder: BaseViewHolder<*>) {
        val itemsList = items as List<*>
        (holder as ChannelViewHolder).apply {

            channelContent = itemsList[position] as ChannelContent
            itemView.apply {

                findViewById<TextView>(ViewIds.settings_channel_name).text = channelContent.name

                val thumb = channelContent.logoUrl

                // The logo is cleared first so a recycled row does not keep the previous channel's
                // logo while Picasso loads.
                findViewById<ImageView>(ViewIds.settings_channel_logo).setImageDrawable(null)

                if (thumb.isNullOrEmpty()) {
                    findViewById<ImageView>(ViewIds.settings_channel_logo).setImageResource(R.drawable.ic_channel_no_logo)
                } else {
                    Picasso.get().load(thumb)
                        .into(
                            findViewById<ImageView>(ViewIds.settings_channel_logo),
                            null
                        )
                }

                isSelected = !channelContent.isFavorite

                setCheckVisible(!itemView.isSelected)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ChannelContent> {
        return ChannelViewHolder(parent, listener)
    }
}
