/*
 * Answers two date questions behind an interface: the default reports whether a timestamp falls
 * today and converts the millisecond gap between two dates into a chosen unit.
 */
package app.util

import android.text.format.DateUtils
import java.util.Date
import java.util.concurrent.TimeUnit

interface DateHelper {

    fun isToday(timeMillis: Long): Boolean

    fun elapsedTime(startDate: Date, endDate: Date, timeUnit: TimeUnit): Long

    class DefaultDateHelper : DateHelper {
        override fun isToday(timeMillis: Long): Boolean {
            return DateUtils.isToday(timeMillis)
        }

        override fun elapsedTime(startDate: Date, endDate: Date, timeUnit: TimeUnit): Long {
            // convert truncates, so 90 000 ms in MINUTES gives 1; an end before the start gives a
            // negative result.
            return timeUnit.convert(endDate.time - startDate.time, TimeUnit.MILLISECONDS)
        }
    }
}
