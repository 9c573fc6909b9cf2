/*
 * Lays out a five-item RecyclerView of 1000 by 200 px with CarouselLayoutManager and a 10 px item
 * margin. The cards measure to a requested width unless the manager's spec fixes it. The tests
 * check the positions and sizes the manager assigns, and that the layout callback fires once per
 * layout pass.
 */
package ads.vast

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CarouselLayoutManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private var layouts = 0

    /** Cards that would like to be cardWidth px wide. */
    private fun carousel(cardWidth: Int): RecyclerView {
        val adapter = object : Adapter() {
            override fun getItemCount() = 5
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(object : View(context) {
                // resolveSize honours the spec the manager passes. Under an EXACTLY spec the card
                // takes the manager's size; under an unspecified spec it takes cardWidth and 100.
                override fun onMeasure(w: Int, h: Int) = setMeasuredDimension(View.resolveSize(cardWidth, w), View.resolveSize(100, h))
            }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onLayoutCompleted() { layouts++ }
        }
        // CarouselCallback wraps the adapter as the layout listener, which is how
        // onLayoutCompleted ends up counting layouts.
        val manager = CarouselLayoutManager(context).apply { itemMargin = 10; layoutListener = Adapter.CarouselCallback(adapter) }
        return RecyclerView(context).apply {
            layoutManager = manager
            this.adapter = adapter
            // Measuring and laying out by hand runs a full layout pass without attaching the list
            // to a window.
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 200)
        }
    }

    @Test
    fun showsWholeCardsAndHalfOfTheNextWithItemMargin() {
        val list = carousel(300)
        // 1000 / 300 = 3.33 cards: 3 whole and a half, 285 px each, 5 px margins either side
        assertEquals(listOf(0, 295, 590, 885), (0 until list.childCount).map { list.getChildAt(it).left })
        assertEquals(285, list.getChildAt(1).width)
        // A card asking for 100 px ends up 192 px high, so the manager imposes an exact height
        // rather than the card's own wish.
        assertEquals(192, list.getChildAt(1).height)
        assertEquals(1, layouts)
    }

    @Test
    fun cardsAsWideAsTheListOrMeasuredEmptyShowOneAndAHalf() {
        // 1000 / 1.5 = 666.7, truncated to 666: a card wider than the list, or one measuring 0,
        // falls back to one and a half cards per screen.
        assertEquals(666, carousel(1200).getChildAt(0).width)
        assertEquals(666, carousel(0).getChildAt(0).width)
    }
}
