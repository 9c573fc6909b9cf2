/*
 * Positions listed in titlePositions span three grid columns; every other position takes one.
 */
package app.sports.list

import androidx.recyclerview.widget.GridLayoutManager

class GridSpanSizeLookup(private val titlePositions: List<Int>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (titlePositions.contains(position)) 3 else 1
    }
}
