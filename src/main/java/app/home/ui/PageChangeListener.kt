package app.home.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import fr.ralrovik.tv.data.view.LiveSection

/**
 * Keeps the toolbar and hour row in step with the page the pager shows.
 */
class PageChangeListener(
  val homeFragment: HomeFragment
) : ViewPager.OnPageChangeListener {

  override fun onPageSelected(position: Int) {
    /*
     * First step : keep the day spinner of the toolbar in sync with the selected page
     */
    homeFragment.toolbarCalendarView.setSelectionDaySpinner(position)

    /*
     * Then sync the hour section row with the selected day, without logging analytics
     */
    homeFragment.run {
      if (channel == null) {
        // Keeps the section selection made below from being logged as a user action.
        suppressAnalytics = true
        if (position == 1) {
          hourSectionView.selectTarget()
        } else {
          var activeSection = hourSectionView.activeTimeSection
          if (activeSection is LiveSection) {
            // Live only applies to today, so other days fall back to the latest hour section.
            activeSection = hourSectionView.getLatestHourSection()
          }
          hourSectionView.setSelection(activeSection)
        }
      }
    }

    // Show or hide the toolbar chevrons based on the selected day page
    val toolbarView = homeFragment.toolbarCalendarView
    when (position) {
      0 -> {
        toolbarView.chevronLeft.visibility = View.GONE
        toolbarView.chevronRight.visibility = View.VISIBLE
      }
      1 -> {
        toolbarView.showChevrons()
      }
      // Page 6 is the last day page, which is pageCount - 1.
      6 -> {
        toolbarView.chevronRight.visibility = View.GONE
        toolbarView.chevronLeft.visibility = View.VISIBLE
      }
      else -> {
        toolbarView.showChevrons()
      }
    }
  }

  override fun onPageScrolled(
    position: Int,
    positionOffset: Float,
    positionOffsetPixels: Int
  ) {
  }

  override fun onPageScrollStateChanged(state: Int) {}
}
