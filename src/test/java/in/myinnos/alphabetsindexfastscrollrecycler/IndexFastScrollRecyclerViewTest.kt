/*
 * Drives IndexFastScrollRecyclerView with made-up touches on a 400×400 list, using a layout
 * manager that records each jump. A touch on the index bar should scroll to the first row of the
 * touched section, and a drag should move to another section. Touches off the bar, or made while
 * the bar is hidden, should do nothing.
 */
package `in`.myinnos.alphabetsindexfastscrollrecycler

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IndexFastScrollRecyclerViewTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Records the position of every scrollToPositionWithOffset call, then lets the real scroll
     * run, so the test can compare the whole sequence of jumps.
     */
    private class Manager(context: Context) : LinearLayoutManager(context) {
        val jumps = mutableListOf<Int>()
        override fun scrollToPositionWithOffset(position: Int, offset: Int) {
            jumps += position
            super.scrollToPositionWithOffset(position, offset)
        }
    }

    /** 30 rows; sections A, B, C, D start at rows 0, 5, 9 and 20. */
    private class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer {
        private val starts = listOf(0, 5, 9, 20)
        override fun getSections(): Array<Any> = arrayOf("A", "B", "C", "D")
        override fun getPositionForSection(section: Int) = starts[section]
        /**
         * A row's section is the last start at or before it. Row 12 gives index 2 (C), and row 4
         * gives 0 (A).
         */
        override fun getSectionForPosition(position: Int) = starts.indexOfLast { it <= position }
        override fun getItemCount() = 30
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    /**
     * Down time, event time and meta state are all 0. The event goes back to the pool once it has
     * been dispatched.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(0, 0, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun touchingTheIndexBarScrollsToTheFirstItemOfTheLetter() {
        val list = IndexFastScrollRecyclerView(context)
        val manager = Manager(context)
        list.layoutManager = manager
        list.adapter = Adapter()
        val size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 400, 400)
        // Drops any jumps made while attaching and laying out, so only the touches below count.
        manager.jumps.clear()
        // The x sits 12 dp in from the right edge; at a density of 1.0 this is 388 px.
        val barX = 400 - 12 * context.resources.displayMetrics.density

        // The bar is split evenly between the four letters: 3/5 of the way down is C.
        touch(list, MotionEvent.ACTION_DOWN, barX, 240f)
        // Dragging up to the top of the bar reaches A.
        touch(list, MotionEvent.ACTION_MOVE, barX, 12f)
        touch(list, MotionEvent.ACTION_UP, barX, 12f)
        // DOWN at y 240 jumps to C's start (row 9). MOVE to y 12 jumps to A's start (row 0). UP
        // adds nothing.
        assertEquals(listOf(9, 0), manager.jumps)

        // Away from the bar, or with the bar hidden, a touch does not jump.
        touch(list, MotionEvent.ACTION_DOWN, 100f, 240f)
        touch(list, MotionEvent.ACTION_UP, 100f, 240f)
        list.setIndexBarVisibility(false)
        touch(list, MotionEvent.ACTION_DOWN, barX, 240f)
        touch(list, MotionEvent.ACTION_UP, barX, 240f)
        assertEquals(listOf(9, 0), manager.jumps)
    }
}
