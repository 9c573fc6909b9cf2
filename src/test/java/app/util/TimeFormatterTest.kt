/*
 * Checks DefaultTimeFormatter and DefaultDateHelper under Robolectric against the application's
 * own string resources. Durations are measured from the epoch to a chosen offset in milliseconds.
 * The formatter's logger gathers every exception it receives into a list, so a test can count the
 * bad inputs the formatter reported.
 */
package app.util

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.log.ExceptionLogger
import fr.ralrovik.tv.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TimeFormatterTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val logged = mutableListOf<Throwable>()
    /**
     * The logger keeps each throwable instead of dropping it, and decodesGlyphCodesAndLogsBadOnes
     * reads how many arrived.
     */
    private val formatter: TimeFormatter = TimeFormatter.DefaultTimeFormatter(object : ExceptionLogger {
        override fun logException(throwable: Throwable) { logged += throwable }
    })

    /**
     * The start is fixed at Date(0), so ms is the whole span: 90 * 60_000 = 5_400_000 ms is ninety
     * minutes, which the first assertion expects as "1h et 30min".
     */
    private fun duration(ms: Long) = formatter.formatDuration(context, Date(0), Date(ms))

    @Test
    fun formatsDurationsInHoursMinutesAndDays() {
        assertEquals("1h et 30min", duration(90 * 60_000L))
        assertEquals("45min", duration(45 * 60_000L))
        assertEquals("2h", duration(2 * 3_600_000L))
        // This is 26 hours and 30 minutes, yet "1j et 2h" is expected: once days appear, the
        // leftover minutes are not shown.
        assertEquals("1j et 2h", duration(26 * 3_600_000L + 30 * 60_000L))
        assertEquals("3j", duration(3 * 86_400_000L))
    }

    @Test
    fun unknownDurationWhenADateIsMissingOrReversed() {
        val unknown = context.getString(R.string.unknown)
        assertEquals(unknown, formatter.formatDuration(context, null, Date()))
        // A negative span, where the stop is a minute before the start, gives the same unknown
        // text as a missing date.
        assertEquals(unknown, duration(-60_000L))
    }

    @Test
    fun daysNamedAroundTodayThenDated() {
        // formatDay's number is offset by one: 0 is yesterday, 1 today and 2 tomorrow, while 3
        // gives the dated form two days ahead.
        assertEquals(context.getString(R.string.yesterday), formatter.formatDay(context, 0))
        assertEquals(context.getString(R.string.today), formatter.formatDay(context, 1))
        assertEquals(context.getString(R.string.tomorrow), formatter.formatDay(context, 2))
        // The expected text uses the same "EEEE dd MMMM" pattern in the default locale, with only
        // its first letter capitalised.
        val inTwoDays = java.text.SimpleDateFormat("EEEE dd MMMM", java.util.Locale.getDefault())
            .format(Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2)))
        assertEquals(inTwoDays.replaceFirstChar { it.uppercase() }, formatter.formatDay(context, 3))
    }

    @Test
    fun decodesGlyphCodesAndLogsBadOnes() {
        // "f00c" is read as a hex code and becomes that single character, while "zz" is not hex,
        // so the fallback resource text is returned and one exception reaches the logger.
        assertEquals("\uf00c", formatter.decodeCharacterReference(context, "f00c"))
        assertEquals(context.getString(R.string.icon_unknown), formatter.decodeCharacterReference(context, "zz"))
        assertEquals(1, logged.size)
    }

    @Test
    fun dateHelperMeasuresElapsedTimeAndToday() {
        val helper: DateHelper = DateHelper.DefaultDateHelper()
        // 90_000 ms is a minute and a half, and the expected 1 shows the result is cut down to
        // whole minutes.
        assertEquals(1L, helper.elapsedTime(Date(0), Date(90_000), TimeUnit.MINUTES))
        // DateUtils reads Robolectric's clock
        val now = org.robolectric.shadows.ShadowSystem.currentTimeMillis()
        assertEquals(true, helper.isToday(now))
        // A moment two days back is never today.
        assertEquals(false, helper.isToday(now - TimeUnit.DAYS.toMillis(2)))
    }
}
