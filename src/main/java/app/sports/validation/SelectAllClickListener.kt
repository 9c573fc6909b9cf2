/*
 * Tapping the label flips the checkbox with its listener attached, so all sports follow.
 */
package app.sports.validation

import android.view.View

class SelectAllClickListener(
    private val fragment: MySportsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.updateSelectAllFor(!fragment.checkBoxSelectAll.isChecked, true)
    }
}
