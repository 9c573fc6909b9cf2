/*
 * Makes the listed adapter positions span three grid columns, while every other position takes a
 * single column.
 */
package app.channels.ui

import androidx.recyclerview.widget.GridLayoutManager

class BouquetSpanSizeLookup(
    private val sectionedItemsPositions: List<Int>
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return when {
            sectionedItemsPositions.contains(position) -> 3
            else -> 1
        }
    }

}
