package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Makes a call whose answer the caller does not need; a failure is thrown as it is.
 */
suspend fun <T> runRequest(request: suspend () -> T) {
    request()
}

/**
 * A date as the server takes it in a query.
 */
fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
