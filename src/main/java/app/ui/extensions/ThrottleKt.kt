/*
 * Subscribes with throttleFirst, passing only the first item in each window (500 ms by default),
 * and returns the Disposable.
 */
package app.ui.extensions

import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

/**
 * Encapsulates throttling
 */
fun <T> Subject<T>.subscribeThrottled(
    timeout: Long = 500,
    unit: TimeUnit = TimeUnit.MILLISECONDS,
    consumer: (T) -> Unit
) = throttleFirst(timeout, unit)
    .subscribe {
        consumer(it)
    }
