package app.settings.ui

import android.view.View
import android.widget.CheckBox

/**
 * Forward click action on the name text to the related CheckBox
 */
class CheckBoxToggleListener(
    val checkBox: CheckBox
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // This also fires any change listener attached to the box.
        checkBox.isChecked = !checkBox.isChecked
    }
}
