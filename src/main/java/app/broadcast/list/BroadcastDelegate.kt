/*
 * Fills a broadcast row from a BroadcastContent and reports taps on it to the listener.
 * isForViewType claims list positions that hold a BroadcastContent, and createViewHolder makes a
 * BroadcastHolder. bindViewHolder stores the content on the holder, so a later click reports
 * whatever broadcast the row shows now. A reused holder may still show views from its last
 * broadcast, so every branch sets the visibility of each view it touches. showChannelLogos is read
 * at bind time, so a change only shows on rows bound after it.
 */
package app.broadcast.list

import android.view.View
import android.view.ViewGroup
import app.adapter.delegate.AdapterDelegate
import app.adapter.holder.BaseViewHolder
import app.util.TextCase
import app.util.TimeFormatter
import app.util.TimeFormatter.DefaultTimeFormatter
import com.squareup.picasso.Picasso
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.content.ProgramContent
import fr.ralrovik.tv.data.content.SportContent
import kotlinx.android.synthetic.main.row_broadcast.view.*
import java.util.Calendar
import java.util.concurrent.TimeUnit

//Delegate pour les broadcasts, utilisé dans BroadcastAdapter
class BroadcastDelegate(var listener: BroadcastSelectListener, val utils: TimeFormatter) : AdapterDelegate<Any>() {

    var showChannelLogos = true

    override fun isForViewType(items: Any, position: Int): Boolean {
        // items is the adapter's whole list, and position indexes into it, so the list must be a
        // List.
        return  (items as List<*>)[position] is BroadcastContent
    }

