/*
 * Base holder that inflates the given layout into its parent without attaching it.
 */
package app.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<Item>(parent: ViewGroup, layoutRes: Int): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    /**
     * Read from itemView on each access.
     */
    val context: Context
        get() = itemView.context
}
