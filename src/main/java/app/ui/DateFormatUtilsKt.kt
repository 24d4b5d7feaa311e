package app.ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Extension function for formatting Date objects based on a pattern.
 *
 * @param pattern The pattern to format the date. Default is "dd.MM.yy".
 * @param locale The locale to use for formatting. Default is the system's default locale.
 * @return The formatted date string or null if formatting fails.
 */
fun Date.formatDate(pattern: String = "dd.MM.yy", locale: Locale = Locale.getDefault()): String? {
    // A new formatter per call, because SimpleDateFormat instances are not thread-safe.
    val format = SimpleDateFormat(pattern, locale)
    return runCatching {
        format.format(this)
    }.getOrNull()
}
