/*
 * Binds each SportContent to a grid cell with its name, a logo and a check mark for favorites, and
 * turns a tap into a favorite toggle. The logo source is chosen in order: a non-empty icon code
 * decoded into the font text view, else a non-empty logo URL loaded with Picasso, else a fixed
 * unknown-icon text. The holder keeps the bound sport, flips its flag on click and reports it to
 * the listener.
 */
package app.sports.validation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.adapter.delegate.AdapterDelegate
import app.adapter.holder.BaseViewHolder
import app.sports.list.SportSelectionListener
import app.util.TimeFormatter
import app.view.ids.ViewIds
import com.squareup.picasso.Picasso
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.SportContent

class MySportsListDelegate(
    private val listener: SportSelectionListener,
    private val utils: TimeFormatter
): AdapterDelegate<List<Any>>() {
    /**
     * Claims every position holding a SportContent; the casts in bindViewHolder rely on this
     * check.
     */
    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is SportContent

    override fun bindViewHolder(
        items: List<Any>,
        position: Int,
        holder: BaseViewHolder<*>
    ) {
        val sportHolder = holder as SportViewHolder
        val sport = items[position] as SportContent
        // Kept for the click handler, which reads and changes this same object.
        sportHolder.sportContent = sport
        val nameView = sportHolder.itemView.findViewById<TextView>(ViewIds.settings_sport_name)
        nameView.text = sport.name

        // The selected state is the inverse of isFavorite, and onClick flips both together to keep
        // that relation.
        sportHolder.itemView.isSelected = !sportHolder.sportContent.isFavorite

        val logoCode = sport.icon
        val logoUrl = sport.logoUrl
        // An icon code wins over a URL: a sport with a null icon and a URL takes the image branch,
        // while one with both set shows the font glyph.
        when {
            !logoCode.isNullOrEmpty() -> {
                val fontView =
                    sportHolder.itemView.findViewById<TextView>(ViewIds.settings_sport_logo_font)
                fontView.isVisible = true
                val imageView =
                    sportHolder.itemView.findViewById<ImageView>(ViewIds.settings_sport_logo_url)
                // Invisible rather than gone, so the hidden view keeps its space and the cell's
                // size does not change between branches.
                imageView.isInvisible = true
                (sportHolder.itemView.findViewById(ViewIds.settings_sport_logo_font) as TextView)
                    .text = utils.decodeCharacterReference(sportHolder.context, logoCode)
            }
            !logoUrl.isNullOrEmpty() -> {
                val fontView =
                    sportHolder.itemView.findViewById<TextView>(ViewIds.settings_sport_logo_font)
                fontView.isInvisible = true
                val imageView =
                    sportHolder.itemView.findViewById<ImageView>(ViewIds.settings_sport_logo_url)
                imageView.isVisible = true
                // No callback is passed, so load failures are not reported here.
                Picasso.get().load(logoUrl)
                    .into(sportHolder.itemView.findViewById<ImageView>(ViewIds.settings_sport_logo_url), null)
            }
            else -> {
                val fontView =
                    sportHolder.itemView.findViewById<TextView>(ViewIds.settings_sport_logo_font)
                fontView.isVisible = true
                val imageView =
                    sportHolder.itemView.findViewById<ImageView>(ViewIds.settings_sport_logo_url)
                imageView.isInvisible = true
                (sportHolder.itemView.findViewById(ViewIds.settings_sport_logo_font) as TextView)
                    .text = sportHolder.context.getText(R.string.icon_unknown)
            }
        }

        // Set on every bind so a recycled holder does not keep the previous sport's check mark.
        sportHolder.setCheckVisible(sport.isFavorite)
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<SportContent> {
        return SportViewHolder(parent, listener)
    }


    inner class SportViewHolder(
        parent: ViewGroup,
        private val listener: SportSelectionListener
    ) : BaseViewHolder<SportContent>(parent, R.layout.row_settings_sports_list),
        View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Set in bindViewHolder; a click before the first bind would throw because it is still
         * uninitialised.
         */
        lateinit var sportContent: SportContent

        fun setCheckVisible(visible: Boolean) {
            itemView.findViewById<ImageView>(ViewIds.settings_sport_check_circle).isVisible = visible
        }

        /**
         * Updates the view and the model together, then leaves saving and the select-all sync to
         * the listener.
         */
        override fun onClick(v: View) {
            itemView.isSelected = !itemView.isSelected
            sportContent.isFavorite = !sportContent.isFavorite
            setCheckVisible(sportContent.isFavorite)
            listener.onSportSelected(sportContent)
        }
    }
}
