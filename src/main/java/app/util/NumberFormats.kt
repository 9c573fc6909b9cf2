/*
 * Holds one shared formatter padding numbers to two digits, printing 7 as "07".
 */
package app.util

import java.text.DecimalFormat
import java.text.NumberFormat

object NumberFormats {
    val instance: NumberFormats get() = this
    val twoDigitFormat: NumberFormat = DecimalFormat("00")
}
