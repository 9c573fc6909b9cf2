/*
 * Shows a custom reminder bar built on Material's BaseTransientBottomBar. make picks a host
 * ViewGroup above a given view and inflates the reminder layout for it.
 */
package app.reminder.snackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import fr.ralrovik.tv.R
import fr.ralrovik.tv.view.snackbar.ReminderSnackbarView

/**
 * content is both the bar's content view and its ContentViewCallback, so ReminderSnackbarView must
 * implement that interface.
 */
internal class ReminderSnackbar(
    parent: ViewGroup,
    content: ReminderSnackbarView
) : BaseTransientBottomBar<ReminderSnackbar>(parent, content, content) {

    init {
        view.setPadding(0, 0, 0, 0)
    }

    companion object {

        fun make(view: View): ReminderSnackbar {

            var parent: ViewGroup? = null
            var currentView: View? = view
            while (currentView != null) {
                if (currentView is CoordinatorLayout) {
                    parent = currentView // We found a snackbar parent
                    break
                } else if (currentView is FrameLayout) {
                    if (currentView.id == android.R.id.content) {
                        parent = currentView // This is our last resort
                        break
                    } else {
                        // Other FrameLayouts are remembered while the climb goes on, so the
                        // outermost one wins when neither a CoordinatorLayout nor the content
                        // frame lies above.
                        parent = currentView
                    }
                }

                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                currentView = currentView.parent as? View
            }

            if (parent == null) {
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }

            val inflater = LayoutInflater.from(view.context)
            // attachToRoot is false because the base class adds the view to parent itself. If the
            // layout root is another type, the cast throws ClassCastException.
            val content = inflater.inflate(R.layout.layout_snackbar_reminder, parent, false) as ReminderSnackbarView

            return ReminderSnackbar(parent, content)
        }

    }
}
