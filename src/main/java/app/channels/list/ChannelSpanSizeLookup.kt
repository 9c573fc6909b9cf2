package app.channels.list

import androidx.recyclerview.widget.GridLayoutManager

/**
 * titlePositions holds the adapter positions of the title sections. The 3 must match the grid's span count.
 */
class ChannelSpanSizeLookup(private val titlePositions: List<Int>) :
        GridLayoutManager.SpanSizeLookup() {

    // Section titles take the whole row
    override fun getSpanSize(position: Int): Int =
            when (position) {
                in titlePositions -> 3
                !in titlePositions -> 1
                else -> throw NoWhenBranchMatchedException()
            }
}
