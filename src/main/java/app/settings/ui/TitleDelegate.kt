/*
 * Renders TitleSection entries as section header rows: isForViewType claims them, createViewHolder
 * inflates row_settings_title, and bindViewHolder writes the section name into its text view. The
 * holder carries no state of its own, so rebinding a recycled header only replaces the text.
 */
package app.settings.ui

import android.view.ViewGroup
import android.widget.TextView
import app.adapter.delegate.AdapterDelegate
import app.adapter.delegate.DisplayableItem
import app.adapter.holder.BaseViewHolder
import app.view.ids.ViewIds
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.view.TitleSection

class TitleDelegate : AdapterDelegate<List<DisplayableItem>>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is TitleSection
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<TitleSection> {
        return TitleHolder(parent)
    }

    override fun bindViewHolder(items: List<DisplayableItem>, position: Int, holder: BaseViewHolder<*>) {

        // These casts fail if the holder or item was not routed here by isForViewType.
        val titleHolder = holder as TitleHolder
        val title = items[position] as TitleSection

        titleHolder.itemView.findViewById<TextView>(ViewIds.settings_title).text = title.name
    }

    inner class TitleHolder(parent: ViewGroup) : BaseViewHolder<TitleSection>(parent, R.layout.row_settings_title)
}
