/*
 * Binds channel rows in a delegate-driven list. It claims positions holding ChannelContent, fills
 * in the name and logo, and forwards clicks to the ChannelSelectListener. Logos load through
 * Picasso, and a bundled icon is used when there is no URL.
 */
package app.channels.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.adapter.delegate.AdapterDelegate
import app.adapter.holder.BaseViewHolder
import app.view.ids.ViewIds
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.ChannelContent
import com.squareup.picasso.Picasso

class ChannelItemDelegate(private val listener: ChannelSelectListener) : AdapterDelegate<Any>() {

    /**
     * items must be a List; any other type makes the cast throw.
     */
    override fun isForViewType(items: Any, position: Int): Boolean = (items as List<*>)[position] is ChannelContent

    override fun bindViewHolder(items: Any, position: Int, holder: BaseViewHolder<*>) {
        items as List<*>
        val channelViewHolder = holder as ChannelViewHolder
        val channel = items[position] as ChannelContent
        channelViewHolder.channelContent = channel

        channelViewHolder.itemView.findViewById<TextView>(ViewIds.row_channel_list_name).text = channel.name

        val logoUrl = channel.logoUrl
        // Clearing first stops a recycled row from showing the previous channel's logo while the
        // new one loads.
        channelViewHolder.itemView.findViewById<ImageView>(ViewIds.row_channel_list_logo).setImageDrawable(null)

        if (logoUrl != null && logoUrl.isNotEmpty()) {
            Picasso.get().load(logoUrl).into(channelViewHolder.itemView.findViewById<ImageView>(ViewIds.row_channel_list_logo), null)
        } else {
            channelViewHolder.itemView.findViewById<ImageView>(ViewIds.row_channel_list_logo).setImageResource(R.drawable.ic_channel_no_logo)
        }
    }

    override fun createViewHolder(viewGroup: ViewGroup): BaseViewHolder<*> =
            ChannelViewHolder(viewGroup, listener)

    inner class ChannelViewHolder(viewGroup: ViewGroup, private val listener: ChannelSelectListener) :
            BaseViewHolder<ChannelContent>(viewGroup, R.layout.row_channels_list), View.OnClickListener {

        // Set only in bindViewHolder; a click before the first bind would throw.
        lateinit var channelContent: ChannelContent
        // Starts at creation time, so clicks within 300 ms of the holder being created are dropped
        // too.
        private var lastClickTime = System.currentTimeMillis()

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // Ignore clicks that follow the previous one too closely
            val minTimeBetweenClick = 300
            val currentTimeMillis = System.currentTimeMillis()
            // Example: with the last accepted click at 1000 ms, a click at 1200 ms gives 200 <
            // 300, so it is ignored and lastClickTime stays at 1000.
            if ((currentTimeMillis - lastClickTime) < minTimeBetweenClick) return
            lastClickTime = currentTimeMillis
            listener.onChannelSelected(channelContent)
        }
    }
}
