/*
 * Checks BroadcastViewModel with BroadcastRepository over DataRig. It covers fetching a day's
 * broadcasts, optionally narrowed to a channel or a sport, and falling back to the stored
 * broadcasts when the server is down. It also covers adding, finding, removing and cancelling
 * reminders, and dropping old reminders before grouping the rest as coming, running or past.
 * broadcasts collects every list the view model emits, and refresh returns the ids of the list
 * emitted in answer to one call. Database state is read through io and polled with await.
 */
package app.bouquet

import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.DataRig
import fr.ralrovik.tv.data.await
import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.day
import fr.ralrovik.tv.data.io
import fr.ralrovik.tv.data.next
import fr.ralrovik.tv.data.repository.BroadcastRepository
import fr.ralrovik.tv.data.values
import fr.ralrovik.tv.data.view.TitleSection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class BroadcastViewModelTest {
    private val rig = DataRig()
    private val repository = BroadcastRepository(rig.api, rig.db)
    private val viewModel = BroadcastViewModel(repository)
    private val broadcasts = viewModel.broadcasts.values()

    @After
    fun tearDown() = rig.close()

    private fun List<BroadcastContent>.ids() = map { it.id }

    private val hour = 3600_000L
    /**
     * Read once per test instance; every broadcast built below is placed relative to this instant.
     */
    private val now = System.currentTimeMillis()

    /** A reminder from [start] to [stop] ms after now. */
    private fun broadcast(id: Int, start: Long, stop: Long) =
        BroadcastContent(id = id, notificationId = id, utcStart = Date(now + start), utcStop = Date(now + stop)).apply {
            // The local start and stop times are set to the same instants as the UTC fields.
            startTime = Date(now + start)
            stopTime = Date(now + stop)
        }

    private fun refresh(day: String, channelId: Int, sportId: Int) =
        broadcasts.next { viewModel.refreshBroadcasts(day, channelId, sportId) }.ids()

    /** Fetches today's broadcasts and waits until they are stored. */
    private fun storeToday() {
        refresh(day(0), 0, 0)
        await { io { repository.getAllBroadcasts() }.size == 6 }
    }

    @Test
    fun broadcastsOfADayOptionallyForAChannelOrASport() {
        // The order follows the reply rather than the ids.
        assertEquals(listOf(9010, 9011, 9012, 9015, 9014, 9013), refresh(day(0), 0, 0))
        assertEquals(listOf(9020), refresh(day(1), 3, 0))
        assertEquals(listOf(9015, 9013), refresh(day(0), 0, 1))
        // The next day's fetch stores one more broadcast: the 6 from today plus 9020 makes 7.
        await { io { repository.getAllBroadcasts() }.size == 7 }
        // No day: every broadcast the API gives, yesterday's too
        assertEquals(15, broadcasts.next { viewModel.refreshBroadcasts(null, 0, 0) }.size)
    }

    @Test
    fun failedFetchDeliversTheStoredBroadcasts() {
        storeToday()
        // With the server down, every fetch fails, so the lists below come from the database.
        rig.server.shutdown()
        assertEquals(listOf(9010, 9011, 9012, 9015, 9014, 9013), refresh(day(0), 0, 0))
        // Channel 3 and sport 1 only: channel 31 and sport 12 share their first digits
        assertEquals(listOf(9010), refresh(day(0), 3, 0))
        assertEquals(listOf(9015, 9013), refresh(day(0), 0, 1))
        // Nothing is stored for the next day, so the list is empty.
        assertEquals(emptyList<Int>(), refresh(day(1), 0, 0))
    }

    @Test
    fun failedFetchWithAnEmptyDayDeliversTheNextDayFromNow() {
        // Broadcast 1 started an hour ago; 2 runs in one to two hours, 3 in 22 to 23 hours, and 4
        // in 26 to 27 hours.
        io { rig.db.broadcastDao().insertAll(listOf(broadcast(1, -hour, hour), broadcast(2, hour, 2 * hour),
            broadcast(3, 22 * hour, 23 * hour), broadcast(4, 26 * hour, 27 * hour))) }
        rig.server.shutdown()
        // An empty day keeps the broadcasts starting within the coming day: 2 and 3. Broadcast 1
        // has already started and 4 is too far ahead.
        assertEquals(listOf(2, 3), broadcasts.next { viewModel.refreshBroadcasts("", 0, 0) }.ids())
    }

    @Test
    fun remindersAreAddedFoundRemovedAndCancelled() {
        storeToday()
        val reminders = viewModel.reminders.values()
        val match = broadcasts.last().first { it.id == 9013 }
        // The notification id set before adding is read back below as 7.
        match.notificationId = 7
        viewModel.addReminder(match)
        await { reminders.lastOrNull()?.ids() == listOf(9013) }

        var scheduled: Boolean? = null
        viewModel.isReminderScheduled(9013, { scheduled = it }, {})
        await { scheduled != null }
        assertEquals(true, scheduled)
        scheduled = null
        viewModel.isReminderScheduled(9011, { scheduled = it }, {})
        await { scheduled != null }
        assertEquals(false, scheduled)
        // A stored broadcast with no notification id is reported as not scheduled.
        io { rig.db.broadcastDao().insert(BroadcastContent(id = 1, notificationId = null)) }
        scheduled = null
        viewModel.isReminderScheduled(1, { scheduled = it }, {})
        await { scheduled != null }
        assertEquals(false, scheduled)

        var found: BroadcastContent? = null
        viewModel.fetchBroadcast(9013, { found = it }, {})
        await { found != null }
        assertEquals(7, found!!.notificationId)
        assertEquals("Marseille - Paris", found!!.title)

        match.notificationId = 0
        // With notificationId cleared to 0, removing the reminder empties the reminder list.
        viewModel.removeReminder(match)
        await { reminders.last().isEmpty() }

        viewModel.cancelReminder(9013)
        var failure: Throwable? = null
        // Cancelling completes asynchronously, so the fetch is retried until it fails.
        await {
            viewModel.fetchBroadcast(9013, {}, { failure = it })
            failure != null
        }
        // The 6 stored broadcasts plus broadcast 1 made 7; with 9013 gone, 6 are left.
        assertEquals(6, io { repository.getAllBroadcasts() }.size)
    }

    @Test
    fun oldRemindersAreDroppedAndTheRestGroupedByState() {
        // Broadcast 1 ended 71 hours ago, 2 ended two hours ago, 3 is running and 4 starts in two
        // hours.
        val old = broadcast(1, -72 * hour, -71 * hour)
        val ended = broadcast(2, -3 * hour, -2 * hour)
        val running = broadcast(3, -hour, hour)
        val coming = broadcast(4, 2 * hour, 3 * hour)
        io { rig.db.broadcastDao().insertAll(listOf(old, ended, running, coming)) }

        val recent = viewModel.filterRecent(listOf(coming, old, running, ended))
        // The old broadcast is left out, and the rest come back as coming, running, then ended,
        // whatever the input order.
        assertEquals(listOf(4, 3, 2), recent.ids())
        // The old broadcast is also deleted from the database.
        await { io { repository.getAllBroadcasts() }.ids() == listOf(2, 3, 4) }

        val items = viewModel.groupByState(rig.context, recent)
        val titles = items.filterIsInstance<TitleSection>()
        assertEquals(listOf(R.string.in_coming_reminder, R.string.now_reminder, R.string.past_reminder).map { rig.context.getString(it) },
            titles.map { it.name })
        // Positions 0, 2 and 4 show that each title is followed by its single broadcast.
        assertEquals(listOf(0, 2, 4), titles.map { it.position })
        assertEquals(listOf(4, 3, 2), items.filterIsInstance<BroadcastContent>().ids())
        // The grouped list holds the same object that was passed in, not a copy.
        assertTrue(items[1] === coming)
    }
}
