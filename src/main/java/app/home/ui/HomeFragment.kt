/*
 * Shows a pager of seven day pages, from yesterday to five days ahead, each a
 * BroadcastListFragment that can be narrowed to the sport or channel passed in the arguments. The
 * pager sits under a calendar toolbar and an hour section row, with an ad banner. onCreate reads
 * the arguments, and onViewCreated binds the views before calling setupViews, which builds the
 * pages, the adapter, the toolbar and every listener. PageChangeListener calls back into this
 * fragment's toolbar and hour row whenever a page is selected. suppressAnalytics is set by that
 * listener and cleared by onTimeSectionSelected, so a section chosen while it is set is not
 * logged.
 */
package app.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.analytics.home.HomeAnalytics
import app.broadcast.list.BroadcastListFragment
import app.extensions.navigateBack
import app.extensions.toAnalyticsLabel
import app.ui.FragmentTabAdapter
import app.ui.toolbar.CalendarToolbar
import app.ui.toolbar.CalendarToolbarHost
import app.util.TimeFormatter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import dagger.android.support.DaggerFragment
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.content.SportContent
import fr.ralrovik.tv.data.view.HourSection
import fr.ralrovik.tv.data.view.LiveSection
import fr.ralrovik.tv.data.view.TimeSection
import fr.ralrovik.tv.view.toolbar.RowHourSectionView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class HomeFragment : DaggerFragment(), CalendarToolbarHost {

  @Inject lateinit var homeAnalyticsLogger: HomeAnalytics
  @Inject lateinit var utils: TimeFormatter

  /**
   * Read from the arguments in onCreate and handed to every day page; a null value means that
   * filter is not applied.
   */
  var sport: SportContent? = null
  var channel: ChannelContent? = null

  /**
   * PageChangeListener hard-codes 6 as the last page for hiding the right chevron, so it must
   * change along with this count.
   */
  val pageCount = 7

  /**
   * Cleared at the end of every onTimeSectionSelected call, in both branches, so it only mutes the
   * next section selection.
   */
  var suppressAnalytics = false

  lateinit var appBarLayout: AppBarLayout
  lateinit var hourSectionView: RowHourSectionView
  lateinit var viewpager: ViewPager
  lateinit var toolbarCalendarView: CalendarToolbar
  lateinit var containerHourSection: ConstraintLayout
  lateinit var adBanner: AdView

  lateinit var pagerAdapter: FragmentTabAdapter
  /**
   * Cleared and refilled in setupViews, so a recreated view does not stack a second set of pages.
   */
  val fragments = mutableListOf<Fragment>()

  override fun onPause() {
    super.onPause()
    adBanner.pause()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_home, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewpager = view.findViewById(R.id.fragment_home_pager)
    appBarLayout = view.findViewById(R.id.fragment_home_toolbar)
    adBanner = view.findViewById(R.id.fragment_home_adview_banner)
    containerHourSection = view.findViewById(R.id.fragment_home_container_hour_section)
    hourSectionView = containerHourSection.findViewById(R.id.row_hour_section)
    setupViews()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Without arguments, sport and channel stay null and the fragment shows the unfiltered home.
    arguments?.let {
      sport = it.getParcelable(ARG_SPORT)
      channel = it.getParcelable(ARG_CHANNEL)
    }
  }

  /**
   * Builds the day pages, the toolbar and the hour row once the views are bound; a recreated view
   * builds them again.
   */
  private fun setupViews() {
    if (activity == null) {
      return
    }

    // Page 0 is yesterday, page 1 is today
    fragments.clear()
    repeat(pageCount) { dayIndex ->
      val calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, dayIndex - 1) }
      val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
      val fragment = BroadcastListFragment.newInstance(dayIndex, date, sport, channel)
      // The list was just cleared, so inserting at dayIndex appends in order.
      fragments.add(dayIndex, fragment)
    }

    pagerAdapter = FragmentTabAdapter(childFragmentManager)
    pagerAdapter.setFragments(fragments)

    viewpager.adapter = pagerAdapter

    viewpager.currentItem = 1
    // A limit equal to the page count keeps every day page alive when it is off screen.
    viewpager.offscreenPageLimit = pageCount
    val pageChangeListener = PageChangeListener(this)
    viewpager.addOnPageChangeListener(pageChangeListener)
    // The first selection is posted because setting currentItem before the listener was added
    // fires nothing. Posting also defers the call until toolbarCalendarView, which the listener
    // reads, has been assigned below.
    viewpager.post { pageChangeListener.onPageSelected(1) }

    toolbarCalendarView = CalendarToolbar(requireContext(), host = this, utils = utils)

    // In channel mode the hour row is hidden, and the channel layout appears only for a position
    // above zero.
    channel?.also {
      containerHourSection.visibility = View.GONE

      it.position?.also { position ->
        if (position > 0) {
          toolbarCalendarView.isChannelLayoutVisible = true
          toolbarCalendarView.channelPosition = it.position ?: 0
        }
      }
    }

    toolbarCalendarView.isBackArrowVisible = (sport != null || channel != null)

    appBarLayout.addView(toolbarCalendarView)

    // When both filters are set, the sport name wins the title.
    val title =
      when {
        sport != null -> "${sport?.name}"
        channel != null -> "${channel?.name}"
        else -> null
      }
    if (title == null) {
      toolbarCalendarView.centralTitle.visibility = View.GONE
      toolbarCalendarView.centralLogo.visibility = View.VISIBLE
    } else {
      toolbarCalendarView.centralTitle.visibility = View.VISIBLE
      toolbarCalendarView.centralLogo.visibility = View.GONE
      toolbarCalendarView.setCentralTitle(title)
    }

    // Starts on index 1 to match the pager's initial page, today.
    toolbarCalendarView.setSelectionDaySpinner(1)
    toolbarCalendarView.onNavigationIconClick = {
      fragmentManager.navigateBack()
      homeAnalyticsLogger.logBackClicked()
    }
    // Each chevron moves one page without animation; PageChangeListener hides a chevron at either
    // end of the pager.
    toolbarCalendarView.onChevronLeftClick = {
      viewpager.setCurrentItem(viewpager.currentItem - 1, false)
      homeAnalyticsLogger.logChevronChanged("left")
    }
    toolbarCalendarView.onChevronRightClick = {
      viewpager.setCurrentItem(viewpager.currentItem + 1, false)
      homeAnalyticsLogger.logChevronChanged("right")
    }
    // The label is for analytics only. Index 3 gives "J+2". The spinner also reports the
    // selections made for page changes; those are already the current page and are skipped.
    toolbarCalendarView.onSpinnerDaySelected = spinner@{
      if (it == viewpager.currentItem) return@spinner
      viewpager.setCurrentItem(it, false)
      val title =
        when (it) {
          0 -> getString(R.string.yesterday)
          1 -> getString(R.string.today)
          2 -> getString(R.string.tomorrow)
          else -> "J+${it - 1}"
        }
      homeAnalyticsLogger.logDayChanged(title.toAnalyticsLabel())
    }

    hourSectionView.setOnItemSelectedListener { _, section, _: Int ->
      onTimeSectionSelected(section)
    }
    adBanner.loadAd(AdRequest.Builder().build())
  }

  /**
   * LiveSection targets today's page: if today is already shown, it turns on the running filter;
   * otherwise it jumps to page 1, which fires PageChangeListener.onPageSelected.
   */
  fun onTimeSectionSelected(section: TimeSection) {
    when (section) {
      is LiveSection -> {
        if (viewpager.currentItem == 1) {
          val fragment = pagerAdapter.getFragment(viewpager.currentItem) as BroadcastListFragment
          fragment.updateRunningFilter(true)
        } else {
          viewpager.setCurrentItem(1, false)
        }
        if (!suppressAnalytics) {
          homeAnalyticsLogger.logLiveClicked()
        }
      }
      is HourSection -> {
        // The cast holds because every page built in setupViews is a BroadcastListFragment.
        val fragment = pagerAdapter.getFragment(viewpager.currentItem) as BroadcastListFragment
        // Only today's page has a running filter to turn off when an hour is picked.
        if (viewpager.currentItem == 1) {
          fragment.updateRunningFilter(false)
        }
        // The loop scrolls to the first BroadcastContent whose start hour is at or after the
        // selected hour. For hour 20 with starts at 18:30, 19:45 and 20:15, it scrolls to index 2.
        // If no item matches, the list does not move.
        if (fragment.contents.isNotEmpty()) {
          val cal = Calendar.getInstance()
          // Scroll to the first broadcast starting at or after the selected hour
          for ((index, broadcast) in fragment.contents.withIndex()) {
            if (broadcast is BroadcastContent) {
              // A missing start time is replaced by the current time.
              cal.time = broadcast.startTime ?: Date()
              if (cal[Calendar.HOUR_OF_DAY] >= section.hour) {
                (fragment.recyclerView.layoutManager as LinearLayoutManager)
                  .scrollToPositionWithOffset(index, 0)
                break
              }
            }
          }
        }
        if (!suppressAnalytics) {
          homeAnalyticsLogger.logHourSectionChanged(
            this.resources.getString(
              R.string.hour_section_start_end,
              section.hour,
              section.endHour
            )
          )
        }
      }
    }
    suppressAnalytics = false
  }

  companion object {
    private const val ARG_SPORT = "sport"
    private const val ARG_CHANNEL = "channel"

    /**
     * Either argument may be null; passing null for both gives the unfiltered home screen.
     */
    fun newInstance(sport: SportContent?, channel: ChannelContent?): HomeFragment =
      HomeFragment().apply {
        arguments = Bundle().apply {
          putParcelable(ARG_SPORT, sport)
          putParcelable(ARG_CHANNEL, channel)
        }
      }
  }
}
