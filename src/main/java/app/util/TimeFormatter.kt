/*
 * Turns date pairs, day positions and hex code strings into display text. The default
 * implementation draws fixed words from resources and builds durations with short "j", "h" and
 * "min" suffixes. Missing or backward dates give the unknown string, and undecodable codes are
 * logged and give the unknown icon string.
 */
package app.util

import android.content.Context
import app.log.ExceptionLogger
import fr.ralrovik.tv.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

interface TimeFormatter {

    fun formatDuration(context: Context, startDate: Date?, endDate: Date?): String

    fun formatDay(context: Context, position: Int): String

    fun decodeCharacterReference(context: Context, code: String): String

    class DefaultTimeFormatter(private val exceptionLogger: ExceptionLogger) : TimeFormatter {

        override fun formatDuration(context: Context, startDate: Date?, endDate: Date?): String {
            startDate ?: return context.getString(R.string.unknown)
            endDate ?: return context.getString(R.string.unknown)
            val duration = endDate.time - startDate.time

            // Division then modulo splits the gap and drops seconds: 93 780 000 ms gives minute 3,
            // hour 2, day 1.
            val minute = duration / 60_000 % 60
            val hour = duration / 3_600_000 % 24
            val day = duration / 86_400_000

            // Only a gap at least one minute backwards is caught, because division truncates
            // toward zero; a shorter or zero gap becomes 0h below.
            if ((day < 0) || (hour < 0) || (minute < 0)) {
                return context.getString(R.string.unknown)
            }

            return when {
                day == 0L -> {
                    when {
                        minute == 0L -> "${hour}h"
                        hour == 0L -> "${minute}min"
                        else -> "${hour}h et ${minute}min"
                    }
                }

                // Whole days drop the minutes: 1 day, 0 h, 45 min prints "1j".
                hour == 0L -> "${day}j"

                day == 0L -> "${hour}h"

                else -> "${day}j et ${hour}h"
            }
        }

        override fun formatDay(context: Context, position: Int): String {
            val dateFormat = SimpleDateFormat(DAY_FORMAT, Locale.getDefault())
            val calendar = Calendar.getInstance()
            // The trailing capitalize call applies to every branch.
            return when (position) {
                // Position 1 is today, so each position is a day offset shifted by one.
                0 -> context.getString(R.string.yesterday)
                1 -> context.getString(R.string.today)
                2 -> context.getString(R.string.tomorrow)
                else -> {
                    // Position 3 moves the calendar two days ahead, formatted with a day name and
                    // month in the default locale.
                    calendar.add(Calendar.DATE, position - 1)
                    dateFormat.format(calendar.time)
                }
            }.capitalize()
        }

        override fun decodeCharacterReference(context: Context, code: String): String {
            // Wrapping then stripping leaves code as given, except that any "&#x" or ";" inside it
            // is removed too.
            var decoded = "&#x$code;"
            decoded = decoded.replace("&#x", "")
            decoded = decoded.replace(";", "")

            decoded = try {
                // Parses the text as hex, so "41" becomes "A"; toChar keeps only the low 16 bits,
                // and non-hex text reaches the catch.
                decoded.toLong(16).toInt().toChar().toString()
            } catch (e: Exception) {
                exceptionLogger.logException(e)
                context.getString(R.string.icon_unknown)
            }

            return decoded
        }

        companion object {
            private const val DAY_FORMAT = "EEEE dd MMMM"
        }
    }
}
