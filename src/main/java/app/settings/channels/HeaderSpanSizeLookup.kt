package app.settings.channels

import androidx.recyclerview.widget.GridLayoutManager

/**
 * The span of 3 must equal the grid's column count so a header fills its row.
 */
class HeaderSpanSizeLookup(private val headerPositions: List<Int>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (headerPositions.contains(position)) {
            3 // make the header span 3 columns
        } else {
            1 // regular items span 1 column
        }
    }
}
