/*
 * Inflates a text toolbar into a ConstraintLayout and exposes the inner Toolbar. Taps on the back
 * arrow and the add-channel icon are forwarded to callbacks read at click time, and those
 * callbacks can be assigned as properties or through setter methods. Hiding either icon sets it to
 * gone, so it frees its space.
 */
package app.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.view.ids.ViewIds
import fr.ralrovik.tv.R
import app.util.TextCase

class TextToolbar(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    val toolbar: Toolbar

    private lateinit var backArrow: ImageView
    private lateinit var addChannelIcon: ImageView

    init {
        inflate(context, R.layout.toolbar_text, this)
        toolbar = findViewById(R.id.toolbar_text)
        backArrow = findViewById(R.id.toolbar_text_back_arrow)
        addChannelIcon = findViewById(R.id.toolbar_text_add_channel)

        backArrow.setOnClickListener { onNavigationIconClick() }
        addChannelIcon.setOnClickListener { onAddChannelClick() }
    }

    fun setAddChannelVisible(visible: Boolean) {
        if (visible) addChannelIcon.isVisible = true
        else if (!visible) addChannelIcon.isGone = true
    }

    fun setBackArrowVisible(visible: Boolean) {
        if (visible) backArrow.isVisible = true
        else if (!visible) backArrow.isGone = true
    }

    fun setCentralText(text: String) {
        // The central text view is looked up again on every call instead of being kept in a field.
        val view = findViewById<TextView>(ViewIds.toolbar_text_central_text)
        // The text shown is the result of TextCase.capitalizeFirst, not the argument as given.
        view.text = TextCase.capitalizeFirst(text)
    }

    var onNavigationIconClick: () -> Unit = {}

    var onAddChannelClick: () -> Unit = {}

    // Callers set the callbacks as methods too; the JVM names keep clear of the property setters.
    @JvmName("onNavigationIconClick")
    fun setOnNavigationIconClick(action: () -> Unit) { onNavigationIconClick = action }

    /**
     * From Java this is called as onAddChannelClick(action). From Kotlin, calling it and assigning
     * the property set the same callback.
     */
    @JvmName("onAddChannelClick")
    fun setOnAddChannelClick(action: () -> Unit) { onAddChannelClick = action }
}
