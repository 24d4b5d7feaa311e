package app.util2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a date for display, by default as day.month.year.
 */
object DateFormatter {
    fun format(date: Date, pattern: String = "dd.MM.yyyy"): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
