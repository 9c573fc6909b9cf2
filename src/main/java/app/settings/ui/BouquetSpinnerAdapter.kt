/*
 * Supplies spinner rows for a list of items, each cast to BouquetContent, showing a logo, a name
 * and, for non-broadcaster bouquets, a favorite checkbox. Checking the box updates the bouquet
 * through BouquetCheckListener, and clicking the name toggles the box through
 * CheckBoxToggleListener, so edits land on the shared bouquet objects rather than on adapter
 * state.
 */
package app.settings.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.adapter.delegate.DisplayableItem
import app.view.ids.ViewIds
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.BouquetContent
import com.squareup.picasso.Picasso

class BouquetSpinnerAdapter(
    val context: Context,
    val bouquets: List<DisplayableItem>
) : BaseAdapter() {

    override fun getCount(): Int = bouquets.size

    override fun getItem(position: Int): Any = bouquets[position]

    /**
     * Every row reports id 0, so ids do not tell positions apart.
     */
    override fun getItemId(position: Int): Long = 0

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        // A new row is inflated on every call and the recycled view argument is ignored, hence the
        // lint suppression.
        val spinnerElement = View.inflate(context, R.layout.row_spinner_bouquet, null)

        // Throws ClassCastException if the list holds any item that is not a BouquetContent.
        val bouquet: BouquetContent = bouquets[position] as BouquetContent

        val logoUrl = bouquet.logoUrl
        if (logoUrl.isNullOrEmpty()) {
            spinnerElement.findViewById<ImageView>(ViewIds.row_spinner_bouquet_logo).setImageResource(
                R.drawable.ic_channel_no_logo
            )
        } else {
            Picasso.get().load(logoUrl).into(spinnerElement.findViewById<ImageView>(ViewIds.row_spinner_bouquet_logo), null)
        }

        val checkbox = spinnerElement.findViewById<CheckBox>(ViewIds.row_spinner_checkbox)
        val name = spinnerElement.findViewById<TextView>(ViewIds.row_spinner_bouquet_name)

        // Broadcaster rows get neither a checkbox nor a click handler on the name.
        if (bouquet.isBroadcaster) {
            checkbox.visibility = View.GONE
        } else {
            checkbox.visibility = View.VISIBLE
            checkbox.isChecked = bouquet.isFavorite
            checkbox.setOnCheckedChangeListener(
                BouquetCheckListener(bouquet)
            )
            name.setOnClickListener(
                CheckBoxToggleListener(checkbox)
            )
        }

        spinnerElement.findViewById<TextView>(ViewIds.row_spinner_bouquet_name).text = bouquet.name

        return spinnerElement
    }
}
