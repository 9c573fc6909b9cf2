/*
 * Both ContentViewCallback hooks share one helper and differ only in the alpha pair, 0 to 1 in and
 * 1 to 0 out. Every direct child gets its own animation with the same delay and duration.
 */
package fr.ralrovik.tv.view.snackbar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.snackbar.ContentViewCallback

/**
 * Root of layout_snackbar_reminder: the reminder bar's content, which fades its children in and
 * out while the bar slides.
 */
class ReminderSnackbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs), ContentViewCallback {

    override fun animateContentIn(delay: Int, duration: Int) {
        fade(0f, 1f, delay, duration)
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        fade(1f, 0f, delay, duration)
    }

    private fun fade(from: Float, to: Float, delay: Int, duration: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Setting the start alpha first makes each fade begin from a known value, even if an
            // earlier fade was cut short.
            child.alpha = from
            child.animate().alpha(to).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
        }
    }
}
