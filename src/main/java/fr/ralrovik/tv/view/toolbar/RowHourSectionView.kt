package fr.ralrovik.tv.view.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.view.HourSection
import fr.ralrovik.tv.data.view.LiveSection
import fr.ralrovik.tv.data.view.TimeSection
import java.util.Calendar

/**
 * The hour row above the day pages: a Live section (the row's target), then one section per
 * three hours of the day. A tap or a setSelection call selects a section and, while the listener
 * is enabled, reports it with the section's view and position.
 */
class RowHourSectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    private val sections: List<TimeSection> =
        listOf(LiveSection(context.getString(R.string.hour_section_live))) +
            (0 until 24 step HOURS_PER_SECTION).map { HourSection(it, 0, it + HOURS_PER_SECTION) }

    private val row = LinearLayout(context)
    private var listener: ((View, TimeSection, Int) -> Unit)? = null
    private var listenerEnabled = true

    var activeTimeSection: TimeSection = sections[0]
        private set

    val isAtTargetPosition: Boolean
        get() = activeTimeSection is LiveSection

    init {
        isHorizontalScrollBarEnabled = false
        addView(row)
        val inflater = LayoutInflater.from(context)
        sections.forEachIndexed { position, section ->
            val item = inflater.inflate(R.layout.row_hour_section_item, row, false) as TextView
            item.text = when (section) {
                is HourSection -> context.getString(R.string.hour_section_start_end, section.hour, section.endHour)
                else -> (section as LiveSection).text
            }
            item.setOnClickListener { select(position) }
            row.addView(item)
        }
        row.getChildAt(0).isSelected = true
    }

    fun setOnItemSelectedListener(listener: (View, TimeSection, Int) -> Unit) {
        this.listener = listener
    }

    fun setListenerEnabled(enabled: Boolean) {
        listenerEnabled = enabled
    }

    fun selectTarget() = select(0)

    /**
     * The last hour section begun by now, e.g. 9h-12h at 10:30.
     */
    fun getLatestHourSection(): HourSection {
        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        return sections.filterIsInstance<HourSection>().last { it.hour <= hour }
    }

    fun setSelection(section: TimeSection) = select(sections.indexOf(section))

    /**
     * Selects the hour section holding the calendar's hour of day.
     */
    fun setSelection(calendar: Calendar) {
        val hour = calendar[Calendar.HOUR_OF_DAY]
        setSelection(sections.first { it is HourSection && hour >= it.hour && hour < it.endHour })
    }

    private fun select(position: Int) {
        activeTimeSection = sections[position]
        for (i in 0 until row.childCount) {
            row.getChildAt(i).isSelected = i == position
        }
        val item = row.getChildAt(position)
        smoothScrollTo(item.left, 0)
        if (listenerEnabled) {
            listener?.invoke(item, activeTimeSection, position)
        }
    }

    private companion object {
        const val HOURS_PER_SECTION = 3
    }
}
