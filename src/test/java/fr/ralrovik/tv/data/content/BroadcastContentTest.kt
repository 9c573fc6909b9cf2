/*
 * Checks BroadcastContent's state, progress and duration as read from the current clock, its time
 * labels and status text, and a Parcelable round trip. The broadcast helper takes offsets from now
 * and shifts them by the default zone's offset, so each state test is placed before, during or
 * after the current moment.
 */
package fr.ralrovik.tv.data.content

import android.os.Parcel
import org.robolectric.RuntimeEnvironment
import app.log.ExceptionLogger
import app.util.TimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class BroadcastContentTest {
    private val minute = 60_000L

    /** A broadcast whose wall-clock times (as init re-reads them) are now + the given offsets. */
    private fun broadcast(startOffset: Long, stopOffset: Long): BroadcastContent {
        val zone = TimeZone.getDefault()
        val now = System.currentTimeMillis()
        // Removes the zone offset in force at t: in a zone one hour ahead of UTC, a wall time of
        // now + X is stored one hour earlier.
        fun utc(t: Long) = Date(t - zone.getOffset(t))
        return BroadcastContent(id = 1, utcStart = utc(now + startOffset), utcStop = utc(now + stopOffset))
    }

    @Test
    fun stateAndProgressFollowTheClock() {
        val running = broadcast(-15 * minute, 45 * minute)
        assertEquals(BroadcastContent.State.RUNNING, running.state)
        // 15 of 60 minutes gone is 25 percent, and the 24..26 range allows for rounding and for
        // the time the test takes.
        assertTrue(running.progress in 24..26)
        assertEquals(60 * minute, running.duration)
        assertEquals(BroadcastContent.State.NOT_STARTED, broadcast(10 * minute, 70 * minute).state)
        val ended = broadcast(-70 * minute, -10 * minute)
        assertEquals(BroadcastContent.State.ENDED, ended.state)
        // An ended broadcast reports progress 0, not 100.
        assertEquals(0, ended.progress)
        // A BroadcastContent built with no arguments counts as ended.
        assertEquals(BroadcastContent.State.ENDED, BroadcastContent().state)
    }

    @Test
    fun labelsAndStatusText() {
        val context = RuntimeEnvironment.getApplication()
        val formatter = TimeFormatter.DefaultTimeFormatter(object : ExceptionLogger {
            override fun logException(throwable: Throwable) {}
        })
        val b = BroadcastContent(utcStart = Date(0), utcStop = Date(0))
        // Only the two-digit hour "h" two-digit minute shape is checked, since the hour depends on
        // the zone.
        assertTrue(b.startTimeLabel.matches(Regex("\\d\\dh\\d\\d")))
        assertEquals("", BroadcastContent().stopTimeLabel)
        // A broadcast already over has an empty status text.
        assertEquals("", b.getStatusText(context, formatter))
        // Starting in an hour and thirty seconds, the status shows the wait as "1h", with the
        // extra seconds dropped.
        assertEquals("1h", broadcast(60 * minute + 30_000, 120 * minute).getStatusText(context, formatter))
    }

    @Test
    fun survivesParcelling() {
        // A null notificationId checks that the nullable field survives the parcel.
        val original = broadcast(-15 * minute, 45 * minute).copy(title = "Match", categories = listOf("Foot"), notificationId = null)
        val parcel = Parcel.obtain()
        original.writeToParcel(parcel, 0)
        // Rewinds to the start so createFromParcel reads what writeToParcel wrote.
        parcel.setDataPosition(0)
        val copy = BroadcastContent.CREATOR.createFromParcel(parcel)
        assertEquals(original, copy)
        assertEquals(original.startTime, copy.startTime)
    }
}
