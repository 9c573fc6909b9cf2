package app.channels.list

import androidx.recyclerview.widget.GridLayoutManager

/**
 * items holds the adapter positions of the title sections. The 3 must match the grid's span count.
 */
class ChannelSpanSizeLookup(private val items: List<Int>) :
        GridLayoutManager.SpanSizeLookup() {

    // Section titles take the whole row
    override fun getSpanSize(position: Int): Int =
            when (position) {
                in items -> 3
                !in items -> 1
                else -> throw NoWhenBranchMatchedException()
            }
}
