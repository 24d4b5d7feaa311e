/*
 * Turns Dates into display strings, building a new SimpleDateFormat on each call. formatDate and
 * formatTime log format errors through ErrorLogger and return null, while formatDateUkrainian lets
 * exceptions propagate.
 */
package app.ui.extensions

import logging.ErrorLogger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Uses a default-zone Calendar and returns the short uk-UA weekday name, or null if none is
 * available.
 */
fun Date.getUkrainianWeekdayName(): String? {
    val cal = Calendar.getInstance()
    cal.time = this
    return cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale("uk", "UA"))
}

fun Date.formatDate(pattern: String = "dd.MM.yy", locale: Locale = Locale.getDefault()): String? {
    val formatter = SimpleDateFormat(pattern, locale)
    return try {
        formatter.format(this)
    } catch (ex: Throwable) {
        ErrorLogger.log(ex)
        null
    }
}

fun Date.formatTime(pattern: String = "HH:mm", locale: Locale = Locale.getDefault()): String? {
    val formatter = SimpleDateFormat(pattern, locale)
    return try {
        formatter.format(this)
    } catch (ex: Throwable) {
        ErrorLogger.log(ex)
        null
    }
}

fun Date.formatDateUkrainian(pattern: String): String {
    val formatter = SimpleDateFormat(pattern, Locale("uk", "UA"))
    return formatter.format(this)
}
