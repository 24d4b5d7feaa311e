package app.ui

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Extension function to parse dates from string based on format.
 * Uses UTC timezone and disables lenient parsing to avoid automatic correction of invalid dates.
 *
 * @param pattern Format for SimpleDateFormat
 * @param locale Locale for correct parsing
 * @return Date object or null
 */
fun String.parseDate(
    pattern: String,
    locale: Locale = Locale.getDefault()
): Date? {
    // Only ParseException maps to null. DateFormat.parse may stop before the end of the string, so
    // trailing text is ignored.
    return try {
        SimpleDateFormat(pattern, locale).apply {
            timeZone = TimeZone.getTimeZone("UTC")
            // Strict parsing, so "31.02.24" with "dd.MM.yy" gives null instead of rolling over to
            // March.
            isLenient = false
        }.parse(this)
    } catch (e: ParseException) {
        null
    }
}

/**
 * Extension function to format a string into a phone number format.
 * Each run of 12 digits is rewritten as: +XX (XXX) XXX - XX - XX
 *
 * @return Formatted phone number
 */
fun String.formatPhoneNumber(): String {
    val phoneRegex = "(\\d{2})(\\d{3})(\\d{3})(\\d{2})(\\d{2})".toRegex()
    // "380501234567" becomes "+38 (050) 123 - 45 - 67". Shorter digit runs stay unchanged; in
    // longer runs only the first 12 digits are rewritten.
    return phoneRegex.replace(this, "+$1 ($2) $3 - $4 - $5")
}
