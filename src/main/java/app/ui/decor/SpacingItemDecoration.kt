/*
 * Gives every RecyclerView item the same margin on all four sides, converted once from a dimension
 * resource to pixels.
 */
package app.ui.decor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration : RecyclerView.ItemDecoration {

    val spacing: Int

    constructor(context: Context, @DimenRes spacing: Int) : super() {
        this.spacing = context.resources.getDimensionPixelSize(spacing)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // This replaces whatever the super call set. Neighbouring items get twice the spacing
        // between them, so 8px gives a 16px gap.
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
