/*
 * String helpers for detecting links, parsing colours, and parsing dates in UTC.
 */
package app.ui.extensions

import android.graphics.Color
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun String.isWebLink(): Boolean {

    return startsWith("http", true)
}

fun String.toColorOrNull(): Int? = try {
    Color.parseColor(this)
} catch (e: IllegalArgumentException) {
    null
}

fun String.parseDate(pattern: String, locale: Locale = Locale.getDefault()): Date? = try {
    SimpleDateFormat(pattern, locale)
        .apply {
            // The text is read as UTC, and non-lenient mode makes a value such as month 13 fail,
            // which gives null.
            timeZone = TimeZone.getTimeZone("UTC")
            isLenient = false
        }
        .parse(this)
} catch (e: ParseException) {
    null
}

val String?.isValidColor: Boolean
    get() {
        // A null string is never a valid colour.
        this ?: return false

        return try {
            Color.parseColor(this)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }
