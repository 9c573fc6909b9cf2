/*
 * Opens My reminders from a started MainActivity. First the Room database tv_database is seeded
 * with reminded broadcasts and an exact alarm is scheduled for each one. The list's rows are then
 * read back from its RecyclerView. Tests cover the section order and row contents, a tap opening
 * the detail, swipe with undo and timed deletion, and the back arrow. A local TvApiServer answers
 * for both the api_url preference and Remote Config's backend. Waits combine main-looper idling
 * with real sleeps, since database work happens on other threads.
 */
package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.room.Room
import app.broadcast.detail.BroadcastDetailFragment
import app.main.fragment.RootFragment
import app.network.di.ServiceProviders
import app.reminder.adapter.MyRemindersFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.picasso.PicassoProvider
import fr.ralrovik.notification.AlarmReceiver
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.content.SportContent
import fr.ralrovik.tv.data.db.TvRoomDatabase
import fr.ralrovik.tv.ui.main.MainActivity
import kotlinx.android.synthetic.main.activity_main.navigation
import kotlinx.android.synthetic.main.activity_main.viewpager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowSystemClock
import tvapi.TvApiServer
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.Executors

/** Settings' My reminders, opened from the app's start as the settings row opens it, on reminders stored earlier. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class MyRemindersTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Rows stored here through this database are the ones the started activity lists and later
     * changes.
     */
    private val db = Room.databaseBuilder(app, TvRoomDatabase::class.java, "tv_database").build()
    private val server = TvApiServer().start()

    @Before
    fun clockAtNowAndProviders() {
        // Moves Robolectric's clock forward by its gap to the JVM's wall clock, so reminders
        // placed relative to now fall into the expected sections.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystem.currentTimeMillis()))
        // as Android creates the manifest's providers at start (Picasso takes its context from it)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "fr.ralrovik.tv.com.squareup.picasso")
    }

    @After
    fun tearDown() {
        server.shutdown()
        // backendValues is static, so this server's address is cleared before the next test.
        FirebaseRemoteConfig.backendValues.clear()
    }

    /** A reminded broadcast from [from] to [to] minutes from now (its stored utc dates shifted as the app shifts them). */
    private fun reminder(id: Int, title: String, from: Long, to: Long, notificationId: Int = id): BroadcastContent {
        // utc(t) subtracts the default zone's offset. Under UTC+1, for example, from = 120 gives a
        // utcStart of now + 2 h - 1 h. The startTime read back later is then the local start.
        val now = System.currentTimeMillis()
        fun utc(t: Long) = Date(t - TimeZone.getDefault().getOffset(t))
        return BroadcastContent(id = id, title = title, utcStart = utc(now + from * 60_000), utcStop = utc(now + to * 60_000),
            notificationId = notificationId, channelContent = ChannelContent(id = 1, name = "Canal", logoUrl = null),
            sportContent = SportContent(id = 1, name = "Football", icon = "f1e3"))
    }

    /**
     * Runs the block on a throwaway single thread and waits for its result. Room refuses
     * main-thread queries unless told otherwise, and the executor is shut down even when the block
     * throws.
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().run { try { submit(block).get() } finally { shutdown() } }

    /** Stores [reminders] with an alarm each, set as the detail screen sets it. */
    private fun store(vararg reminders: BroadcastContent) {
        io { db.broadcastDao().insertAll(reminders.toList()) }
        // The alarm fires at the reminder's start time, and its PendingIntent is keyed by the
        // notification id used as request code.
        reminders.forEach { alarms().setExact(AlarmManager.RTC_WAKEUP, it.startTime!!.time, alarm(it.notificationId!!)) }
    }

    private fun alarms() = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    /**
     * With the same request code and the same intent, this matches a PendingIntent already made
     * for that code, and FLAG_UPDATE_CURRENT keeps it.
     */
    private fun alarm(requestCode: Int) =
        PendingIntent.getBroadcast(app, requestCode, Intent(app, AlarmReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
    /**
     * Request codes of the alarms still scheduled, in ascending order, so a cancelled alarm is
     * missing from the list.
     */
    private fun alarmCodes() = shadowOf(alarms()).scheduledAlarms.map { shadowOf(it.operation).requestCode }.sorted()

    /** Starts the app, goes to the Settings tab and opens My reminders as its row does. */
    private fun openReminders(): MainActivity {
        // Both the preference and Remote Config's backend point at the server, so the app's start
        // uses the same address either way.
        ServiceProviders().providePreferenceStore().setString(app, "api_url", server.url)
        FirebaseRemoteConfig.backendValues["api_url"] = server.url
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Switching to the Settings tab first makes the reminders screen open from there.
        // backArrowReturnsToSettings depends on this.
        activity.navigation.selectedItemId = R.id.navigation_settings
        idle()
        activity.showMyReminders()
        idle()
        return activity
    }

    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Fails after 10 s of real time. Each round advances the fake main looper by 20 ms and sleeps
     * 10 ms, so both UI posts and background threads move on.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            idle(20)
            Thread.sleep(10)
        }
    }

    /**
     * Looks only inside RootFragment children and takes the last match, the screen most recently
     * added.
     */
    private inline fun <reified T : Fragment> MainActivity.screen(): T? =
        supportFragmentManager.fragments.filterIsInstance<RootFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().lastOrNull()

    private fun MainActivity.reminders() = screen<MyRemindersFragment>()!!

    /**
     * Returns the row views only when every adapter position has one bound. Otherwise it returns
     * an empty list, so a size check waits for a complete layout.
     */
    private fun MyRemindersFragment.rows(): List<View> {
        val count = recyclerView.adapter?.itemCount ?: 0
        return (0 until count).mapNotNull { recyclerView.findViewHolderForAdapterPosition(it)?.itemView }.takeIf { it.size == count }.orEmpty()
    }

    /** Section title or reminder title of each row. */
    private fun MyRemindersFragment.names() = rows().map {
        (it.findViewById<TextView>(R.id.row_list_title_section) ?: it.findViewById(R.id.reminder_title)).text.toString()
    }

    /**
     * Texts of all shown TextViews, collected depth-first. A hidden view hides its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).find(text) }.firstOrNull()
        else -> null
    }

    /** Drags [row] across most of the list's width, as a finger does. */
    private fun MyRemindersFragment.swipe(row: View) {
        // Starts 20 px from the left and moves 8% of the width per step, over ten steps 16 ms
        // apart. On a 1000 px list that runs from 20 to 820 px. The final 600 ms idle lets the
        // swipe animation settle.
        val list = recyclerView
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        fun event(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 16L, action, 20f + step * list.width * 0.08f, y, 0)
        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0))
        for (step in 1..10) list.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, step))
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10))
        idle(600)
    }

    @Test
    fun listsRemindersBySectionWithTheirRowsAndDropsThoseBeforeYesterday() {
        // From now the four reminders are at +2 h to +3 h (coming), -30 to +30 min (running), -2 h
        // to -1 h (ended) and -72 h to -71 h, since 4,320 minutes is three days.
        val coming = reminder(900001, "Match à venir", 120, 180)
        store(coming, reminder(900002, "Match en cours", -30, 30), reminder(900003, "Match terminé", -120, -60),
            reminder(900004, "Vieux match", -4320, -4260))
        val screen = openReminders().reminders()
        // Three section titles and three reminders make six rows. The three-day-old reminder is
        // not listed.
        await { screen.names().size == 6 }

        assertEquals(listOf("À venir", "Match à venir", "En cours", "Match en cours", "Terminés", "Match terminé"), screen.names())
        val row = screen.rows()[1]
        val start = Calendar.getInstance().apply { time = coming.startTime!! }
        // The start time is formatted the way the row prints it. For example, 14:05 becomes
        // "14h05".
        val hhmm = "%02dh%02d".format(start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE))
        assertTrue(row.findViewById<TextView>(R.id.reminder_date_start).text.endsWith(" à $hhmm"))
        assertNotNull(row.findViewById<android.widget.ImageView>(R.id.reminder_channel_logo).drawable)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.reminder_sport_logo_font).visibility)
        // Row 5 is the ended reminder, drawn selected.
        assertTrue(screen.rows()[5].isSelected)
        // the reminder from before yesterday is gone from the database as well
        val stored = io { db.broadcastDao().getAll() }.map { it.id }
        assertTrue(stored.containsAll(listOf(900001, 900002, 900003)) && 900004 !in stored)
    }

    @Test
    fun noReminderShowsTheNoDataMessage() {
        val screen = openReminders().reminders()
        // The no-data view only shows once the empty result has arrived.
        await { screen.noDataView.isShown }
        assertEquals(app.getString(R.string.no_reminder), screen.noDataView.text.toString())
    }

    @Test
    fun tappingAReminderOpensItsDetail() {
        store(reminder(900001, "Match à venir", 120, 180))
        val activity = openReminders()
        val screen = activity.reminders()
        await { screen.names().size == 2 }
        // Row 0 is the "À venir" title, so row 1 is the reminder itself.
        screen.rows()[1].performClick()
        idle()
        val detail = activity.screen<BroadcastDetailFragment>()!!
        assertTrue(texts(detail.requireView()).contains("Match à venir"))
    }

    @Test
    fun swipeRemovesTheRowUndoPutsItBackAndTimeoutDeletesTheReminderAndItsAlarm() {
        // "Second" starts at +60 min, before "Premier" at +120 min, so it is listed first in the
        // section.
        store(reminder(900001, "Premier", 120, 180, notificationId = 1), reminder(900002, "Second", 60, 90, notificationId = 2))
        val activity = openReminders()
        val screen = activity.reminders()
        await { screen.names().size == 3 }
        assertEquals(listOf("À venir", "Second", "Premier"), screen.names())

        // a title row stays put
        screen.swipe(screen.rows()[0])
        assertEquals(3, screen.names().size)

        screen.swipe(screen.rows()[1])
        assertEquals(listOf("À venir", "Premier"), screen.names())
        val root = activity.window.decorView
        assertNotNull(root.find(app.getString(R.string.snack_bar_reminder_deleted)))
        root.find(app.getString(R.string.snack_bar_undo))!!.performClick()
        idle()
        await { screen.names() == listOf("À venir", "Second", "Premier") }
        // The restored row is drawn back in place, with no leftover swipe offset.
        assertEquals(0f, screen.rows()[1].translationX)

        screen.swipe(screen.rows()[1])
        // Four seconds of fake time pass with no undo, so the removal goes through.
        idle(4_000)
        // The stored broadcast stays readable by id, with its notificationId set to 0 once the
        // removal goes through.
        await { screen.names() == listOf("À venir", "Premier") && io { db.broadcastDao().getById(900002) }.notificationId == 0 }
        // Only the alarm with request code 1 ("Premier") is still scheduled. The alarm for code 2
        // is gone.
        assertEquals(listOf(1), alarmCodes())
    }

    @Test
    fun backArrowReturnsToSettings() {
        val activity = openReminders()
        val screen = activity.reminders()
        screen.requireView().findViewById<View>(R.id.toolbar_text_back_arrow).performClick()
        idle()
        assertEquals(null, activity.screen<MyRemindersFragment>())
        // Index 3 is the pager position that openReminders reached by selecting the Settings tab.
        assertEquals(3, activity.viewpager.currentItem)
    }
}
