/*
 * Checks how DelegateAdapter dispatches between delegates. An item's view type is the index of the
 * first registered delegate whose isForViewType accepts it. createViewHolder builds the holder
 * through that delegate, and bindViewHolder reaches only the delegate that owns the holder's view
 * type. TypeDelegate accepts items by class and records the positions it binds.
 */
package app.adapter.delegate

import android.view.ViewGroup
import android.widget.FrameLayout
import app.adapter.holder.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DelegateAdapterTest {

    private class Row : DisplayableItem
    private class Title : DisplayableItem

    private class Holder(parent: ViewGroup) : BaseViewHolder<Any>(parent, android.R.layout.simple_list_item_1)

    private class TypeDelegate(val type: Class<*>) : AdapterDelegate<List<DisplayableItem>>() {
        val bound = mutableListOf<Int>()
        /**
         * The match is on the runtime class of the item at that position, so a supertype such as
         * DisplayableItem accepts every item.
         */
        override fun isForViewType(item: List<DisplayableItem>, position: Int) = type.isInstance(item[position])
        override fun createViewHolder(parent: ViewGroup): BaseViewHolder<*> = Holder(parent)
        override fun bindViewHolder(item: List<DisplayableItem>, position: Int, holder: BaseViewHolder<*>) {
            bound += position
        }
    }

    private class Adapter(vararg delegates: AdapterDelegate<*>) : DelegateAdapter() {
        /**
         * Delegates are added in constructor order, which fixes their view type numbers as 0, 1
         * and 2.
         */
        init { delegates.forEach { delegatesManager.addDelegate(it) } }
    }

    @Test
    fun viewTypesFollowRegistrationOrderAndBindGoesToTheHoldersDelegate() {
        val rows = TypeDelegate(Row::class.java)
        val titles = TypeDelegate(Title::class.java)
        // Registered last and matching everything: earlier delegates still win.
        val any = TypeDelegate(DisplayableItem::class.java)
        val adapter = Adapter(rows, titles, any)
        adapter.setItems(listOf(Row(), Title(), Row()))

        // Row items get 0 and the Title gets 1; type 2 is never chosen, because rows and titles
        // are matched first.
        assertEquals(listOf(0, 1, 0), (0..2).map { adapter.getItemViewType(it) })

        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val titleHolder = adapter.createViewHolder(parent, adapter.getItemViewType(1))
        // The holder is created and bound for the Title item, so only the titles delegate should
        // record position 1.
        adapter.bindViewHolder(titleHolder, 1)
        val rowHolder = adapter.createViewHolder(parent, adapter.getItemViewType(2))
        adapter.bindViewHolder(rowHolder, 2)

        assertEquals(listOf(1), titles.bound)
        assertEquals(listOf(2), rows.bound)
        // The catch-all delegate matches every item yet binds nothing.
        assertEquals(emptyList<Int>(), any.bound)
    }
}
