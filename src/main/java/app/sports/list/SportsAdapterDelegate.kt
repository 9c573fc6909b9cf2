/*
 * Binds list elements that are SportContent. isForViewType claims their positions,
 * createViewHolder builds a clickable holder, and bindViewHolder sets the name and shows one of
 * two logo views. The holder keeps the bound item, so a click passes it to the selection listener.
 * Repeat clicks within 300 ms are dropped.
 */
package app.sports.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.adapter.delegate.AdapterDelegate
import app.adapter.holder.BaseViewHolder
import app.util.TimeFormatter
import com.squareup.picasso.Picasso
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.SportContent
import kotlinx.android.synthetic.main.row_sports_list.view.*

/**
 * Adapter delegate displaying a [SportContent] row.
 */

class SportsAdapterDelegate(
    private val listener: SportSelectionListener,
    private val utils: TimeFormatter
) : AdapterDelegate<Any>() {

    // The items are cast to a list, and a position matches only when its element is a
    // SportContent; other element types are left to other delegates.
    override fun isForViewType(items: Any, position: Int): Boolean {
        val itemList = items as List<*>
        return itemList[position] is SportContent
    }

    override fun bindViewHolder(items: Any, position: Int, holder: BaseViewHolder<*>) {
        val itemList = items as List<*>
        val sportViewHolder = holder as SportViewHolder
        val sportContent = itemList[position] as SportContent

        // Stored so that onClick passes the row's current item to the listener, even after the
        // holder is reused for another position.
        sportViewHolder.sportContent = sportContent
        sportViewHolder.itemView.row_sport_list_name.text = sportContent.name

        val logoUrl = sportContent.logoUrl
        val icon = sportContent.icon

        // An icon wins over a logo URL. When both are set, the font glyph shows and the image view
        // is hidden; INVISIBLE still keeps its space in the layout.
        when {
            !icon.isNullOrEmpty() -> {
                sportViewHolder.itemView.row_sport_list_logo_font.visibility = View.VISIBLE
                sportViewHolder.itemView.row_sport_list_logo_url.visibility = View.INVISIBLE
                sportViewHolder.itemView.row_sport_list_logo_font.text =
                    utils.decodeCharacterReference(sportViewHolder.context, icon)
            }
            !logoUrl.isNullOrEmpty() -> {
                sportViewHolder.itemView.row_sport_list_logo_font.visibility = View.INVISIBLE
                sportViewHolder.itemView.row_sport_list_logo_url.visibility = View.VISIBLE
                // Picasso loads the URL into the image view asynchronously, with no callback.
                Picasso.get().load(logoUrl).into(
                    sportViewHolder.itemView.row_sport_list_logo_url,
                    null
                )
            }
            else -> {
                // With neither an icon nor a URL, the font view shows the unknown-icon string.
                sportViewHolder.itemView.row_sport_list_logo_font.visibility = View.VISIBLE
                sportViewHolder.itemView.row_sport_list_logo_url.visibility = View.INVISIBLE
                sportViewHolder.itemView.row_sport_list_logo_font.text =
                    sportViewHolder.context.getText(R.string.icon_unknown)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SportContent> {
        return SportViewHolder(parent, listener)
    }


    /**
     * View holder for a sport row; ignores clicks closer than 300 ms.
     *
     * @param parent The parent view group.
     */
    inner class SportViewHolder(parent: ViewGroup, private val listener: SportSelectionListener) :
        BaseViewHolder<SportContent>(parent, R.layout.row_sports_list), View.OnClickListener {

        lateinit var sportContent: SportContent
        private var lastClickTime: Long = 0

        init {
            // Starting from construction time, so a click within 300 ms of the holder's creation
            // is ignored too.
            lastClickTime = System.currentTimeMillis()
            itemView.setOnClickListener(this)
        }


        override fun onClick(view: View?) {
            val currentTime = System.currentTimeMillis()
            // For example, with lastClickTime 1000, a click at 1200 is dropped because 200 < 300.
            // A click at 1350 passes because 350 ≥ 300, and lastClickTime becomes 1350, since only
            // accepted clicks update it.
            if (currentTime - lastClickTime < 300) {
                return
            }
            lastClickTime = currentTime
            listener.onSportSelected(sportContent)
        }
    }
}
