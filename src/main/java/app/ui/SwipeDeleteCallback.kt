/*
 * Paints a red strip and a delete icon in the space a row uncovers while it is swiped left or
 * right. Dragging is off from the constructor on, and rows of view type 1 report no movement at
 * all. Subclasses still handle a finished swipe in onSwiped.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import fr.ralrovik.tv.R

/**
 * Base swipe callback that draws a red background and a delete icon behind a swiped row.
 */
abstract class SwipeDeleteCallback(context: Context) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    private val deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete_white)
    /**
     * With no drawable, both sizes fall back to 0, so the icon has no area and the margin becomes
     * half the row height.
     */
    private val deleteIconWidth = deleteIcon?.intrinsicWidth ?: 0
    private val deleteIconHeight = deleteIcon?.intrinsicHeight ?: 0

    private val background: ColorDrawable = ColorDrawable(Color.RED)

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The base call shifts the row by dX, and the drawing below fills the strip that shift
        // uncovers.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        val itemView = viewHolder.itemView
        val itemHeight = itemView.height

        // The vertical gap is reused as the side inset, so the icon sits as far from the edge as
        // from the top. For a 120-pixel row and a 24-pixel icon, both come to 48.
        val iconMargin = (itemHeight - this.deleteIconHeight) / 2
        val iconTop = itemView.top + (itemHeight - deleteIconHeight) / 2
        val iconBottom = iconTop + deleteIconHeight

        if (dX > 0) {
            val iconLeft = itemView.left + iconMargin
            val iconRight = itemView.left + iconMargin + deleteIconWidth
            deleteIcon?.setBounds(iconLeft, iconTop, iconRight, iconBottom)
            // A right swipe uncovers the left side, so the red runs from the row's left edge to 20
            // pixels past the dragged distance.
            background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt() + 20, itemView.bottom)
        } else if (dX < 0) {
            val iconLeft = itemView.right - iconMargin - deleteIconWidth
            val iconRight = itemView.right - iconMargin
            deleteIcon?.setBounds(iconLeft, iconTop, iconRight, iconBottom)
            background.setBounds(itemView.right + dX.toInt() - 20, itemView.top, itemView.right, itemView.bottom)
        } else {
            // At rest the background shrinks to an empty rectangle, so no red is drawn.
            background.setBounds(0, 0, 0, 0)
        }

        background.draw(c)
        deleteIcon?.draw(c)
    }

    /**
     * Rows of view type 1 cannot be swiped.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (viewHolder.itemViewType == 1) {
            0
        } else {
            super.getMovementFlags(recyclerView, viewHolder)
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }
}
