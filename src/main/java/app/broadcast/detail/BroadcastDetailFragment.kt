/*
 * Shows the full detail screen for one TV broadcast, lets the user set or cancel a reminder alarm
 * for it, and loads a native ad. The fragment is built through newInstance, which stores the
 * broadcast and an optional channel as arguments. onViewCreated looks up every view, reads those
 * arguments back and binds them, choosing the image, labels and visibilities from the broadcast's
 * fields and state. The bell's selected state comes from the view model. onClick either schedules
 * an AlarmManager alarm 15 minutes before the start and records the reminder, or looks the stored
 * reminder up again to cancel its alarm and delete it.
 */
package app.broadcast.detail

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import dagger.android.support.DaggerFragment
import app.alarm.AlarmScheduler
import app.bouquet.BroadcastViewModel
import app.analytics.broadcast.BroadcastAnalyticsLogger
import app.analytics.broadcast.BroadcastAnalytics
import app.prefs.PreferenceUtil
import app.util.DateHelper
import app.util.TimeFormatter
import app.reminder.snackbar.ReminderSnackbar
import fr.ralrovik.ads.nativead.template.TemplateView
import fr.ralrovik.notification.AlarmReceiver
import fr.ralrovik.notification.NotificationReminder
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.content.ChannelContent
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BroadcastDetailFragment : DaggerFragment(), DetailScreen, View.OnClickListener {

    // Business
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var broadcastDetailAnalyticsLogger: BroadcastAnalytics
    @Inject
    lateinit var preferenceUtil: PreferenceUtil
    @Inject
    lateinit var dateUtil: DateHelper
    @Inject
    lateinit var utils: TimeFormatter
    @Inject
    lateinit var alarmScheduler: AlarmScheduler

    /**
     * Both values are read from the fragment arguments in onViewCreated; when the broadcast is
     * absent, nearly all binding and the click listeners are skipped.
     */
    private var broadcast: BroadcastContent? = null
    private var channel: ChannelContent? = null

    // UI
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var toolbarTitle: TextView
    private lateinit var arrowBack: ImageButton
    private lateinit var notificationBell: ImageButton
    private lateinit var picture: ImageView
    private lateinit var hourStart: TextView
    private lateinit var timeGapPrefix: TextView
    private lateinit var timeGap: TextView
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var categories: TextView
    private lateinit var type: TextView
    private lateinit var duration: TextView
    private lateinit var progress: ProgressBar
    private lateinit var titleDesc: TextView
    private lateinit var description: TextView
    private lateinit var channelLogo: ImageView
    private lateinit var channelName: TextView
    private lateinit var channelPositionContainer: ConstraintLayout
    private lateinit var channelPosition: TextView
    private lateinit var descDivider: View
    // ADS
    private lateinit var adNative: TemplateView
    private lateinit var adPlaceholder: ImageView
    /**
     * Gives read-only access from outside the fragment to the private placeholder view.
     */
    val adNativePlaceHolder: ImageView get() = adPlaceholder

    fun getAdNativeView(): TemplateView = adNative

    fun getToolbarTitleView(): TextView = toolbarTitle

    /**
     * Created lazily on first access with the injected factory and scoped to this fragment, so it
     * can only be touched after injection has run.
     */
    val broadcastViewModel: BroadcastViewModel by viewModels(factoryProducer = { viewModelFactory })

    private var viewCache: HashMap<Int, View>? = null

    /**
     * The layout is not attached here; the container is passed only so the root gets the right
     * layout params.
     */
    override fun onCreateView(inflater : LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_broadcast_detail, group, false)
    }

    /**
     * Every lateinit view is assigned before any binding runs, because the code below and onClick
     * would throw on an unassigned view.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        this.appBarLayout = view.findViewById(R.id.broadcast_detail_app_bar_layout)
        this.toolbarTitle = view.findViewById(R.id.broadcast_detail_toolbar_title)
        this.arrowBack = view.findViewById(R.id.broadcast_detail_arrow_back)
        this.notificationBell = view.findViewById(R.id.broadcast_detail_notification)
        this.picture = view.findViewById(R.id.broadcast_detail_picture)
        this.hourStart = view.findViewById(R.id.broadcast_detail_hour_start)
        this.timeGapPrefix = view.findViewById(R.id.broadcast_detail_time_gap_prefix)
        this.timeGap = view.findViewById(R.id.broadcast_detail_time_gap)
        this.title = view.findViewById(R.id.broadcast_detail_title)
        this.subtitle = view.findViewById(R.id.broadcast_detail_subtitle)
        this.categories = view.findViewById(R.id.broadcast_detail_categories)
        this.type = view.findViewById(R.id.broadcast_detail_broadcast_type)
        this.duration = view.findViewById(R.id.broadcast_detail_duration)
        this.progress = view.findViewById(R.id.broadcast_detail_progress_duration)
        this.titleDesc = view.findViewById(R.id.broadcast_detail_title_desc)
        this.description = view.findViewById(R.id.broadcast_detail_desc)
        this.channelLogo = view.findViewById(R.id.broadcast_detail_channel_logo)
        this.channelName = view.findViewById(R.id.broadcast_detail_channels)
        this.channelPositionContainer = view.findViewById(R.id.broadcast_detail_constraint_channel_position)
        // The position text is looked up inside its container rather than from the root view.
        this.channelPosition  = this.channelPositionContainer.findViewById(R.id.row_channel_position)
        this.descDivider = view.findViewById(R.id.row_divider_three)
        this.adNative = view.findViewById(R.id.broadcast_detail_native_ad)
        this.adPlaceholder = view.findViewById(R.id.broadcast_detail_native_ad_placeholder)

        broadcast = arguments?.getParcelable(KEY_BROADCAST)
        channel = arguments?.getParcelable(KEY_CHANNEL)

        broadcast?.let {
            this.hourStart.text = it.startTimeLabel
            // The broadcast builds its own status text from the formatter; the prefix label for it
            // is chosen later from the state.
            this.timeGap.text = it.getStatusText(requireContext(), this.utils)
            this.title.text = it.title
            this.subtitle.text = it.subtitle
            this.duration.text =
                    this.utils.formatDuration(requireContext(), it.startTime, it.stopTime)
            this.channelName.text = it.channelContent?.name

            // An empty or null description hides the divider and the heading together, so no empty
            // section is left on screen.
            this.descDivider.visibility = if (it.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            this.titleDesc.visibility = if (it.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            this.description.text = if (it.description.isNullOrEmpty()) "" else it.description
            this.progress.progress = it.progress
            // This replaces the raw title set a few lines above. A broadcast with titleChannel
            // "Match du soir" and title "Football" shows "Match du soir".
            this.title.text = getTitleText()
            if (it.subtitle.isNullOrEmpty()) {
                this.subtitle.visibility = View.GONE
            } else {
                this.subtitle.visibility = View.VISIBLE
                this.subtitle.text = it.subtitle
            }
            if (!it.categories.isNullOrEmpty()) {
                this.categories.visibility = View.VISIBLE
                // Empty entries are dropped before joining and only the first character is
                // capitalized, so ["sport", "", "football"] becomes "Sport, football".
                this.categories.text = it.categories!!.filter { str -> str.isNotEmpty() }.joinToString(separator = ", ").capitalize()
            } else {
                this.categories.visibility = View.GONE
            }
            // With no channel, or a channel without a logo URL, the built-in no-logo image is
            // shown.
            if (it.channelContent != null) {
                val logoUrl = it.channelContent!!.logoUrl
                if (!logoUrl.isNullOrEmpty()) {
                    Picasso.get().load(logoUrl).into(this.channelLogo)
                } else {
                    this.channelLogo.setImageResource(R.drawable.ic_channel_no_logo)
                }
            } else {
                this.channelLogo.setImageResource(R.drawable.ic_channel_no_logo)
            }
            val channel = this.channel
            // A null position counts as 0, so the row is shown only for a real non-zero position;
            // position 5 shows "5".
            if (channel != null && (channel.position ?: 0) != 0) {
                this.channelPositionContainer.visibility = View.VISIBLE
                this.channelPosition.text = channel.position.toString()
            } else {
                this.channelPositionContainer.visibility = View.GONE
            }

            val programUrl = it.programContent?.logoUrl
            val sportUrl = it.sportContent?.bannerUrl

            // The program logo is preferred over the sport banner. The multisport drawable is the
            // loading placeholder for both and the image when neither URL is set.
            if (!programUrl.isNullOrEmpty()) {
                Picasso.get().load(programUrl).placeholder(R.drawable.ic_multisport).into(this.picture)
            } else if (!sportUrl.isNullOrEmpty()) {
                Picasso.get().load(sportUrl).placeholder(R.drawable.ic_multisport).into(this.picture)
            } else {
                Picasso.get().load(R.drawable.ic_multisport).into(this.picture)
            }

            // Only type 2 gets the upper-cased replay label and types 1 and 0 hide it. Any other
            // value leaves the label's visibility as inflated.
            when(it.broadcastType) {
                2 -> {
                    this.type.visibility = View.VISIBLE
                    this.type.text = getString(R.string.replay).toUpperCase()
                }
                1, 0 -> {
                    this.type.visibility = View.GONE
                }
            }

            when (it.state) {
                BroadcastContent.State.NOT_STARTED -> {
                    this.timeGapPrefix.text = getString(R.string.in_time)
                    setProgressVisible(false)

                    val now = Calendar.getInstance()
                    // This is the dateUtil.elapsedTime value in minutes between now and the start.
                    // With no start time it falls back to 0, so the bell stays hidden.
                    val minutes = it.startTime?.let {
                        dateUtil.elapsedTime(now.getTime(), it, TimeUnit.MINUTES)
                    } ?: 0L
                    // The bell is only offered when the start is more than 15 minutes away
                    setNotificationBellVisible(minutes > 15)
                }
                BroadcastContent.State.RUNNING -> {
                    this.timeGapPrefix.text = getString(R.string.since)
                    setNotificationBellVisible(false)
                    setProgressVisible(true)
                }
                BroadcastContent.State.ENDED -> {
                    this.timeGapPrefix.text = getString(R.string.program_ended)
                    setNotificationBellVisible(false)
                    setProgressVisible(false)
                }
            }

            // Both listeners are registered only when a broadcast exists, so without one neither
            // the bell nor the back arrow reacts.
            this.notificationBell.setOnClickListener(this)
            this.arrowBack.setOnClickListener(this)
        }

        // The app bar listener and the ad listeners each receive this fragment. The ad request is
        // made whether or not a broadcast was passed.
        this.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))
        val adLoader = AdLoader.Builder(requireContext(), getString(R.string.ad_native_unit_id_test))
                .forUnifiedNativeAd(AdLoadListener(this))
                .withAdListener(AdFailedListener(this))
                .build()
        adLoader.loadAd(AdRequest.Builder().build())
        // The open event is logged only when the broadcast has an id.
        broadcast?.let {
            it.id?.let {
                broadcastDetailAnalyticsLogger.openBroadcastDetail(it.toString())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The native ad is released together with the view it is shown in, not when the fragment
        // itself is destroyed.
        adNative.destroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewCache?.clear()
    }

    /**
     * The title is chosen in order: titleChannel, then title, then the no-title string. The string
     * is also returned when no broadcast is set, so callers always get text.
     */
    fun getTitleText(): String? {
        val broadcast = this.broadcast ?: return getString(R.string.no_title)
        return if (! broadcast.titleChannel.isNullOrEmpty())
            broadcast.titleChannel
        else if(! broadcast.title.isNullOrEmpty())
            broadcast.title
        else
            getString(R.string.no_title)
    }

    /**
     * Show or hide the notification bell.
     */
    private fun setNotificationBellVisible(isVisible: Boolean) {
        if (isVisible) {
            this.notificationBell.visibility = View.VISIBLE
            // The lookup is asynchronous. The bell's selected state is set by the success
            // callback, and failures are only logged. A missing broadcast id is queried as 0.
            broadcastViewModel.isReminderScheduled(
                    this.broadcast?.id ?: 0,
                    ::setBellSelected,
                    ::logFindFailed
            )
        } else {
            this.notificationBell.visibility = View.GONE
        }
    }

    private fun setBellSelected(selected : Boolean) {
        this.notificationBell.isSelected = selected
    }

    private fun logFindFailed(e : Throwable) {
        broadcastDetailAnalyticsLogger.logFindBroadcastFailed(e)
    }

    private fun setProgressVisible(isVisible: Boolean) {
        this.progress.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The bell is toggled first and the branch follows its new state: selected schedules a
     * reminder, deselected cancels one.
     */
    override fun onClick(v: View) {
        if (v === this.notificationBell) {
            this.notificationBell.isSelected = !this.notificationBell.isSelected
            if (this.notificationBell.isSelected) {
                ReminderSnackbar.make(v).show()
                broadcast?.let { broadcast ->
                    broadcast.startTime?.let { date ->
                        val context = requireContext()
                        // Reminder ids come from a counter kept in preferences. A stored 0, or no
                        // stored value, yields 1 and that is written back. apply() persists the
                        // new value asynchronously.
                        val id = preferenceUtil.getInt(context, "notification_id", 0) + 1
                        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                        val editor = prefs.edit()
                        editor.putInt("notification_id", id)
                        editor.apply()
                        val reminder = NotificationReminder(
                                id,
                                broadcast.id ?: 0,
                                getString(R.string.broadcast_reminder),
                                getTitleText().toString(),
                                R.mipmap.ic_launcher,
                                date)

                        // The alarm, intent and pending intent all use the scheduler's context
                        // rather than the fragment's context.
                        val alarmManager = alarmScheduler.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        val extras = Bundle()
                        extras.putParcelable("reminder_extra", reminder)
                        val intent = Intent(alarmScheduler.context, AlarmReceiver::class.java)
                        intent.putExtra("bundle_extra", extras)
                        // The reminder id is the request code, so a later PendingIntent with the
                        // same receiver and code matches this one. FLAG_UPDATE_CURRENT replaces
                        // the extras of an existing match.
                        val pendingIntent = PendingIntent.getBroadcast(alarmScheduler.context, reminder.id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        val calendar = Calendar.getInstance(Locale.getDefault())
                        calendar.time = reminder.date
                        // The reminder fires 15 minutes before the broadcast starts
                        calendar.add(Calendar.MINUTE, -15)
                        // On releases below KitKat, set() is exact. KitKat up to M needs setExact
                        // for exact timing, and from M on setExactAndAllowWhileIdle lets the alarm
                        // fire during Doze.
                        when {
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ->
                                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.M ->
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
                            else ->
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
                        }

                        // The id is stored on the broadcast before it is saved, so cancelling can
                        // later rebuild a PendingIntent with the same request code.
                        broadcast.notificationId = reminder.id
                        broadcastViewModel.addReminder(broadcast)
                    }
                }
            } else {
                broadcast?.let {
                    it.id?.let { id ->
                        // The stored reminder is read first: its notification id is the request code
                        // its alarm was set with (a broadcast fetched again carries none). Then the
                        // alarm is cancelled and the reminder deleted. AlarmManager matches the
                        // receiver class and the request code but ignores extras, so the extra added
                        // below does not change which alarm is cancelled.
                        broadcastViewModel.fetchBroadcast(id, { stored ->
                            val notificationId = stored.notificationId ?: 0
                            // The extra does not affect matching, so the cancel targets whichever
                            // alarm was registered with this request code and receiver.
                            val intent = Intent(alarmScheduler.context.applicationContext, AlarmReceiver::class.java)
                            intent.putExtra("notification_id_extra", notificationId)
                            val pendingIntent = PendingIntent.getBroadcast(alarmScheduler.context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                            (alarmScheduler.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
                            // The reminder is deleted only after the stored record was found. If
                            // the lookup fails, the alarm and the record both remain and only the
                            // error is logged.
                            broadcastViewModel.cancelReminder(id)
                        }, ::logFindFailed)
                    }
                }
            }
            // The logged flag is the bell's state after the toggle, so true means a reminder was
            // just requested.
            broadcast?.let {
                it.id?.let { id ->
                    broadcastDetailAnalyticsLogger.logBellScheduled(id.toString(), this.notificationBell.isSelected)
                }
            }
        } else if (v === this.arrowBack) {
            // Back navigation is delegated to the activity, and the event is logged afterwards.
            activity?.onBackPressed()
            broadcastDetailAnalyticsLogger.analytics.logEvent("broadcast_detail_toolbar_back", null)
        }
    }

    companion object {

        /**
         * These keys are shared by newInstance and onViewCreated; changing one side alone would
         * make the arguments read back as null.
         */
        private const val KEY_BROADCAST = "broadcast"
        private const val KEY_CHANNEL = "channel"

        /**
         * This is the entry point for creating the screen. A null channel is stored as is and
         * simply hides the position row.
         */
        fun newInstance(broadcastContent: BroadcastContent, channel: ChannelContent?): BroadcastDetailFragment {
            return BroadcastDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_BROADCAST, broadcastContent)
                    putParcelable(KEY_CHANNEL, channel)
                }
            }
        }
    }
}
