package app.ui.extensions

import a9.d_2
import java.util.concurrent.TimeUnit

/**
 * Encapsulates throttling
 */
fun <T> d_2<T>.subscribeThrottled(
    timeout: Long = 500,
    unit: TimeUnit = TimeUnit.MILLISECONDS,
    consumer: (T) -> Unit
) = throttleFirst(timeout, unit)
    .subscribe {
        // Default window is 500 milliseconds; the subscribe result is returned to the caller.
        consumer(it)
    }
