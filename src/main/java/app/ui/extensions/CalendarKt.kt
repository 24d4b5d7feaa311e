/*
 * Moves the receiving Calendar to midnight of the given date in its own time zone, and changes the
 * Calendar as it does so.
 */
package app.ui.extensions

import java.util.Calendar
import java.util.Date

fun Calendar.startOfDay(date: Date = Date()): Date {
    time = date
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    return getTime()
}
