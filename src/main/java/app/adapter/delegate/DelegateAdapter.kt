/*
 * A RecyclerView adapter that routes every callback to delegates registered in one shared manager,
 * keyed by view type. getItemViewType scans the delegates by index and returns the key of the
 * first that claims the position. onCreateViewHolder uses that key to look up the delegate that
 * builds the holder. Binding, attach and recycle events go to the manager along with the current
 * items. Delegates must be registered before the RecyclerView asks for view types, or the type and
 * holder lookups throw.
 */
package app.adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.holder.BaseViewHolder

abstract class DelegateAdapter : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * A single registry shared by type lookup, holder creation, binding and the attach and recycle
     * hooks below.
     */
    protected val delegatesManager = AdapterDelegatesManager<Any>()
    protected val mDelegatesManager get() = delegatesManager

    // Also set through setItems; the JVM name keeps the property setter clear of it.
    @set:JvmName("assignItems")
    var items: List<DisplayableItem> = emptyList<DisplayableItem>()

    /**
     * Replaces only the list reference; no change notification is sent from here.
     */
    open fun setItems(displayableItems: List<DisplayableItem>) {
        this.items = displayableItems
    }

    /**
     * Registration is handed to the manager; the key it stores the delegate under is what
     * findViewType returns as that delegate's view type.
     */
    protected fun addDelegate(delegate: AdapterDelegate<*>) = delegatesManager.addDelegate(delegate)

    override fun getItemViewType(position: Int): Int = getViewType(position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        newViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) = bindItem(holder, position)
    /**
     * The count follows the current items reference, so it changes as soon as a new list is
     * assigned.
     */
    override fun getItemCount(): Int = items.size
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = attachDelegates(recyclerView)
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) =
        detachDelegates(recyclerView)

    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) = attachItem(holder)
    override fun onViewRecycled(holder: BaseViewHolder<*>) = recycleItem(holder)

    private fun attachItem(holder: BaseViewHolder<*>) = delegatesManager.onViewAttachedToWindow(holder)
    private fun recycleItem(holder: BaseViewHolder<*>) = delegatesManager.onViewRecycled(holder)

    /**
     * viewType is a key that findViewType returned. A key with no stored delegate gets null from
     * the lookup, which becomes a NullPointerException naming that type.
     */
    private fun newViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        delegatesManager.delegates.get(viewType, null)?.createViewHolder(parent)
            ?: throw NullPointerException("No AdapterDelegate added for ViewType $viewType")

    /**
     * The whole list goes to the manager together with the position, not the single item at that
     * position.
     */
    private fun bindItem(holder: BaseViewHolder<*>, position: Int) =
        delegatesManager.bindViewHolder(items, position, holder)

    private fun getViewType(position: Int): Int = findViewType(position)

    /**
     * Passes the whole items list as the item argument to each delegate's isForViewType, in index
     * order, and returns the key of the first delegate that accepts. If the delegates at indexes 0
     * and 2 both match, the key at index 0 wins. With no match, including when no delegates are
     * registered, it throws.
     */
    private fun findViewType(position: Int): Int {
        // A local copy means every delegate in the scan sees the same list, even if items is
        // reassigned meanwhile.
        val items = items
        for (i in 0 until delegatesManager.delegates.size()) {
            val delegate = delegatesManager.delegates.valueAt(i)
            if (delegate.isForViewType(items, position)) {
                return delegatesManager.delegates.keyAt(i)
            }
        }
        throw NullPointerException("No AdapterDelegate added that matches position=$position in data source")
    }

    private fun attachDelegates(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Each registered delegate is looked up; none is notified.
        for (i in 0 until delegatesManager.delegates.size()) {
            val viewType = delegatesManager.delegates.keyAt(i)
            val delegate = delegatesManager.delegates.get(viewType)
        }
    }

    private fun detachDelegates(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Each registered delegate is looked up; none is notified.
        for (i in 0 until delegatesManager.delegates.size()) {
            val viewType = delegatesManager.delegates.keyAt(i)
            val delegate = delegatesManager.delegates.get(viewType)
        }
    }
}
