/*
 * Contract for one row kind: claim an item at a position, create its holder, then bind data into
 * it.
 */
package app.adapter.delegate

import android.view.ViewGroup
import app.adapter.holder.BaseViewHolder

abstract class AdapterDelegate<T> {
    abstract fun isForViewType(item: T, position: Int): Boolean
    abstract fun createViewHolder(parent: ViewGroup): BaseViewHolder<*>
    abstract fun bindViewHolder(item: T, position: Int, holder: BaseViewHolder<*>)
}
