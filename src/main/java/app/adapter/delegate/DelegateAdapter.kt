package app.adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.holder.BaseViewHolder

abstract class DelegateAdapter : RecyclerView.Adapter<BaseViewHolder<*>>() {

    private val delegatesManager = AdapterDelegatesManager<Any>()
    /**
     * Typed Any, yet getItemCount casts it to List, so it must hold a List.
     */
    var items: Any = emptyList<DisplayableItem>()

    /**
     * Only swaps the reference; nothing here notifies observers of the change.
     */
    open fun setItems(displayableItems: List<DisplayableItem>) {
        this.items = displayableItems
    }

    override fun getItemViewType(position: Int): Int = getViewType(position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        createViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) = bindItem(holder, position)
    override fun getItemCount(): Int = (items as List<*>).size
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = attachDelegates(recyclerView)
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) =
        detachDelegates(recyclerView)

    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) = attachItem(holder)
    override fun onViewDetachedFromWindow(holder: BaseViewHolder<*>) = recycleItem(holder)

    private fun attachItem(holder: BaseViewHolder<*>) = delegatesManager.onViewAttachedToWindow(holder)
    private fun recycleItem(holder: BaseViewHolder<*>) = delegatesManager.onViewRecycled(holder)

    /**
     * When no delegate comes back for viewType, this throws, naming the type.
     */
    private fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        delegatesManager.delegates.b(viewType, null)?.createViewHolder(parent)
            ?: throw NullPointerException("No AdapterDelegate added for ViewType $viewType")

    /**
     * Passes the whole items list, not the single item at position.
     */
    private fun bindItem(holder: BaseViewHolder<*>, position: Int) =
        delegatesManager.bindViewHolder(items, position, holder)

    private fun getViewType(position: Int): Int = findViewType(position)

    /**
     * Delegates are asked in index order and the first that accepts decides, so earlier ones win
     * when several match; none matching throws.
     */
    private fun findViewType(position: Int): Int {
        // One read of items, so every delegate in the loop sees the same reference.
        val items = items
        for (i in 0 until delegatesManager.delegates.b()) {
            val delegate = delegatesManager.delegates.d(i)
            if (delegate.isForViewType(items, position)) {
                return delegatesManager.delegates.b(i)
            }
        }
        throw NullPointerException("No AdapterDelegate added that matches position=$position in data source")
    }

    private fun attachDelegates(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Each registered delegate is looked up; none is notified.
        for (i in 0 until delegatesManager.delegates.b()) {
            val viewType = delegatesManager.delegates.b(i)
            val delegate = delegatesManager.delegates.a(viewType)
        }
    }

    private fun detachDelegates(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Each registered delegate is looked up; none is notified.
        for (i in 0 until delegatesManager.delegates.b()) {
            val viewType = delegatesManager.delegates.b(i)
            val delegate = delegatesManager.delegates.a(viewType)
        }
    }
}
