package app.adapter.delegate

import androidx.collection.SparseArrayCompat
import app.adapter.holder.BaseViewHolder

/**
 * Holds the delegates of a DelegateAdapter; a delegate's view type is its registration index.
 */
class AdapterDelegatesManager<T> {

    val delegates = SparseArrayCompat<AdapterDelegate<T>>()

    /**
     * The first delegate added gets view type 0, the next 1, and so on.
     */
    @Suppress("UNCHECKED_CAST")
    fun addDelegate(delegate: AdapterDelegate<*>): AdapterDelegatesManager<T> {
        delegates.put(delegates.size(), delegate as AdapterDelegate<T>)
        return this
    }

    /**
     * Binds with the delegate that created the holder, found by the holder's view type.
     */
    fun bindViewHolder(items: T, position: Int, holder: BaseViewHolder<*>) {
        val delegate = delegates.get(holder.itemViewType)
            ?: throw NullPointerException("No AdapterDelegate added for ViewType ${holder.itemViewType}")
        delegate.bindViewHolder(items, position, holder)
    }

    // AdapterDelegate has no attach or recycle callbacks, so there is nothing to hand these on to.
    fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {}

    fun onViewRecycled(holder: BaseViewHolder<*>) {}
}
