/*
 * Renders TitleSection entries of a mixed List<Any> adapter as title rows: the adapter asks
 * isForViewType to pick this delegate, createViewHolder inflates row_list_title into a
 * TitleViewHolder, and bindViewHolder writes the section name into that row's text view.
 */
package app.sports.list

import android.view.ViewGroup
import android.widget.TextView
import app.adapter.delegate.AdapterDelegate
import app.adapter.holder.BaseViewHolder
import app.view.ids.ViewIds
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.view.TitleSection

/**
 * Delegate for TitleSection rows. It binds only positions where isForViewType is true, using holders
 * it created itself.
 */
internal class TitleSectionDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is TitleSection

    override fun bindViewHolder(items: List<Any>, position: Int, holder: BaseViewHolder<*>) {
        // Any other item type at this position would throw ClassCastException here.
        val checkedTypedItem = items[position] as TitleSection
        (holder as TitleViewHolder).itemView.findViewById<TextView>(ViewIds.row_list_title_section).text =
                checkedTypedItem.name
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<TitleSection> =
            TitleViewHolder(parent)

    /**
     * Declared inner, so each holder keeps a reference to its delegate instance.
     */
    inner class TitleViewHolder internal constructor(parent: ViewGroup) :
            BaseViewHolder<TitleSection>(parent, R.layout.row_list_title)
}
