package app.util2

import app.ui.extensions.formatDate
import app.ui.extensions.parseDate
import java.util.Date

/**
 * app.ui.extensions' date helpers (DateFormatKt, StringKt) as the code calls them by class name.
 */
object DateFormatter {

    fun format(date: Date, pattern: String = "dd.MM.yy"): String? = date.formatDate(pattern)
}

object DateParser {

    fun parse(text: String, pattern: String): Date? = text.parseDate(pattern)
}