    override fun bindViewHolder(items: Any, position: Int, holder: BaseViewHolder<*>) {
        // The holder's view type maps back to this delegate, so the holder it gets is always one
        // that createViewHolder built.
        val viewHolder = holder as BroadcastHolder
        val broadcast = (items as List<*>)[position] as BroadcastContent
        viewHolder.broadcastContent = broadcast

        with(viewHolder){
            //start_time
            itemView.broadcast_hour_start_time_bar.text = broadcast.startTimeLabel
            //stop_time
            itemView.broadcast_hour_stop_time_bar.text = broadcast.stopTimeLabel
            //duration
            itemView.broadcast_minutes_duration.text = context.getString(R.string.minutes_duration,
                TimeUnit.MILLISECONDS.toMinutes(broadcast.duration))

            //title
            if(viewHolder.broadcastContent.titleChannel.isNullOrEmpty().not()){//pas un str null ou vide
                // Null and empty both count as missing here. The title is titleChannel, then
                // title, then the no_title string.
                itemView.broadcast_title.text = viewHolder.broadcastContent.titleChannel
            }else if(viewHolder.broadcastContent.title.isNullOrEmpty().not()){
                itemView.broadcast_title.text = viewHolder.broadcastContent.title
            }else {itemView.broadcast_title.text = context.getString(R.string.no_title)}

            //broadcast_type
            when(broadcast.broadcastType){
                // Only type 2 shows the replay label and the pipe before it. Every other value,
                // including null, hides both.
                2 -> {//Quand c'est un replay on a besoin de ce qui suit ,sinon on ne montre pas
                    itemView.pipe_one.visibility = View.VISIBLE
                    itemView.broadcast_type.visibility = View.VISIBLE
                    itemView.broadcast_type.text = context.getText(R.string.replay)
                }
                else -> {//Ne pas montrer pour les types 0 et 1 (ni null ou autre)
                    itemView.broadcast_type.visibility = View.GONE
                    itemView.pipe_one.visibility = View.GONE
                }
            }

            //category
            val categories = broadcast.categories
            // Only the first category is shown, with its first letter capitalised by TextCase.
            // Without categories, the label and its pipe are hidden.
            if(categories!=null&& categories.isNotEmpty()){
                itemView.broadcast_category.visibility = View.VISIBLE
                itemView.broadcast_category.text = TextCase.capitalizeFirst(categories[0])
                itemView.pipe_two.visibility = View.VISIBLE//pipe2
            }else{
                itemView.broadcast_category.visibility = View.GONE
                itemView.pipe_two.visibility = View.GONE//pipe2
            }

                //channel_logo =Image of the channel
                //show_channel_logos=montrer le logo  de channel
            val channelContent: ChannelContent? = broadcast.channelContent
            // With logos on, the logo view is always visible. It shows the placeholder drawable
            // when there is no channel or no logo url.
            if (showChannelLogos) {
                itemView.broadcast_channel_logo.visibility = View.VISIBLE
                if (channelContent != null && channelContent.logoUrl.isNullOrEmpty().not()) {
                    Picasso.get().load(channelContent.logoUrl).into(itemView.broadcast_channel_logo, null)
                } else {//charger une image qui indique qu'il n'y a pas une image
                    itemView.broadcast_channel_logo.setImageResource(R.drawable.ic_channel_no_logo)
                }
            } else {
                itemView.broadcast_channel_logo.visibility = View.GONE
            }


                //"sportContent" will tell us about the broadcast sport
                //programContent" will tell us about the broadcast program
            val programContent: ProgramContent? = broadcast.programContent
            val sportContent: SportContent? = broadcast.sportContent

            val programLogoUrl = programContent?.logoUrl
            val sportIcon = sportContent?.icon
            val sportLogoUrl = sportContent?.logoUrl

            // The first match wins: program logo url, then sport icon text, then sport logo url,
            // then the unknown-icon text. Each branch makes the other views INVISIBLE, not GONE,
            // so the row keeps its size.
            when {
                programLogoUrl?.isEmpty()?.not() == true -> {
                    itemView.broadcast_sport_logo_font.visibility = View.INVISIBLE
                    itemView.broadcast_sport_logo_url.visibility = View.INVISIBLE

                    itemView.broadcast_program_logo.visibility = View.VISIBLE
                    Picasso.get().load(programLogoUrl).into(itemView.broadcast_program_logo, null)
                }
                sportIcon != null && sportIcon.isNotEmpty() -> {
                    itemView.broadcast_program_logo.visibility = View.INVISIBLE
                    itemView.broadcast_sport_logo_url.visibility = View.INVISIBLE

                    itemView.broadcast_sport_logo_font.visibility = View.VISIBLE

                    // This branch needs utils to be a DefaultTimeFormatter, because the decode
                    // method is called through that cast.
                    itemView.broadcast_sport_logo_font.text = (utils as DefaultTimeFormatter).decodeCharacterReference(context, sportIcon)
                }

                (sportLogoUrl?.count() ?: 0) > 0 -> {
                    itemView.broadcast_sport_logo_font.visibility = View.INVISIBLE
                    itemView.broadcast_program_logo.visibility = View.INVISIBLE

                    itemView.broadcast_sport_logo_url.visibility = View.VISIBLE
                    Picasso.get().load(sportLogoUrl).into(itemView.broadcast_sport_logo_url, null)
                }
                else -> {
                    itemView.broadcast_sport_logo_font.visibility = View.VISIBLE
                    itemView.broadcast_program_logo.visibility = View.INVISIBLE
                    itemView.broadcast_sport_logo_url.visibility = View.INVISIBLE
                    itemView.broadcast_sport_logo_font.text = context.getString(R.string.icon_unknown)
                }
            }

            //selection une fois l'heure de fin passée
            val now = Calendar.getInstance().time
            val stopTime = viewHolder.broadcastContent.stopTime
            // Date.compareTo returns 1 only when now is later than stopTime. So a row is selected
            // once its end time has passed, and never when stopTime is null.
            itemView.isSelected = stopTime != null && now.compareTo(stopTime) == 1

            //progress
            itemView.broadcast_progress_duration.visibility = View.VISIBLE//show it
            // The progress bar is always shown, with whatever value the broadcast holds.
            itemView.broadcast_progress_duration.progress = broadcast.progress

        }
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<BroadcastContent> {
        return BroadcastHolder(parent)
    }

    inner class BroadcastHolder(parent: ViewGroup) : BaseViewHolder<BroadcastContent>(parent, R.layout.row_broadcast),
        View.OnClickListener {
        lateinit var broadcastContent: BroadcastContent
        /**
         * The click timer starts when the holder is created, so a tap in the holder's first 300 ms
         * is dropped too.
         */
        var lastClickTime = System.currentTimeMillis()

        init {
            itemView.setOnClickListener(this)
        }
//prevoir le temp de click pour mieux le gerer
        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            // Taps closer than 300 ms to the last accepted tap are ignored. lastClickTime only
            // moves on accepted taps. Example: taps at 1000, 1200 and 1400 ms. 1200 is dropped
            // (200 < 300), and 1400 goes through (400 from 1000).
            if (now - lastClickTime < 300) return
            lastClickTime = now

            // This reports the broadcast bound last, read when the tap happens.
            listener.onBroadcastSelected(broadcastContent)
        }
    }

}
