/*
 * Inflates a calendar app bar into itself and looks up its child views. It then routes taps on the
 * back arrow and the chevrons, and picks in a seven-entry day spinner, to callback properties that
 * a host assigns after construction. Setters show or hide the back arrow and the channel block,
 * write a channel number into that block, and set the title and the spinner's selection. Hidden
 * views are set to gone rather than invisible, so they give up their layout space.
 */
package app.ui.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.view.ids.ViewIds
import app.util.TimeFormatter
import com.google.android.material.appbar.AppBarLayout
import fr.ralrovik.tv.R

/**
 * The constructor takes a host and a formatter, so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class CalendarToolbar(context: Context, attrs: AttributeSet? = null, var host: CalendarToolbarHost, private val utils: TimeFormatter) : AppBarLayout(context, attrs) {

    lateinit var centralTitle: TextView
    lateinit var centralLogo: ImageView

    private lateinit var backArrow: ImageView
    private lateinit var channelLayout: ConstraintLayout
    lateinit var chevronLeft: TextView
    lateinit var chevronRight: TextView
    private lateinit var daySpinner: Spinner

    init {
        inflate(context, R.layout.toolbar_calendar, this)
        centralTitle = findViewById(R.id.toolbar_calendar_central_title)
        centralLogo = findViewById(R.id.toolbar_calendar_central_logo)
        val centralLayout = findViewById<ConstraintLayout>(R.id.toolbar_calendar_date_constraint)
        backArrow = findViewById(R.id.toolbar_calendar_back_arrow)
        channelLayout = findViewById(R.id.toolbar_calendar_channel_layout_position)
        chevronLeft = findViewById(R.id.toolbar_calendar_chevron_left)
        chevronRight = findViewById(R.id.toolbar_calendar_chevron_right)
        daySpinner = findViewById(R.id.toolbar_calendar_spinner_day)

        // Each listener reads the callback property at the moment of the click, so callbacks
        // assigned after construction take effect. Until then, the empty default makes a tap do
        // nothing.
        backArrow.setOnClickListener { onNavigationIconClick() }
        chevronLeft.setOnClickListener { onChevronLeftClick() }
        chevronRight.setOnClickListener { onChevronRightClick() }

        // The seven labels come from formatDay with indexes 0 to 6, so spinner positions,
        // onSpinnerDaySelected and setSelectionDaySpinner all use that range.
        val adapter = ArrayAdapter(context, R.layout.row_spinner_day_calendar, Array(7) { utils.formatDay(context, it) })
        daySpinner.adapter = adapter;
        daySpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, adapter: View?, position: Int, id: Long) {
                onSpinnerDaySelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
    }

    var isBackArrowVisible: Boolean
        get() = backArrow.isVisible
        set(visible) {
        if (visible) backArrow.isVisible = true
        else if (!visible) backArrow.isGone = true
    }

    var isChannelLayoutVisible: Boolean
        get() = channelLayout.isVisible
        set(visible) {
        if (visible) channelLayout.isVisible = true
        else if (!visible) channelLayout.isGone = true
    }

    fun showChevrons() {
        chevronLeft.isVisible = true
        chevronRight.isVisible = true
    }

    var channelPosition: Int = 0
        set(newPosition) {
        field = newPosition
        // The number view is looked up inside the channel layout on every assignment, so setting 3
        // shows the text "3".
        val textView = channelLayout.findViewById<TextView>(ViewIds.row_channel_position)
        textView.text = newPosition.toString()
    }

    fun setSelectionDaySpinner(day: Int) {
        // A selection change made here goes through the same item listener, so
        // onSpinnerDaySelected can run for it too.
        daySpinner.setSelection(day)
    }

    fun setCentralTitle(text: String) {
        centralTitle.text = text
    }

    var onNavigationIconClick: () -> Unit = {}

    var onChevronLeftClick: () -> Unit = {}

    var onChevronRightClick: () -> Unit = {}

    var onSpinnerDaySelected: (day: Int) -> Unit = {}
}
