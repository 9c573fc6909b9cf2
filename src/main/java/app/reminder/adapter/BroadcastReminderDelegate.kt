/*
 * Binds one reminder row of a delegate-based list to a BroadcastContent item. The adapter picks
 * this delegate by checking the item type at a position. bindViewHolder then fills the title,
 * channel logo, one program or sport logo, and the start date and time, and marks the row selected
 * once its stop time has passed. createViewHolder builds a ReminderHolder, which keeps the bound
 * item and hands it to the BroadcastSelectListener on click, so a row must be bound before it is
 * clicked.
 */
package app.reminder.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.adapter.delegate.AdapterDelegate
import app.adapter.holder.BaseViewHolder
import app.broadcast.list.BroadcastSelectListener
import app.util.NumberFormats
import app.util.TimeFormatter
import app.view.ids.ViewIds
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.BroadcastContent
import app.util.TextCase
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BroadcastReminderDelegate(
        private val listener: BroadcastSelectListener,
        private val utils: TimeFormatter)
    : AdapterDelegate<Any>() {

  /**
   * Assumes the adapter items are a List, so any other type throws ClassCastException; position
   * must also be a valid index.
   */
  override fun isForViewType(items: Any, position: Int): Boolean = (items as List<*>)[position] is BroadcastContent

  override fun bindViewHolder(items: Any, position: Int, viewHolder: BaseViewHolder<*>) {
    val item: BroadcastContent = (items as List<*>)[position] as BroadcastContent
    val holder = viewHolder as ReminderHolder
    holder.broadcastContent = item

    /*
     * Set broadcast title
     * */
    with(holder.broadcastContent) {
      // Title priority is titleChannel, then title, then the no_title string; an empty string
      // counts the same as null.
      if (!titleChannel.isNullOrEmpty()) {
        holder.itemView.findViewById<TextView>(ViewIds.reminder_title).text = titleChannel
      } else {
        if (!title.isNullOrEmpty()) {
          holder.itemView.findViewById<TextView>(ViewIds.reminder_title).text = title
        } else {
          holder.itemView.findViewById<TextView>(ViewIds.reminder_title).text = holder.context.getString(R.string.no_title)
        }
      }
    }

    /*
     * Set channel logo
     * */
    val channel = item.channelContent
    // The channel logo view is made visible on every bind. A null channel or an empty logo URL
    // falls back to the no-logo drawable.
    holder.itemView.findViewById<ImageView>(ViewIds.reminder_channel_logo).visibility = View.VISIBLE
    if (channel != null) {
      if (!channel.logoUrl.isNullOrEmpty()) {
        Picasso.get()
                .load(channel.logoUrl)
                .into(
                        holder.itemView.findViewById<ImageView>(ViewIds.reminder_channel_logo),
                        null)
      } else {
        holder.itemView.findViewById<ImageView>(ViewIds.reminder_channel_logo).setImageResource(R.drawable.ic_channel_no_logo)
      }
    } else {
      holder.itemView.findViewById<ImageView>(ViewIds.reminder_channel_logo).setImageResource(R.drawable.ic_channel_no_logo)
    }

    /*
     * Set broadcast logo
     * */
    // bind program logo url
    val program = item.programContent
    val sport = item.sportContent
    val programLogo = program?.logoUrl
    val sportIcon = sport?.icon
    val sportLogo: String? = sport?.logoUrl
    // Each branch shows one of the three logo views and hides the other two, so every bind sets
    // all three regardless of their earlier state. Priority is program logo URL, then sport icon,
    // then sport logo URL, then the unknown icon string.
    when {
      !programLogo.isNullOrEmpty() -> {
        holder.itemView.findViewById<TextView>(ViewIds.reminder_sport_logo_font).visibility = View.INVISIBLE
        holder.itemView.findViewById<ImageView>(ViewIds.reminder_sport_logo_url).visibility = View.INVISIBLE
        holder.itemView.findViewById<ImageView>(ViewIds.reminder_broadcast_logo).visibility = View.VISIBLE
        Picasso.get()
                .load(programLogo)
                .into(
                        holder.itemView.findViewById<ImageView>(ViewIds.reminder_broadcast_logo),
                        null)
      }
      // The sport icon string goes through utils.decodeCharacterReference and is shown as text in
      // the font TextView, not loaded as an image.
      !sportIcon.isNullOrEmpty() -> {
        holder.itemView.findViewById<ImageView>(ViewIds.reminder_broadcast_logo).visibility = View.INVISIBLE
        holder.itemView.findViewById<ImageView>(ViewIds.reminder_sport_logo_url).visibility = View.INVISIBLE
        holder.itemView.findViewById<TextView>(ViewIds.reminder_sport_logo_font).visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(ViewIds.reminder_sport_logo_font).text =
                utils.decodeCharacterReference(holder.context, sportIcon)
      }
      !sportLogo.isNullOrEmpty() -> {
        holder.itemView.findViewById<TextView>(ViewIds.reminder_sport_logo_font).visibility = View.INVISIBLE
        holder.itemView.findViewById<ImageView>(ViewIds.reminder_broadcast_logo).visibility = View.INVISIBLE
        holder.itemView.findViewById<ImageView>(ViewIds.reminder_sport_logo_url).visibility = View.VISIBLE
        Picasso.get()
                .load(sportLogo)
                .into(
                        holder.itemView.findViewById<ImageView>(ViewIds.reminder_sport_logo_url),
                        null)
      }
      else -> {
        // With no program logo, sport icon or sport logo, the font TextView stays visible and
        // shows icon_unknown.
        holder.itemView.findViewById<TextView>(ViewIds.reminder_sport_logo_font).visibility = View.VISIBLE
        holder.itemView.findViewById<ImageView>(ViewIds.reminder_broadcast_logo).visibility = View.INVISIBLE
        holder.itemView.findViewById<ImageView>(ViewIds.reminder_sport_logo_url).visibility = View.INVISIBLE
        holder.itemView.findViewById<TextView>(ViewIds.reminder_sport_logo_font).text = holder.context.getString(R.string.icon_unknown)
      }
    }


    /*
     * Calendar
     * */
    // start date
    val sdf = SimpleDateFormat("EEEE dd MMMM", Locale.getDefault())
    val date = item.startTime
    val cal = Calendar.getInstance()
    // GONE rather than INVISIBLE removes the date line's space when there is no start time.
    if (date == null) {
      holder.itemView.findViewById<TextView>(ViewIds.reminder_date_start).visibility = View.GONE
    } else {
      holder.itemView.findViewById<TextView>(ViewIds.reminder_date_start).visibility = View.VISIBLE
      // The date part uses the weekday, day and full month name pattern in the device locale. Hour
      // and minute are read from a Calendar set to the same instant.
      val fmtDate = TextCase.capitalizeFirst(sdf.format(date))
      cal.time = date
      val hour = cal.get(Calendar.HOUR_OF_DAY)
      val minute = cal.get(Calendar.MINUTE)
      // Joins the formatted hour and minute with an h, so a 21:30 start gives 21h30; this fills
      // the second placeholder of reminder_date_start.
      val fmtHour = "${NumberFormats.instance.twoDigitFormat.format(hour)}h${NumberFormats.instance.twoDigitFormat.format(minute)}"
      holder.itemView.findViewById<TextView>(ViewIds.reminder_date_start).text = holder.context.getString(R.string.reminder_date_start, fmtDate, fmtHour)
    }

    /*
     * Set broadcast as played
     * */
    val now = Calendar.getInstance()
    val stop = with(holder.broadcastContent) { stopTime }
    if (stop != null) {
      with(holder.itemView) {
        // The row is selected only when now is strictly after stopTime, so a stop at 20:00 with
        // now at 20:01 gives true. A null stop always clears it.
        isSelected = now.time > stop
      }
    } else {
      with(holder.itemView) {
        isSelected = false
      }
    }
  }

  override fun createViewHolder(group: ViewGroup): BaseViewHolder<BroadcastContent> {
    return ReminderHolder(group, listener)
  }

  /**
   * As an inner class, each holder also keeps a reference to its delegate. It inflates
   * row_broadcast_reminder and registers itself as the row's click listener.
   */
  inner class ReminderHolder(group: ViewGroup, private val listener: BroadcastSelectListener)
    : BaseViewHolder<BroadcastContent>(group, R.layout.row_broadcast_reminder), View.OnClickListener {

    init {
      itemView.setOnClickListener(this)
    }

    /**
     * Set by bindViewHolder; a click before any bind throws UninitializedPropertyAccessException.
     */
    lateinit var broadcastContent: BroadcastContent

    override fun onClick(view: View) {
      listener.onBroadcastSelected(broadcastContent)
    }
  }
}
